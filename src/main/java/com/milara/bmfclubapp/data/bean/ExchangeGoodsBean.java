/*
 * Describes one redeemable goods entry tied to a place by placeId, as Gson maps it from snake_case
 * JSON keys, including timing fields, flags, category ids and a nested place object. Unlike the
 * parceled beans beside it, it does not implement Parcelable, so it has no parcel form. Every
 * accessor reads or writes a field directly with no checks, so values, nulls and list references
 * are exactly what Gson or the setters stored.
 */
package com.milara.bmfclubapp.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description: 兑换场馆列表货品
 */
public class ExchangeGoodsBean {
    @SerializedName("id")
    private int id;
    @SerializedName("place_id")
    private int placeId;
    @SerializedName("module_id")
    private int moduleId;
    @SerializedName("module_name")
    private String moduleName;
    @SerializedName("exchange_id")
    private int exchangeId;
    @SerializedName("goods_id")
    private int goodsId;
    @SerializedName("goods_name")
    private String goodsName;
    @SerializedName("goods_type")
    private int goodsType;
    @SerializedName("goods_img_url")
    private String goodsImgUrl;
    @SerializedName("goods_price")
    private int goodsPrice;
    @SerializedName("change_coin")
    private int changeCoin;
    /**
     * startTime, endTime and exchangeTime are longs, so Gson accepts values beyond the int range;
     * nothing here fixes their unit.
     */
    @SerializedName("start_time")
    private long startTime;
    @SerializedName("end_time")
    private long endTime;
    @SerializedName("sell_out")
    private int sellOut;
    @SerializedName("act_price_id")
    private int actPriceId;
    /**
     * sellOut, buyFlag, exchangeFlag and isPack are plain ints with no range checks, so Gson keeps
     * whatever number the JSON holds and leaves 0 when the key is missing.
     */
    @SerializedName("buy_flag")
    private int buyFlag;
    @SerializedName("exchange_flag")
    private int exchangeFlag;
    @SerializedName("code_id")
    private int codeId;
    @SerializedName("exchange_time")
    private long exchangeTime;
    @SerializedName("is_pack")
    private int isPack;
    /**
     * moduleCateIds and moduleCateList come from separate keys, and nothing here keeps them in
     * step, so either can be null or differ in length from the other.
     */
    @SerializedName("module_cate_ids")
    private List<Integer> moduleCateIds;
    @SerializedName("module_cate_list")
    private List<CateBean> moduleCateList;
    /**
     * Nested object that Gson builds from the place_info key; it stays null when the key is absent
     * or null in the JSON.
     */
    @SerializedName("place_info")
    private PlaceInfoBean placeInfo;

    public int getActPriceId() {
        return actPriceId;
    }

    public int getBuyFlag() {
        return buyFlag;
    }

    public int getChangeCoin() {
        return changeCoin;
    }

    public int getCodeId() {
        return codeId;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getExchangeFlag() {
        return exchangeFlag;
    }

    public int getExchangeId() {
        return exchangeId;
    }

    public long getExchangeTime() {
        return exchangeTime;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsImgUrl() {
        return goodsImgUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsPrice() {
        return goodsPrice;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public int getId() {
        return id;
    }

    public int getIsPack() {
        return isPack;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this bean.
     */
    public List<Integer> getModuleCateIds() {
        return moduleCateIds;
    }

    public List<CateBean> getModuleCateList() {
        return moduleCateList;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getPlaceId() {
        return placeId;
    }

    /**
     * Can return null, as placeInfo stays null without a place_info value, so callers need a null
     * check before use.
     */
    public PlaceInfoBean getPlaceInfo() {
        return placeInfo;
    }

    public int getSellOut() {
        return sellOut;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setActPriceId(int actPriceId) {
        this.actPriceId = actPriceId;
    }

    public void setBuyFlag(int buyFlag) {
        this.buyFlag = buyFlag;
    }

    public void setChangeCoin(int changeCoin) {
        this.changeCoin = changeCoin;
    }

    public void setCodeId(int codeId) {
        this.codeId = codeId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setExchangeFlag(int exchangeFlag) {
        this.exchangeFlag = exchangeFlag;
    }

    public void setExchangeId(int exchangeId) {
        this.exchangeId = exchangeId;
    }

    public void setExchangeTime(long exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsImgUrl(String goodsImgUrl) {
        this.goodsImgUrl = goodsImgUrl;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPrice(int goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsPack(int isPack) {
        this.isPack = isPack;
    }

    public void setModuleCateIds(List<Integer> moduleCateIds) {
        this.moduleCateIds = moduleCateIds;
    }

    public void setModuleCateList(List<CateBean> moduleCateList) {
        this.moduleCateList = moduleCateList;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setPlaceId(int placeId) {
        this.placeId = placeId;
    }

    public void setPlaceInfo(PlaceInfoBean placeInfo) {
        this.placeInfo = placeInfo;
    }

    public void setSellOut(int sellOut) {
        this.sellOut = sellOut;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
