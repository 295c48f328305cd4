/*
 * Describes one VIP rank together with its benefit point values, which its comment calls VIP
 * rights points. Gson fills it from keys such as rank_id, vip_rank, growth_value and the
 * min_points and max_points bounds. It only stores values and does not compare or compute them.
 */
package com.milara.bmfclubapp.data.bean;

import com.google.gson.annotations.SerializedName;

//vip权益积分bean
public class MVipPointsBean {

    /**
     * The rank id and the VIP rank are separate ints from different keys.
     */
    @SerializedName("rank_id")
    private int rankId;

    @SerializedName("vip_rank")
    private int vipRank;

    @SerializedName("growth_value")
    private int growthValue;

    /**
     * The max and min point bounds are stored as given, and nothing here checks that min_points is
     * at most max_points.
     */
    @SerializedName("max_points")
    private int maxPoints;

    @SerializedName("min_points")
    private int minPoints;

    /**
     * This int is read from fir_buy_act and stored as a plain number.
     */
    @SerializedName("fir_buy_act")
    private int firBuyAct;

    @SerializedName("music_points")
    private int musicPoints;

    private int discount;

    public MVipPointsBean() {

    }

    public int getDiscount() {
        return discount;
    }

    public int getFirBuyAct() {
        return firBuyAct;
    }

    public int getGrowthValue() {
        return growthValue;
    }

    public int getMaxPoints() {
        return maxPoints;
    }

    public int getMinPoints() {
        return minPoints;
    }

    public int getMusicPoints() {
        return musicPoints;
    }

    public int getRankId() {
        return rankId;
    }

    public int getVipRank() {
        return vipRank;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setFirBuyAct(int firBuyAct) {
        this.firBuyAct = firBuyAct;
    }

    public void setGrowthValue(int growthValue) {
        this.growthValue = growthValue;
    }

    public void setMaxPoints(int maxPoints) {
        this.maxPoints = maxPoints;
    }

    public void setMinPoints(int minPoints) {
        this.minPoints = minPoints;
    }

    public void setMusicPoints(int musicPoints) {
        this.musicPoints = musicPoints;
    }

    public void setRankId(int rankId) {
        this.rankId = rankId;
    }

    public void setVipRank(int vipRank) {
        this.vipRank = vipRank;
    }
}
