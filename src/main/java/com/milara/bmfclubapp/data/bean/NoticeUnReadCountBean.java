/*
 * Holds two unread counts that Gson fills from "comm_count" and "sub_count"; missing keys leave
 * them 0. It is not Parcelable.
 */
package com.milara.bmfclubapp.data.bean;

import com.google.gson.annotations.SerializedName;

public class NoticeUnReadCountBean {
    @SerializedName("comm_count")
    private int commCount;
    @SerializedName("sub_count")
    private int subCount;

    public int getCommCount() {
        return commCount;
    }

    public int getSubCount() {
        return subCount;
    }

    public void setCommCount(int commCount) {
        this.commCount = commCount;
    }

    public void setSubCount(int subCount) {
        this.subCount = subCount;
    }
}
