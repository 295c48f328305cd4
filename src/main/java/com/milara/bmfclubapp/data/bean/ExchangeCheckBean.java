/*
 * Carries one redemption record mapped by Gson from snake_case JSON keys and implements Parcelable
 * so it can be passed between Android components. All nine fields are written to and read from a
 * parcel in one fixed order, so writeToParcel and the Parcel constructor must change together. Its
 * only constructor is protected and reads from a Parcel, so code outside the package gets
 * instances from CREATOR or from deserialization.
 */
package com.milara.bmfclubapp.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * @Description: 兑换记录
 */
public class ExchangeCheckBean implements Parcelable {
    @SerializedName("code_id")
    private int codeId;
    @SerializedName("exchange_id")
    private int exchangeId;
    @SerializedName("uid")
    private int uid;
    @SerializedName("exchange_code")
    private String exchangeCode;
    @SerializedName("exchange_time")
    private long exchangeTime;
    @SerializedName("exchange_state")
    private int exchangeState;
    @SerializedName("goods_id")
    private int goodsId;
    @SerializedName("order_id")
    private int orderId;
    @SerializedName("create_time")
    private int createTime;

    public int getCodeId() {
        return codeId;
    }

    public int getCreateTime() {
        return createTime;
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public int getExchangeId() {
        return exchangeId;
    }

    public int getExchangeState() {
        return exchangeState;
    }

    public long getExchangeTime() {
        return exchangeTime;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getUid() {
        return uid;
    }

    public void setCodeId(int codeId) {
        this.codeId = codeId;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    public void setExchangeId(int exchangeId) {
        this.exchangeId = exchangeId;
    }

    public void setExchangeState(int exchangeState) {
        this.exchangeState = exchangeState;
    }

    public void setExchangeTime(long exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are parceled.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.codeId);
        parcel.writeInt(this.exchangeId);
        parcel.writeInt(this.uid);
        parcel.writeString(this.exchangeCode);
        // exchangeTime is a long while createTime is an int, and each uses the matching
        // writeLong/readLong or writeInt/readInt pair; mixing the pairs would shift every value
        // read after it.
        parcel.writeLong(this.exchangeTime);
        parcel.writeInt(this.exchangeState);
        parcel.writeInt(this.goodsId);
        parcel.writeInt(this.orderId);
        parcel.writeInt(this.createTime);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: codeId, exchangeId, uid,
     * exchangeCode, exchangeTime, then the remaining ints.
     */
    protected ExchangeCheckBean(Parcel parcel) {
        this.codeId = parcel.readInt();
        this.exchangeId = parcel.readInt();
        this.uid = parcel.readInt();
        this.exchangeCode = parcel.readString();
        this.exchangeTime = parcel.readLong();
        this.exchangeState = parcel.readInt();
        this.goodsId = parcel.readInt();
        this.orderId = parcel.readInt();
        this.createTime = parcel.readInt();
    }

    /**
     * Must stay a public static field named CREATOR, since Android finds it by that name when
     * rebuilding the bean.
     */
    public static final Creator<ExchangeCheckBean> CREATOR = new Creator<ExchangeCheckBean>() {
        @Override
        public ExchangeCheckBean createFromParcel(Parcel parcel) {
            return new ExchangeCheckBean(parcel);
        }

        @Override
        public ExchangeCheckBean[] newArray(int i) {
            return new ExchangeCheckBean[i];
        }
    };
}
