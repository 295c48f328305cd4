package com.milara.bmfclubapp.data.bean;

import h2.c_2;

//兑换记录bean
public class MVipExchBean {

    /**
     * One exchange record. The three time fields are all long, but createTime and deliverTime are
     * set through int setters.
     */
    @c_2("exch_id")
    private int exchId;

    @c_2("exch_no")
    private String exchNo;

    @c_2("welfare_id")
    private int welfareId;

    @c_2("welfare_name")
    private String welfareName;

    @c_2("exch_type")
    private int exchType;

    @c_2("send_type")
    private int sendType;

    @c_2("deliver_state")
    private int deliverState;

    @c_2("express_no")
    private String expressNo;

    @c_2("exch_time")
    private long exchTime;

    @c_2("exch_date")
    private long exchDate;

    @c_2("deliver_time")
    private long deliverTime;

    @c_2("create_time")
    private long createTime;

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

    /**
     * Takes an int, so any value past the int range cannot be passed in here, even though the
     * field is long.
     */
    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setDeliverState(int deliverState) {
        this.deliverState = deliverState;
    }

    /**
     * Takes an int as well, so the same range limit as setCreateTime applies here.
     */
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
