/*
 * Holds one coin transaction record, which its comment calls a coin flow entry, as Gson parses it
 * from JSON keys such as inout_title and pay_coin. The class has only fields with plain getters
 * and setters and no logic. Every value is either what the server sent or what a setter stored,
 * and absent keys keep Java defaults (0 or null) because the class has only the implicit no-arg
 * constructor.
 */
package com.milara.bmfclubapp.data.bean;

import com.google.gson.annotations.SerializedName;

//币流水bean
public class InoutBean {

    @SerializedName("id")
    private int id;

    @SerializedName("uid")
    private int uid;

    @SerializedName("inout_title")
    private String inoutTitle;

    /**
     * The coin, inout and pay types are kept as raw int codes, and nothing in this class maps them
     * to labels.
     */
    @SerializedName("coin_type")
    private int coinType;

    @SerializedName("inout_type")
    private int inoutType;

    @SerializedName("pay_type")
    private int payType;

    /**
     * A text form of the pay type travels alongside the payType int and is not derived from it
     * here.
     */
    @SerializedName("pay_type_name")
    private String payTypeName;

    @SerializedName("pay_coin")
    private int payCoin;

    /**
     * Both timestamps are longs stored exactly as received, with no unit conversion in this class.
     */
    @SerializedName("inout_time")
    private long inoutTime;

    @SerializedName("create_time")
    private long createTime;

    public int getCoinType() {
        return coinType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public long getInoutTime() {
        return inoutTime;
    }

    public String getInoutTitle() {
        return inoutTitle;
    }

    public int getInoutType() {
        return inoutType;
    }

    public int getPayCoin() {
        return payCoin;
    }

    public int getPayType() {
        return payType;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public int getUid() {
        return uid;
    }

    public void setCoinType(int coinType) {
        this.coinType = coinType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInoutTime(long inoutTime) {
        this.inoutTime = inoutTime;
    }

    public void setInoutTitle(String inoutTitle) {
        this.inoutTitle = inoutTitle;
    }

    public void setInoutType(int inoutType) {
        this.inoutType = inoutType;
    }

    public void setPayCoin(int payCoin) {
        this.payCoin = payCoin;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
