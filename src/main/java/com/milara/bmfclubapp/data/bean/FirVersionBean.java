/*
 * Holds an app update check response mapped by Gson, with a nested BinaryBean for the package
 * size, and implements Parcelable so it can be passed between Android components. Eight scalar
 * fields cross a parcel in a fixed order; binary is not written, so a bean rebuilt by CREATOR has
 * binary set to null.
 */
package com.milara.bmfclubapp.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * @Description: fir.im版本更新接口
 */
public class FirVersionBean implements Parcelable {

    /**
     * Fields without SerializedName are matched by their Java names under Gson's default naming,
     * so versionShort and installUrl expect JSON keys spelled exactly that way.
     */
    private String name;
    private int version;
    private String changelog;
    @SerializedName("updated_at")
    private long updatedAt;
    private String versionShort;
    private int build;
    private String installUrl;
    @SerializedName("update_url")
    private String updateUrl;
    /**
     * Not parceled, since BinaryBean is not Parcelable; getBinary returns a value only on a bean
     * that came straight from Gson or was set by hand.
     */
    private BinaryBean binary;

    public BinaryBean getBinary() {
        return binary;
    }

    public int getBuild() {
        return build;
    }

    public String getChangelog() {
        return changelog;
    }

    public String getInstallUrl() {
        return installUrl;
    }

    public String getName() {
        return name;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public int getVersion() {
        return version;
    }

    public String getVersionShort() {
        return versionShort;
    }

    public void setBinary(BinaryBean binary) {
        this.binary = binary;
    }

    public void setBuild(int build) {
        this.build = build;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    public void setInstallUrl(String installUrl) {
        this.installUrl = installUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setVersionShort(String versionShort) {
        this.versionShort = versionShort;
    }

    /**
     * Static nested class, so Gson can create it without an outer instance; fsize is an int and so
     * holds sizes only up to Integer.MAX_VALUE.
     */
    public static class BinaryBean {
        @SerializedName("fsize")
        private int fsize;

        public int getFsize() {
            return fsize;
        }

        public void setFsize(int fsize) {
            this.fsize = fsize;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeInt(this.version);
        parcel.writeString(this.changelog);
        parcel.writeLong(this.updatedAt);
        parcel.writeString(this.versionShort);
        parcel.writeInt(this.build);
        parcel.writeString(this.installUrl);
        parcel.writeString(this.updateUrl);
    }

    /**
     * Protected and the only constructor, so outside code gets instances from CREATOR or from
     * deserialization; it reads in the same order writeToParcel wrote.
     */
    protected FirVersionBean(Parcel parcel) {
        this.name = parcel.readString();
        this.version = parcel.readInt();
        this.changelog = parcel.readString();
        this.updatedAt = parcel.readLong();
        this.versionShort = parcel.readString();
        this.build = parcel.readInt();
        this.installUrl = parcel.readString();
        this.updateUrl = parcel.readString();
    }

    public static final Parcelable.Creator<FirVersionBean> CREATOR = new Parcelable.Creator<FirVersionBean>() {
        @Override
        public FirVersionBean createFromParcel(Parcel parcel) {
            return new FirVersionBean(parcel);
        }

        @Override
        public FirVersionBean[] newArray(int i) {
            return new FirVersionBean[i];
        }
    };
}
