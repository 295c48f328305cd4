/*
 * Holds one ticket record that Gson reads from JSON through the @SerializedName keys, with plain
 * accessors and no other logic. It is not Parcelable, so it is passed as an object or read again
 * from JSON. Keys missing from the JSON leave 0, 0L or null.
 */
package com.milara.bmfclubapp.data.bean;

import com.google.gson.annotations.SerializedName;

public class ActivityTicketBean {

    @SerializedName("id")
    private int id;
    @SerializedName("uid")
    private int uid;
    @SerializedName("act_id")
    private int actId;
    @SerializedName("order_id")
    private int orderId;
    @SerializedName("act_price_id")
    private int actPriceId;
    /**
     * Kept as the raw string from the ticket_content key; nothing here parses it.
     */
    @SerializedName("ticket_content")
    private String ticketContent;
    @SerializedName("ticket_state")
    private int ticketState;
    /**
     * Kept as a long; this class converts nothing.
     */
    @SerializedName("create_time")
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
