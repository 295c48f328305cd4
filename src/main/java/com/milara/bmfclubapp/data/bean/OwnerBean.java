/*
 * Carries one owner profile from JSON into a Parcelable object: numeric id and uid, display
 * strings, and a list of secondary category ids kept as strings. Parcel writing and reading follow
 * the same field order. The list goes through as a string list, so both its size and a null list
 * survive the trip.
 */
package com.milara.bmfclubapp.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OwnerBean implements Parcelable {


    @SerializedName("id")
    private int id;
    @SerializedName("uid")
    private int uid;
    @SerializedName("distr_name")
    private String distrName;
    @SerializedName("headimgurl")
    private String headimgurl;
    @SerializedName("description")
    private String description;
    /**
     * sec_cate_ids arrives as a JSON array and is held as strings, not numbers, so comparisons
     * against it must use strings.
     */
    @SerializedName("sec_cate_ids")
    private List<String> secCateIds;

    public String getDescription() {
        return description;
    }

    public String getDistrName() {
        return distrName;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this bean.
     */
    public List<String> getSecCateIds() {
        return secCateIds;
    }

    public int getUid() {
        return uid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistrName(String distrName) {
        this.distrName = distrName;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSecCateIds(List<String> secCateIds) {
        this.secCateIds = secCateIds;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.uid);
        dest.writeString(this.distrName);
        dest.writeString(this.headimgurl);
        dest.writeString(this.description);
        // writeStringList stores a size and then each string, writing -1 for a null list.
        // createStringArrayList turns that -1 back into null, and an empty list comes back empty.
        dest.writeStringList(this.secCateIds);
    }

    protected OwnerBean(Parcel in) {
        this.id = in.readInt();
        this.uid = in.readInt();
        this.distrName = in.readString();
        this.headimgurl = in.readString();
        this.description = in.readString();
        this.secCateIds = in.createStringArrayList();
    }

    public static final Creator<OwnerBean> CREATOR = new Creator<OwnerBean>() {
        @Override
        public OwnerBean createFromParcel(Parcel source) {
            return new OwnerBean(source);
        }

        @Override
        public OwnerBean[] newArray(int size) {
            return new OwnerBean[size];
        }
    };
}
