/*
 * Describes one sale-class line of an order, with two float prices, an optional discount count and
 * several string ids and names. Gson reads it from camelCase JSON keys, and it is passed between
 * Android components as a Parcelable. The one nullable number, discountNum, needs a presence flag
 * when parcelled. The Parcel constructor reads fields back in exactly the order writeToParcel
 * writes them.
 */
package com.milara.bmfclubapp.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrderSaleclassListBean implements Parcelable {


    /**
     * Prices are floats, so sums or comparisons of them can pick up rounding error.
     */
    @SerializedName("actuallyPrice")  private float actuallyPrice;
    /**
     * discountNum is an Integer rather than an int, so an absent key stays null and can be told
     * apart from zero.
     */
    @SerializedName("discountNum")  private Integer discountNum;
    @SerializedName("price")  private float price;
    @SerializedName("priceId")  private String priceId;
    @SerializedName("saleclassId")  private String saleclassId;
    @SerializedName("saleclassName")  private String saleclassName;
    @SerializedName("seatName")  private String seatName;



    public float getActuallyPrice() {
        return actuallyPrice;
    }

    public Integer getDiscountNum() {
        return discountNum;
    }

    public float getPrice() {
        return price;
    }

    public String getPriceId() {
        return priceId;
    }

    public String getSaleclassId() {
        return saleclassId;
    }

    public String getSaleclassName() {
        return saleclassName;
    }

    public String getSeatName() {
        return seatName;
    }

    public void setActuallyPrice(float actuallyPrice) {
        this.actuallyPrice = actuallyPrice;
    }

    public void setDiscountNum(Integer discountNum) {
        this.discountNum = discountNum;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public void setSaleclassId(String saleclassId) {
        this.saleclassId = saleclassId;
    }

    public void setSaleclassName(String saleclassName) {
        this.saleclassName = saleclassName;
    }

    public void setSeatName(String seatName) {
        this.seatName = seatName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.actuallyPrice);
        // Parcel has no nullable int, so a marker byte goes first. A null value writes only 0,
        // while 3 writes 1 followed by the int 3.
        if (discountNum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.discountNum);
        }
        dest.writeFloat(this.price);
        dest.writeString(this.priceId);
        dest.writeString(this.saleclassId);
        dest.writeString(this.saleclassName);
        dest.writeString(this.seatName);
    }

    protected OrderSaleclassListBean(Parcel in) {
        this.actuallyPrice = in.readFloat();
        // The marker byte is read before anything else. A 0 means no int follows, so the next read
        // is already the price.
        if (in.readByte() == 0) {
            this.discountNum = null;
        } else {
            this.discountNum = in.readInt();
        }
        this.price = in.readFloat();
        this.priceId = in.readString();
        this.saleclassId = in.readString();
        this.saleclassName = in.readString();
        this.seatName = in.readString();
    }

    public static final Creator<OrderSaleclassListBean> CREATOR = new Creator<OrderSaleclassListBean>() {
        @Override
        public OrderSaleclassListBean createFromParcel(Parcel source) {
            return new OrderSaleclassListBean(source);
        }

        @Override
        public OrderSaleclassListBean[] newArray(int size) {
            return new OrderSaleclassListBean[size];
        }
    };
}
