/*
 * Maps one order record from JSON into plain fields through Gson annotations, with the place_info
 * object turned into a nested PlaceInfoBean. There is no logic here: each getter returns one field
 * and each setter replaces it. The class implements neither Parcelable nor Serializable, so it
 * cannot be put into an Intent or Bundle as it stands.
 */
package com.milara.bmfclubapp.data.bean;

import com.google.gson.annotations.SerializedName;

public class OrderBean {

    /**
     * cash, give_coin, goods_price and music_coin are plain ints. Their unit comes from the
     * server, and nothing here scales them.
     */
    @SerializedName("cash")
    private int cash;
    @SerializedName("course_id")
    private int courseId;
    @SerializedName("course_name")
    private String courseName;
    @SerializedName("course_type")
    private int courseType;
    @SerializedName("cover_img_url")
    private String coverImgUrl;
    @SerializedName("give_coin")
    private int giveCoin;
    @SerializedName("goods_price")
    private int goodsPrice;
    @SerializedName("is_pack")
    private int isPack;
    @SerializedName("music_coin")
    private int musicCoin;
    @SerializedName("order_count")
    private int orderCount;
    @SerializedName("order_id")
    private int orderId;
    @SerializedName("order_state")
    private int orderState;
    /**
     * order_time and start_time are longs, and this class applies no conversion or time zone to
     * them.
     */
    @SerializedName("order_time")
    private long orderTime;
    @SerializedName("order_type")
    private int orderType;
    //场地id
    @SerializedName("place_id")
    private int placeId;
    /**
     * Gson turns the nested place_info object into a PlaceInfoBean. When that key is missing the
     * field stays null, while placeId can still hold the top-level place_id.
     */
    @SerializedName("place_info")
    private PlaceInfoBean placeInfo;
    @SerializedName("start_time")
    private long startTime;
    /**
     * uid is an int, so a JSON value outside the int range makes Gson fail to parse the whole
     * order.
     */
    @SerializedName("uid")
    private int uid;

    public int getCash() {
        return cash;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getCourseType() {
        return courseType;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public int getGiveCoin() {
        return giveCoin;
    }

    public int getGoodsPrice() {
        return goodsPrice;
    }

    public int getIsPack() {
        return isPack;
    }

    public int getMusicCoin() {
        return musicCoin;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getOrderState() {
        return orderState;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getPlaceId() {
        return placeId;
    }

    /**
     * Returns the nested object itself, which may be null, so check it before reading its fields.
     */
    public PlaceInfoBean getPlaceInfo() {
        return placeInfo;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getUid() {
        return uid;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setGiveCoin(int giveCoin) {
        this.giveCoin = giveCoin;
    }

    public void setGoodsPrice(int goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setIsPack(int isPack) {
        this.isPack = isPack;
    }

    public void setMusicCoin(int musicCoin) {
        this.musicCoin = musicCoin;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPlaceId(int placeId) {
        this.placeId = placeId;
    }

    public void setPlaceInfo(PlaceInfoBean placeInfo) {
        this.placeInfo = placeInfo;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

}
