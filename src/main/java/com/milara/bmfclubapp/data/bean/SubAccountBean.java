/*
 * A Gson-mapped record for one order, with its module, course, settlement and coin amounts. It has
 * only fields with getters and setters and no parcelling. Apart from the Strings, every field is a
 * primitive, so missing JSON keys decode as 0 or 0.0 and cannot be told apart from a real zero.
 * The field declarations are split around accessor blocks, but their position has no effect on how
 * Gson maps them.
 */
package com.milara.bmfclubapp.data.bean;

import com.google.gson.annotations.SerializedName;

public class SubAccountBean {

    @SerializedName("is_settle")
    private int isSettle;
    @SerializedName("order_type")
    private int orderType;
    @SerializedName("module_id")
    private int moduleId;
    @SerializedName("is_distr")
    private int isDistr;
    @SerializedName("order_id")
    private int orderId;
    @SerializedName("order_no")
    private String orderNo;
    /**
     * uid, mobile and cash have no SerializedName, so Gson matches them to JSON keys spelled
     * exactly like the Java names.
     */
    private int uid;
    @SerializedName("module_name")
    private String moduleName;
    /**
     * Stored as a long exactly as decoded; this class does no time conversion.
     */
    @SerializedName("order_time")
    private long orderTime;
    /**
     * settleMoney is the only floating-point amount. goodsPrice, cash, giveCoin and musicCoin are
     * ints, so a fractional JSON value for any of them makes Gson fail with a syntax exception
     * instead of rounding.
     */
    @SerializedName("settle_money")
    private double settleMoney;
    @SerializedName("order_title")
    private String orderTitle;
    private String mobile;

    @SerializedName("course_id")
    private int courseId;
    @SerializedName("course_name")
    private String courseName;

    @SerializedName("music_coin")
    private int musicCoin;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getMusicCoin() {
        return musicCoin;
    }

    public void setMusicCoin(int musicCoin) {
        this.musicCoin = musicCoin;
    }

    /**
     * These four fields are declared after some accessors but map the same way as the fields
     * above; order_count decodes into orderCount.
     */
    @SerializedName("order_count")
    private int orderCount;

    @SerializedName("goods_price")
    private int goodsPrice;
    private int cash;
    @SerializedName("give_coin")
    private int giveCoin;



    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getCash() {
        return cash;
    }

    public int getGiveCoin() {
        return giveCoin;
    }

    public int getGoodsPrice() {
        return goodsPrice;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }

    public void setGiveCoin(int giveCoin) {
        this.giveCoin = giveCoin;
    }

    public void setGoodsPrice(int goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public int getIsSettle() {
        return isSettle;
    }

    public void setIsSettle(int isSettle) {
        this.isSettle = isSettle;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public int getIsDistr() {
        return isDistr;
    }

    public void setIsDistr(int isDistr) {
        this.isDistr = isDistr;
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

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public double getSettleMoney() {
        return settleMoney;
    }

    public void setSettleMoney(double settleMoney) {
        this.settleMoney = settleMoney;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
