/*
 * Stores one group record that Gson fills from JSON and Android can pass between components as a
 * Parcelable. writeToParcel and the Parcel constructor move six values in the same order: groupId,
 * groupName, groupImg, newsCount, orderNum, isFollow.
 */
package com.milara.bmfclubapp.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrchestraInfoBean implements Parcelable {
    @SerializedName("group_id")
    private int groupId;
    @SerializedName("group_name")
    private String groupName;
    @SerializedName("group_img")
    private String groupImg;
    @SerializedName("news_count")
    private int newsCount;
    @SerializedName("order_num")
    private int orderNum;
    /**
     * isFollow is an int, not a boolean. Gson reads it only from a numeric JSON value and fails on
     * true or false.
     */
    @SerializedName("is_follow")
    private int isFollow;

    /**
     * Reads ints and strings in write order. A groupName or groupImg written as null comes back
     * null.
     */
    protected OrchestraInfoBean(Parcel in) {
        groupId = in.readInt();
        groupName = in.readString();
        groupImg = in.readString();
        newsCount = in.readInt();
        orderNum = in.readInt();
        isFollow = in.readInt();
    }

    /**
     * Found by the runtime under the name CREATOR. createFromParcel delegates to the constructor
     * above.
     */
    public static final Creator<OrchestraInfoBean> CREATOR = new Creator<OrchestraInfoBean>() {
        @Override
        public OrchestraInfoBean createFromParcel(Parcel in) {
            return new OrchestraInfoBean(in);
        }

        @Override
        public OrchestraInfoBean[] newArray(int size) {
            return new OrchestraInfoBean[size];
        }
    };

    public int getGroupId() {
        return groupId;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getNewsCount() {
        return newsCount;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupImg(String groupImg) {
        this.groupImg = groupImg;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setNewsCount(int newsCount) {
        this.newsCount = newsCount;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the constructor: int, two strings, then three ints.
        dest.writeInt(groupId);
        dest.writeString(groupName);
        dest.writeString(groupImg);
        dest.writeInt(newsCount);
        dest.writeInt(orderNum);
        dest.writeInt(isFollow);
    }
}
