/*
 * Holds one VIP right, which its comment calls a VIP benefit, parsed by Gson from keys such as
 * rights_id and rights_desc. It implements Parcelable so it can be passed between Android
 * components. writeToParcel writes eight fields in a fixed order, and the Parcel constructor,
 * called through CREATOR, reads them back in that same order. The only declared constructor is the
 * Parcel one.
 */
package com.milara.bmfclubapp.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

//vip权益bean
public class MVipRightsInfoBean implements Parcelable {

    @SerializedName("rights_id")
    private int rightsId;

    @SerializedName("rights_logo")
    private String rightsLogo;

    @SerializedName("rights_name")
    private String rightsName;

    @SerializedName("sort_order")
    private int sortOrder;

    @SerializedName("simple_name")
    private String simpleName;

    @SerializedName("rights_cate")
    private int rightsCate;

    @SerializedName("create_time")
    private long createTime;

    @SerializedName("rights_desc")
    private String rightsDesc;

    /**
     * The reads must match writeToParcel exactly in order and type: int, String, String, String,
     * int, long, int, String. This order is not the declaration order, because simpleName comes
     * second. Swapping or adding a field on one side only would shift every later value.
     */
    protected MVipRightsInfoBean(Parcel in) {
        rightsId = in.readInt();
        simpleName = in.readString();
        rightsName = in.readString();
        rightsLogo = in.readString();
        sortOrder = in.readInt();
        createTime = in.readLong();
        rightsCate = in.readInt();
        rightsDesc = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel, and the name and static modifier
     * are required for that lookup.
     */
    public static final Creator<MVipRightsInfoBean> CREATOR = new Creator<MVipRightsInfoBean>() {
        @Override
        public MVipRightsInfoBean createFromParcel(Parcel in) {
            return new MVipRightsInfoBean(in);
        }

        @Override
        public MVipRightsInfoBean[] newArray(int size) {
            return new MVipRightsInfoBean[size];
        }
    };

    public long getCreateTime() {
        return createTime;
    }

    public int getRightsCate() {
        return rightsCate;
    }

    public String getRightsDesc() {
        return rightsDesc;
    }

    public int getRightsId() {
        return rightsId;
    }

    public String getRightsLogo() {
        return rightsLogo;
    }

    public String getRightsName() {
        return rightsName;
    }

    public String getSimpleName() {
        return simpleName;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setRightsCate(int rightsCate) {
        this.rightsCate = rightsCate;
    }

    public void setRightsDesc(String rightsDesc) {
        this.rightsDesc = rightsDesc;
    }

    public void setRightsId(int rightsId) {
        this.rightsId = rightsId;
    }

    public void setRightsLogo(String rightsLogo) {
        this.rightsLogo = rightsLogo;
    }

    public void setRightsName(String rightsName) {
        this.rightsName = rightsName;
    }

    public void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this sequence in step with the Parcel constructor, so that a field appended here is
        // also read last there.
        dest.writeInt(rightsId);
        dest.writeString(simpleName);
        dest.writeString(rightsName);
        dest.writeString(rightsLogo);
        dest.writeInt(sortOrder);
        dest.writeLong(createTime);
        dest.writeInt(rightsCate);
        dest.writeString(rightsDesc);
    }
}
