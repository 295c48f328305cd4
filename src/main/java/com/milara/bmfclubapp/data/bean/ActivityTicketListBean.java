/*
 * Holds, in one Gson-parsed object, what the app receives for one activity's tickets. That covers
 * activity and place details, the tickets as ActivityTicketBean items, and two welfare lists of
 * MVipWelfareInfoBean and MVipExchBean. It has no Parcelable support and no logic beyond getters
 * and setters, which hand out the stored list references as they are.
 */
package com.milara.bmfclubapp.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivityTicketListBean {

    @SerializedName("act_id")
    private int actId;
    @SerializedName("act_name")
    private String actName;
    @SerializedName("cover_image")
    private String coverImage;
    /**
     * ticketCount comes from ticket_count and is not derived from ticketList. Nothing here keeps
     * it equal to the list's size.
     */
    @SerializedName("ticket_count")
    private int ticketCount;
    @SerializedName("start_time")
    private long startTime;
    @SerializedName("place_address")
    private String placeAddress;
    @SerializedName("place_name")
    private String placeName;
    @SerializedName("wechat_name")
    private String wechatName;
    /**
     * lat and lon are kept as the strings that were sent and are null when absent. A caller must
     * parse them before using them as numbers.
     */
    @SerializedName("lat")
    private String lat;
    @SerializedName("lon")
    private String lon;
    /**
     * These lists are null, not empty, when their JSON key is missing, so callers should check for
     * null before iterating.
     */
    @SerializedName("ticket_list")
    private List<ActivityTicketBean> ticketList;
    @SerializedName("welfare_list")
    private List<MVipWelfareInfoBean> welfareList;
    /**
     * orderTime and startTime are longs copied straight from the JSON.
     */
    @SerializedName("order_time")
    private long orderTime;
    /**
     * goodsPrice is an int taken as sent; no unit or scaling is applied here.
     */
    @SerializedName("goods_price")
    private int goodsPrice;
    @SerializedName("exch_welfare_list")
    private List<MVipExchBean> exchWelfareList;

    public int getActId() {
        return actId;
    }

    public void setActId(int actId) {
        this.actId = actId;
    }

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public int getTicketCount() {
        return ticketCount;
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    public List<ActivityTicketBean> getTicketList() {
        return ticketList;
    }

    public void setTicketList(List<ActivityTicketBean> ticketList) {
        this.ticketList = ticketList;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getPlaceAddress() {
        return placeAddress;
    }

    public void setPlaceAddress(String placeAddress) {
        this.placeAddress = placeAddress;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getWechatName() {
        return wechatName;
    }

    public void setWechatName(String wechatName) {
        this.wechatName = wechatName;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public List<MVipWelfareInfoBean> getWelfareList() {
        return welfareList;
    }

    public void setWelfareList(List<MVipWelfareInfoBean> welfareList) {
        this.welfareList = welfareList;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public int getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(int goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public List<MVipExchBean> getExchWelfareList() {
        return exchWelfareList;
    }

    public void setExchWelfareList(List<MVipExchBean> exchWelfareList) {
        this.exchWelfareList = exchWelfareList;
    }
}
