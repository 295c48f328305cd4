/*
 * Holds one gift entry, which its comment calls a gift, for a VIP welfare item. Gson fills it from
 * JSON keys for the welfare id, name, logo, sort order, exchange flag and start, end and create
 * times. It has plain getters and setters only, so any ordering or time-window check belongs to
 * callers.
 */
package com.milara.bmfclubapp.data.bean;

import com.google.gson.annotations.SerializedName;

//赠礼bean
public class MVipGiftBean {

    @SerializedName("welfare_id")
    private int welfareId;

    @SerializedName("welfare_name")
    private String welfareName;

    /**
     * The logo is kept as a String exactly as received, for example a path or URL.
     */
    @SerializedName("welfare_logo")
    private String welfareLogo;

    /**
     * The sort order is stored only; nothing in this class sorts by it.
     */
    @SerializedName("sort_order")
    private int sortOrder;

    /**
     * This int flag is read from is_exch and stored without any check on its range.
     */
    @SerializedName("is_exch")
    private int isExch;

    /**
     * The start and end times are independent longs, and the class enforces no rule that start
     * comes before end.
     */
    @SerializedName("start_time")
    private long startTime;

    @SerializedName("end_time")
    private long endTime;

    @SerializedName("create_time")
    private long createTime;

    public MVipGiftBean() {

    }

    public long getCreateTime() {
        return createTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getIsExch() {
        return isExch;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getWelfareId() {
        return welfareId;
    }

    public String getWelfareLogo() {
        return welfareLogo;
    }

    public String getWelfareName() {
        return welfareName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setIsExch(int isExch) {
        this.isExch = isExch;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setWelfareId(int welfareId) {
        this.welfareId = welfareId;
    }

    public void setWelfareLogo(String welfareLogo) {
        this.welfareLogo = welfareLogo;
    }

    public void setWelfareName(String welfareName) {
        this.welfareName = welfareName;
    }
}
