package com.milara.bmfclubapp.data.bean;

import h2.JsonField;

import java.util.List;

/**
 * @Description: 兑换场馆列表货品
 */
public class ExchangeGoodsBean {
    /**
     * Goods item in an exchange venue list. It is plain JSON-mapped data and is not Parcelable, so
     * it cannot be put into an Intent or Bundle as is.
     */
    @JsonField("id")
    private int id;
    @JsonField("place_id")
    private int placeId;
    @JsonField("module_id")
    private int moduleId;
    @JsonField("module_name")
    private String moduleName;
    @JsonField("exchange_id")
    private int exchangeId;
    @JsonField("goods_id")
    private int goodsId;
    @JsonField("goods_name")
    private String goodsName;
    @JsonField("goods_type")
    private int goodsType;
    @JsonField("goods_img_url")
    private String goodsImgUrl;
    @JsonField("goods_price")
    private int goodsPrice;
    /**
     * Coin amount for the exchange, kept separate from goodsPrice. The two fields hold independent
     * values from the JSON.
     */
    @JsonField("change_coin")
    private int changeCoin;
    /**
     * startTime and endTime are longs, so they can hold millisecond values without overflow. Their
     * unit comes from the server.
     */
    @JsonField("start_time")
    private long startTime;
    @JsonField("end_time")
    private long endTime;
    @JsonField("sell_out")
    private int sellOut;
    @JsonField("act_price_id")
    private int actPriceId;
    @JsonField("buy_flag")
    private int buyFlag;
    @JsonField("exchange_flag")
    private int exchangeFlag;
    /**
     * codeId and exchangeTime share their JSON keys with ExchangeCheckBean, so those values can be
     * read alongside an exchange record.
     */
    @JsonField("code_id")
    private int codeId;
    @JsonField("exchange_time")
    private long exchangeTime;
    @JsonField("is_pack")
    private int isPack;
    /**
     * moduleCateIds and moduleCateList use the same keys as in CourseInfoBean. Either one may be
     * absent from the JSON and then stays null.
     */
    @JsonField("module_cate_ids")
    private List<Integer> moduleCateIds;
    @JsonField("module_cate_list")
    private List<CateBean> moduleCateList;
    /**
     * Nested object. It is null when the JSON has no place_info, so callers must check before
     * reading venue details.
     */
    @JsonField("place_info")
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
