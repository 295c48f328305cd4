/*
 * Holds one person's credential name, type and code. Gson maps it from JSON, and Android can pass
 * it through a Parcel. Unlike the other Parcelable beans here, it has a public no-arg constructor,
 * so code can create one and fill it through the setters. The field initialisers give a new
 * instance empty strings rather than null. Gson uses this constructor too, so keys absent from the
 * JSON keep those defaults.
 */
package com.milara.bmfclubapp.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SeatPeopleInfoBean implements Parcelable {

    /**
     * credentialsName : 姓名
     * credentialsType : 证件类型
     * credentialsCode : 证件号码
     */
    @SerializedName("credentialsName")
    private String credentialsName="";
    @SerializedName("credentialsType")
    private String credentialsType="";
    @SerializedName("credentialsCode")
    private String credentialsCode="";


    /**
     * Runs the field initialisers, so all three credentials start out as empty strings.
     */
    public SeatPeopleInfoBean() {
    }

    /**
     * The initial empty strings do not protect this path: readString returns null wherever null
     * was written, for example after setCredentialsName(null).
     */
    protected SeatPeopleInfoBean(Parcel in) {
        credentialsName = in.readString();
        credentialsType = in.readString();
        credentialsCode = in.readString();
    }

    /**
     * Used by the framework to rebuild instances from a Parcel; newArray returns an array of
     * nulls.
     */
    public static final Creator<SeatPeopleInfoBean> CREATOR = new Creator<SeatPeopleInfoBean>() {
        @Override
        public SeatPeopleInfoBean createFromParcel(Parcel in) {
            return new SeatPeopleInfoBean(in);
        }

        @Override
        public SeatPeopleInfoBean[] newArray(int size) {
            return new SeatPeopleInfoBean[size];
        }
    };

    public String getCredentialsCode() {
        return credentialsCode;
    }

    public String getCredentialsName() {
        return credentialsName;
    }

    public String getCredentialsType() {
        return credentialsType;
    }

    public void setCredentialsCode(String credentialsCode) {
        this.credentialsCode = credentialsCode;
    }

    public void setCredentialsName(String credentialsName) {
        this.credentialsName = credentialsName;
    }

    public void setCredentialsType(String credentialsType) {
        this.credentialsType = credentialsType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Name, type and code, in the order the Parcel constructor reads them back.
        dest.writeString(credentialsName);
        dest.writeString(credentialsType);
        dest.writeString(credentialsCode);
    }
}
