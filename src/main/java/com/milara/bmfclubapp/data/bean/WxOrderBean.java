/*
 * Maps a payment-order response that Gson fills from JSON: a result code and message, the created
 * order, an expiry value, and a set of signing parameters for the payment call. The order id and
 * number can be read from the top level or from the nested data object. Gson fills whichever one
 * the JSON provides, and the other stays at its default of 0 or null.
 */
package com.milara.bmfclubapp.data.bean;

import com.google.gson.annotations.SerializedName;

public class WxOrderBean {

    /**
     * ret : 0
     * msg : 支付成功
     * data : {"order_id":11062,"order_no":"SC20190605144619597129"}
     * expire : 1559717179
     */


    private int ret;
    private String msg;
    private OrderBean data;
    private int expire;
    private JsApiParametersBean jsApiParameters;
    /**
     * Same keys as the fields in OrderBean; Gson fills these only when the JSON puts order_id and
     * order_no at the top level rather than under data.
     */
    @SerializedName("order_id")
    private int orderId;
    @SerializedName("order_no")
    private String orderNo;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public OrderBean getData() {
        return data;
    }

    public void setData(OrderBean data) {
        this.data = data;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public JsApiParametersBean getJsApiParameters() {
        return jsApiParameters;
    }

    public void setJsApiParameters(JsApiParametersBean jsApiParameters) {
        this.jsApiParameters = jsApiParameters;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public static class OrderBean {
        /**
         * order_id : 11062
         * order_no : SC20190605144619597129
         */

        @SerializedName("order_id")
        private int orderId;
        @SerializedName("order_no")
        private String orderNo;

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
    }

    /**
     * Apart from package, prepayid and partnerid, these fields map to JSON keys named exactly as
     * the fields, so noncestr is all lowercase while signType and paySign are camel case.
     */
    public static class JsApiParametersBean {

        private String appid;
        /**
         * Double, so a timestamp sent as a number or numeric string fits; it goes back to text as
         * whole seconds.
         */
        private double timestamp;
        private String noncestr;
        /**
         * package is a Java keyword, so the field takes another name and the annotation keeps the
         * JSON key.
         */
        @SerializedName("package")
        private String packageX;
        private String signType;
        private String paySign;
        @SerializedName("prepayid")
        private String prepayId;
        @SerializedName("partnerid")
        private String partnerId;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public double getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(double timestamp) {
            this.timestamp = timestamp;
        }

        /**
         * The accessor names say NonceStr while the field and JSON key are noncestr; renaming the
         * field would break the Gson mapping.
         */
        public String getNonceStr() {
            return noncestr;
        }

        public void setNonceStr(String nonceStr) {
            this.noncestr = nonceStr;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getSignType() {
            return signType;
        }

        public void setSignType(String signType) {
            this.signType = signType;
        }

        public String getPaySign() {
            return paySign;
        }

        public void setPaySign(String paySign) {
            this.paySign = paySign;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }
    }
}
