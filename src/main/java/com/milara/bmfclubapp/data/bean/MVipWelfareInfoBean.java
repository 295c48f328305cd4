/*
 * Describes one VIP welfare item, which its comment calls VIP welfare info. Gson fills it from
 * keys covering its display (logo, name, description), how it is obtained (get_url, get_type),
 * counts and limits, exchange cost in money and points, state, eligible VIP ids, time window, sort
 * order and the current user's exchange count. The class only stores these values with getters and
 * setters. Any check of counts against limits, of the time window or of VIP eligibility is left to
 * callers.
 */
package com.milara.bmfclubapp.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//vip福利信息bean
public class MVipWelfareInfoBean {

    @SerializedName("welfare_id")
    private int welfareId;

    @SerializedName("welfare_logo")
    private String welfareLogo;

    @SerializedName("welfare_name")
    private String welfareName;

    @SerializedName("welfare_desc")
    private String welfareDesc;

    /**
     * The field named getUrl holds the get_url value, so its accessors are named getGetUrl and
     * setGetUrl. The same pattern applies to getType.
     */
    @SerializedName("get_url")
    private String getUrl;

    @SerializedName("get_type")
    private int getType;

    /**
     * The total, per-user and total exchanged counts are separate ints from separate keys, and no
     * relation between them is enforced here.
     */
    @SerializedName("total_count")
    private int totalCount;

    @SerializedName("per_count")
    private int perCount;

    /**
     * The money cost and the points cost are both plain ints stored as received, with no unit
     * scaling.
     */
    @SerializedName("exch_money")
    private int exchMoney;

    @SerializedName("exch_points")
    private int exchPoints;

    @SerializedName("total_exch_count")
    private int totalExchCount;

    /**
     * The welfare state is a raw int code that is stored unchanged.
     */
    @SerializedName("welfare_state")
    private int welfareState;

    /**
     * Gson builds this list from the music_vip_ids JSON array. The list is null when the key is
     * absent and empty when the array is empty.
     */
    @SerializedName("music_vip_ids")
    private List<Integer> musicVipIds;

    /**
     * The start and end times are independent longs, and nothing checks their order.
     */
    @SerializedName("start_time")
    private long startTime;

    @SerializedName("end_time")
    private long endTime;

    @SerializedName("sort_order")
    private int sortOrder;

    @SerializedName("create_time")
    private long createTime;

    /**
     * The user's exchange count is read from user_exch_count, separately from the overall
     * total_exch_count.
     */
    @SerializedName("user_exch_count")
    private int userExchCount;

    public long getCreateTime() {
        return createTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getExchMoney() {
        return exchMoney;
    }

    public int getExchPoints() {
        return exchPoints;
    }

    public int getGetType() {
        return getType;
    }

    public String getGetUrl() {
        return getUrl;
    }

    /**
     * The caller receives the stored list itself, so any change to it also changes this bean's
     * contents.
     */
    public List<Integer> getMusicVipIds() {
        return musicVipIds;
    }

    public int getPerCount() {
        return perCount;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalExchCount() {
        return totalExchCount;
    }

    public int getUserExchCount() {
        return userExchCount;
    }

    public String getWelfareDesc() {
        return welfareDesc;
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

    public int getWelfareState() {
        return welfareState;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setExchMoney(int exchMoney) {
        this.exchMoney = exchMoney;
    }

    public void setExchPoints(int exchPoints) {
        this.exchPoints = exchPoints;
    }

    public void setGetType(int getType) {
        this.getType = getType;
    }

    public void setGetUrl(String getUrl) {
        this.getUrl = getUrl;
    }

    /**
     * The setter stores the given reference as is, so later changes to the list made through that
     * reference are visible here.
     */
    public void setMusicVipIds(List<Integer> musicVipIds) {
        this.musicVipIds = musicVipIds;
    }

    public void setPerCount(int perCount) {
        this.perCount = perCount;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalExchCount(int totalExchCount) {
        this.totalExchCount = totalExchCount;
    }

    public void setUserExchCount(int userExchCount) {
        this.userExchCount = userExchCount;
    }

    public void setWelfareDesc(String welfareDesc) {
        this.welfareDesc = welfareDesc;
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

    public void setWelfareState(int welfareState) {
        this.welfareState = welfareState;
    }
}
