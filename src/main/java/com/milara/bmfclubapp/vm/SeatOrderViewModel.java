/*
 * Places a seat order and starts WeChat Pay, reporting through load-state keys KEY_BUY and
 * KEY_ORDER_NO. request4WXPay chooses one of two endpoints by isLogis and then reads ret from the
 * response. A ret of 0 posts success and sends the order id to orderId without launching payment.
 * A ret of 1 caches the payment order and launches payment. Any other value posts an error. Once a
 * payment order is cached, later calls skip the network and relaunch payment with it. unOrder
 * sends a cancel request and ignores the reply.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.MutableLiveData;

import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.WxOrderBean;
import com.milara.bmfclubapp.utils.WeChatHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;

/**
 * 座位在线选座
 */
public class SeatOrderViewModel extends BaseViewModel<WxOrderBean> {

    /**
     * Load-state key for the result of the order request, whether success or error.
     */
    public static final int KEY_BUY = 2;
    /**
     * Load-state key whose success message carries the order number instead of display text.
     */
    public static final int KEY_ORDER_NO = 3;
    /**
     * Set only by a ret-1 response, and no method here clears it. After the first such response,
     * every later call to request4WXPay relaunches that same payment.
     */
    public WxOrderBean wxOrderBean = null;

    /**
     * Receives the order id from a ret-0 response; it is posted from the callback with postValue.
     */
    public final MutableLiveData<Integer> orderId = new MutableLiveData<>();

    /**
     * When isLogis is 1, the endpoint that also takes addressId and idcardNo is used. Any other
     * value uses the plain endpoint, which does not receive those two.
     */
    public void request4WXPay(int userId, String userName, String phone, int num, String selSeatIds, String actId, int isLogis, String addressId,String idcardNo) {
        // The pay tag joins the fixed prefix, the activity id and the order id with &; actId 12
        // and order id 34 give "activity_pay&12&34".
        if (wxOrderBean != null) {
            // 已下过单，直接重新发起支付（防重）
            WeChatHelper.sendPayRequest(wxOrderBean.getJsApiParameters(), "activity_pay&" + actId + "&" + wxOrderBean.getOrderId());
            return;
        }
        // Both branches send the same fixed string arguments except the last one ("1" here, "2" in
        // the plain branch). Only this branch adds the address and ID card values.
        if (isLogis == 1){
            // 需要物流
            ApiClient.service.buyWxOrderWithLogistics(userId, userName, phone,
                    num + "", selSeatIds, actId, "0", "2",
                    "0", "3", "1",addressId,idcardNo).enqueue(new Callback<WxOrderBean>() {
                @Override
                public void onResponse(Call<WxOrderBean> call, Response<WxOrderBean> response) {
                    // This local shadows the field of the same name, so the field is assigned
                    // explicitly through SeatOrderViewModel.this below.
                    WxOrderBean wxOrderBean = response.body();
                    if (response.isSuccessful() && wxOrderBean!=null){

                        if (wxOrderBean.getRet() == 0){
                            loadState().postValue(LoadStateData.createSucceedState(KEY_BUY,"预定成功"));
                            // A ret-0 response must carry non-null data for its order id to be
                            // read here.
                            orderId.postValue(wxOrderBean.getData().getOrderId());
                        }else if (wxOrderBean.getRet() == 1){
                            // Cached before payment starts, so a repeat call reuses this order
                            // instead of placing another.
                            SeatOrderViewModel.this.wxOrderBean = wxOrderBean;

                            loadState().postValue(LoadStateData.createSucceedState(KEY_BUY,"已下单请支付~"));
                            WeChatHelper.sendPayRequest(wxOrderBean.getJsApiParameters(), "activity_pay&" + actId + "&" + wxOrderBean.getOrderId());

                            // The order number is posted only when present, as a second state
                            // under KEY_ORDER_NO after the KEY_BUY success.
                            if (wxOrderBean.getOrderNo() != null) {
                                loadState().postValue(LoadStateData.createSucceedState(KEY_ORDER_NO, wxOrderBean.getOrderNo()));
                            }

                        }else {
                            // For any ret other than 0 or 1, the server message is shown as-is.
                            loadState().postValue(LoadStateData.createErrorState(KEY_BUY,wxOrderBean.getMsg()));
                        }

                    } else {
                        // Reached on an HTTP error or an empty body; the message carries the
                        // status code.
                        loadState().postValue(LoadStateData.createErrorState(KEY_BUY,"订单提交失败~:"+response.code()));
                    }
                }

                @Override
                public void onFailure(Call<WxOrderBean> call, Throwable t) {
                    // Nothing is cached on failure, so the next call places a new order.
                    loadState().postValue(LoadStateData.createErrorState(KEY_BUY,"订单提交失败："+t.getMessage()));
                }
            });

        }else {
            ApiClient.service.buyWxOrder(userId, userName, phone,
                    num + "", selSeatIds, actId, "0", "2",
                    "0", "3", "2").enqueue(new Callback<WxOrderBean>() {
                @Override
                public void onResponse(Call<WxOrderBean> call, Response<WxOrderBean> response) {
                    // Handled the same way as the logistics branch; only the request differs.
                    WxOrderBean wxOrderBean = response.body();
                    if (response.isSuccessful() && wxOrderBean!=null){

                        if (wxOrderBean.getRet() == 0){
                            loadState().postValue(LoadStateData.createSucceedState(KEY_BUY,"预定成功"));
                            orderId.postValue(wxOrderBean.getData().getOrderId());
                        }else if (wxOrderBean.getRet() == 1){
                            SeatOrderViewModel.this.wxOrderBean = wxOrderBean;

                            loadState().postValue(LoadStateData.createSucceedState(KEY_BUY,"已下单请支付~"));
                            WeChatHelper.sendPayRequest(wxOrderBean.getJsApiParameters(), "activity_pay&" + actId + "&" + wxOrderBean.getOrderId());

                            if (wxOrderBean.getOrderNo() != null) {
                                loadState().postValue(LoadStateData.createSucceedState(KEY_ORDER_NO, wxOrderBean.getOrderNo()));
                            }

                        }else {
                            loadState().postValue(LoadStateData.createErrorState(KEY_BUY,wxOrderBean.getMsg()));
                        }

                    } else {
                        loadState().postValue(LoadStateData.createErrorState(KEY_BUY,"订单提交失败~:"+response.code()));
                    }
                }

                @Override
                public void onFailure(Call<WxOrderBean> call, Throwable t) {
                    loadState().postValue(LoadStateData.createErrorState(KEY_BUY,"订单提交失败："+t.getMessage()));
                }
            });

        }
    }

    /**
     * 取消
     */
    public void unOrder(int id, String orderNo) {
        // The reply is ignored, and this method does not touch wxOrderBean.
        ApiClient.service.cancelOrder(id, orderNo).observeForever(bean -> {
        });
    }

}
