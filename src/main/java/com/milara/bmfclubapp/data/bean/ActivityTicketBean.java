package com.milara.bmfclubapp.data.bean;

import h2.c_2;

/**
 * One ticket under an activity order. It is not Parcelable, so it is passed as a plain object
 * only.
 */
public class ActivityTicketBean {

    @c_2("id")
    private int id;
    @c_2("uid")
    private int uid;
    @c_2("act_id")
    private int actId;
    @c_2("order_id")
    private int orderId;
    @c_2("act_price_id")
    private int actPriceId;
    @c_2("ticket_content")
    private String ticketContent;
    @c_2("ticket_state")
    private int ticketState;
    /**
     * Kept as a long, like the other time fields in these beans.
     */
    @c_2("create_time")
    private long createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getActId() {
        return actId;
    }

    public void setActId(int actId) {
        this.actId = actId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getActPriceId() {
        return actPriceId;
    }

    public void setActPriceId(int actPriceId) {
        this.actPriceId = actPriceId;
    }

    public String getTicketContent() {
        return ticketContent;
    }

    public void setTicketContent(String ticketContent) {
        this.ticketContent = ticketContent;
    }

    public int getTicketState() {
        return ticketState;
    }

    public void setTicketState(int ticketState) {
        this.ticketState = ticketState;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
