/*
 * Holds one exchange record, which its comment calls an exchange history entry. Gson fills it from
 * JSON keys such as exch_no, welfare_name and deliver_state. The fields pair an exchange with the
 * welfare item it used, through welfareId and welfareName, and with its delivery progress, through
 * the send type, delivery state, express number and delivery time. Getters and setters only pass
 * values through.
 */
package com.milara.bmfclubapp.data.bean;

import com.google.gson.annotations.SerializedName;

//兑换记录bean
public class MVipExchBean {

    /**
     * The exchange has both an int id and a separate String number, exch_no, and the two are kept
     * independently.
     */
    @SerializedName("exch_id")
    private int exchId;

    @SerializedName("exch_no")
    private String exchNo;

    @SerializedName("welfare_id")
    private int welfareId;

    /**
     * The welfare name is copied into the record here, so it can be shown without looking up the
     * welfare item.
     */
    @SerializedName("welfare_name")
    private String welfareName;

    @SerializedName("exch_type")
    private int exchType;

    @SerializedName("send_type")
    private int sendType;

    /**
     * The delivery state is a raw int code that is stored unchanged.
     */
    @SerializedName("deliver_state")
    private int deliverState;

    @SerializedName("express_no")
    private String expressNo;

    /**
     * The exchange time and exchange date are separate longs from different keys, and neither is
     * derived from the other here.
     */
    @SerializedName("exch_time")
    private long exchTime;

    @SerializedName("exch_date")
    private long exchDate;

    @SerializedName("deliver_time")
    private long deliverTime;

    @SerializedName("create_time")
    private long createTime;

    /**
     * This explicit no-arg constructor lets an instance be created empty before setters or Gson
     * fill it.
     */
    public MVipExchBean() {

    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDeliverState() {
        return deliverState;
    }

    public long getDeliverTime() {
        return deliverTime;
    }

    public long getExchDate() {
        return exchDate;
    }

    public int getExchId() {
        return exchId;
    }

    public String getExchNo() {
        return exchNo;
    }

    public long getExchTime() {
        return exchTime;
    }

    public int getExchType() {
        return exchType;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public int getSendType() {
        return sendType;
    }

    public int getWelfareId() {
        return welfareId;
    }

    public String getWelfareName() {
        return welfareName;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setDeliverState(int deliverState) {
        this.deliverState = deliverState;
    }

    public void setDeliverTime(int deliverTime) {
        this.deliverTime = deliverTime;
    }

    public void setExchDate(long exchDate) {
        this.exchDate = exchDate;
    }

    public void setExchId(int exchId) {
        this.exchId = exchId;
    }

    public void setExchNo(String exchNo) {
        this.exchNo = exchNo;
    }

    public void setExchTime(long exchTime) {
        this.exchTime = exchTime;
    }

    public void setExchType(int exchType) {
        this.exchType = exchType;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public void setWelfareId(int welfareId) {
        this.welfareId = welfareId;
    }

    public void setWelfareName(String welfareName) {
        this.welfareName = welfareName;
    }
}
