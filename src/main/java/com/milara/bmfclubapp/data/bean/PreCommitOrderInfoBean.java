/*
 * Holds an order summary that Gson decodes from the JSON keys in the SerializedName annotations,
 * and that Android can pass between components as a Parcelable. Gson sets the fields by
 * reflection. The Parcel constructor and writeToParcel, however, must handle the fields in exactly
 * the same sequence, because a Parcel stores values by position and not by name. The two boxed
 * fields, orderTotalDiscountAmt and showTime, are each preceded by a presence byte so that null
 * survives a round trip. The sale class list is parcelled with OrderSaleclassListBean's own
 * CREATOR.
 */
package com.milara.bmfclubapp.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreCommitOrderInfoBean implements Parcelable {
    @SerializedName("actuallyPaidAmt")
    private float actuallyPaidAmt;
    @SerializedName("orderSaleclassList")
    private List<OrderSaleclassListBean> orderSaleclassList;
    @SerializedName("orderTotalAmt")
    private float orderTotalAmt;
    /**
     * Boxed Integer, so a key missing from the JSON stays null instead of becoming 0;
     * writeToParcel records that case with a 0 presence byte.
     */
    @SerializedName("orderTotalDiscountAmt")
    private Integer orderTotalDiscountAmt;
    @SerializedName("projectId")
    private String projectId;
    @SerializedName("showId")
    private String showId;
    @SerializedName("showTime")
    private Long showTime;
    @SerializedName("tgc")
    private String tgc;

    /**
     * These two use snake_case JSON keys, unlike the camelCase keys above. In the Parcel they come
     * last, after tgc.
     */
    @SerializedName("ori_price")
    private float oriPrice;
    @SerializedName("discount_price")
    private float discountPrice;




    /**
     * Reads values in the order writeToParcel wrote them. A new field needs a read and a write at
     * the same position in both methods, or every value after it is misread.
     */
    protected PreCommitOrderInfoBean(Parcel in) {

        actuallyPaidAmt = in.readFloat();
        // If writeTypedList was given a null list, createTypedArrayList returns null here rather
        // than an empty list.
        orderSaleclassList = in.createTypedArrayList(OrderSaleclassListBean.CREATOR);
        orderTotalAmt = in.readFloat();
        // A 0 byte means null was written and no int follows. For example, a discount of 5 arrives
        // as byte 1 and then int 5.
        if (in.readByte() == 0) {
            orderTotalDiscountAmt = null;
        } else {
            orderTotalDiscountAmt = in.readInt();
        }
        projectId = in.readString();
        showId = in.readString();
        if (in.readByte() == 0) {
            showTime = null;
        } else {
            showTime = in.readLong();
        }
        tgc = in.readString();
        oriPrice = in.readFloat();
        discountPrice = in.readFloat();
    }

    /**
     * The Android framework looks up this static field by name to rebuild instances from a Parcel.
     * newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<PreCommitOrderInfoBean> CREATOR = new Creator<PreCommitOrderInfoBean>() {
        @Override
        public PreCommitOrderInfoBean createFromParcel(Parcel in) {
            return new PreCommitOrderInfoBean(in);
        }

        @Override
        public PreCommitOrderInfoBean[] newArray(int size) {
            return new PreCommitOrderInfoBean[size];
        }
    };

    public float getActuallyPaidAmt() {
        return actuallyPaidAmt;
    }

    public float getDiscountPrice() {
        return discountPrice;
    }

    public List<OrderSaleclassListBean> getOrderSaleclassList() {
        return orderSaleclassList;
    }

    public float getOrderTotalAmt() {
        return orderTotalAmt;
    }

    public Integer getOrderTotalDiscountAmt() {
        return orderTotalDiscountAmt;
    }

    public float getOriPrice() {
        return oriPrice;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getShowId() {
        return showId;
    }

    public Long getShowTime() {
        return showTime;
    }

    public String getTgc() {
        return tgc;
    }

    public void setActuallyPaidAmt(float actuallyPaidAmt) {
        this.actuallyPaidAmt = actuallyPaidAmt;
    }

    public void setDiscountPrice(float discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setOrderSaleclassList(List<OrderSaleclassListBean> orderSaleclassList) {
        this.orderSaleclassList = orderSaleclassList;
    }

    public void setOrderTotalAmt(float orderTotalAmt) {
        this.orderTotalAmt = orderTotalAmt;
    }

    public void setOrderTotalDiscountAmt(Integer orderTotalDiscountAmt) {
        this.orderTotalDiscountAmt = orderTotalDiscountAmt;
    }

    public void setOriPrice(float oriPrice) {
        this.oriPrice = oriPrice;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public void setShowTime(Long showTime) {
        this.showTime = showTime;
    }

    public void setTgc(String tgc) {
        this.tgc = tgc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(actuallyPaidAmt);
        dest.writeTypedList(orderSaleclassList);
        dest.writeFloat(orderTotalAmt);
        // The presence byte comes before the value. Unboxing happens only in the non-null branch,
        // because unboxing null would throw NullPointerException.
        if (orderTotalDiscountAmt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(orderTotalDiscountAmt);
        }
        dest.writeString(projectId);
        dest.writeString(showId);
        // Same scheme as the discount amount. A set showTime costs one byte plus a long, and a
        // null one costs only the byte.
        if (showTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(showTime);
        }
        dest.writeString(tgc);
        dest.writeFloat(oriPrice);
        dest.writeFloat(discountPrice);
    }
}
