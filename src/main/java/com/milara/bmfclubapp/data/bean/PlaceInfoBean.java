/*
 * Holds a place's id, name, address and coordinates, filled by Gson and passed between components
 * as a Parcelable; OrderBean carries one as its place_info. A protected no-argument constructor
 * starts every string as empty rather than null. Coordinates stay as strings, so turning them into
 * numbers is left to callers.
 */
package com.milara.bmfclubapp.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PlaceInfoBean implements Parcelable {

    @SerializedName("place_id")  private int placeId;
    @SerializedName("place_name") private String placeName;
    @SerializedName("place_address")  private String placeAddress;
    /**
     * lon and lat are text, so a value that is not a number is kept as received rather than
     * rejected during parsing.
     */
    @SerializedName("lon")  private String lon;
    @SerializedName("lat")  private String lat;

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getPlaceAddress() {
        return placeAddress;
    }

    public int getPlaceId() {
        return placeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setPlaceAddress(String placeAddress) {
        this.placeAddress = placeAddress;
    }

    public void setPlaceId(int placeId) {
        this.placeId = placeId;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    /**
     * Gson uses a no-argument constructor when one exists, even a protected one. Keys missing from
     * the JSON therefore leave these empty strings in place of null, but a key sent as an explicit
     * null still overwrites them with null.
     */
    protected PlaceInfoBean() {
        this.placeId = 0;
        this.placeName = "";
        this.placeAddress = "";
        this.lon = "";
        this.lat = "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order matches the Parcel constructor below. lon is written before lat and must be
        // read back the same way.
        dest.writeInt(this.placeId);
        dest.writeString(this.placeName);
        dest.writeString(this.placeAddress);
        dest.writeString(this.lon);
        dest.writeString(this.lat);
    }

    protected PlaceInfoBean(Parcel in) {
        this.placeId = in.readInt();
        this.placeName = in.readString();
        this.placeAddress = in.readString();
        this.lon = in.readString();
        this.lat = in.readString();
    }

    public static final Creator<PlaceInfoBean> CREATOR = new Creator<PlaceInfoBean>() {
        @Override
        public PlaceInfoBean createFromParcel(Parcel source) {
            return new PlaceInfoBean(source);
        }

        @Override
        public PlaceInfoBean[] newArray(int size) {
            return new PlaceInfoBean[size];
        }
    };
}
