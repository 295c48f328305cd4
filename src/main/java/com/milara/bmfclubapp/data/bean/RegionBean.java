/*
 * Describes one region record that Gson decodes and that Android can pass through a Parcel. Every
 * field is an int or a String. The Parcel constructor and writeToParcel therefore move them as
 * matching readInt/writeInt and readString/writeString pairs in one fixed order, with no presence
 * bytes, since the String calls carry null themselves. The only constructor is the protected
 * Parcel one. With no no-arg constructor, Gson must allocate instances without running any
 * constructor.
 */
package com.milara.bmfclubapp.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RegionBean implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("adcode")
    private String adcode;
    @SerializedName("citycode")
    private String citycode;
    @SerializedName("region_name")
    private String regionName;
    /**
     * Primitive int, so when region_level or enabled is missing from the JSON the value reads as
     * 0.
     */
    @SerializedName("region_level")
    private int regionLevel;
    @SerializedName("pcode")
    private String pcode;
    @SerializedName("enabled")
    private int enabled;
    /**
     * Latitude and longitude are kept as the Strings received; nothing in this class parses them
     * as numbers.
     */
    @SerializedName("lat")
    private String lat;
    @SerializedName("lon")
    private String lon;
    @SerializedName("abbr")
    private String abbr;

    /**
     * The order here must match writeToParcel value for value, because ints and Strings are read
     * by position. Swapping two String fields would silently exchange their contents.
     */
    protected RegionBean(Parcel in) {
        id = in.readInt();
        adcode = in.readString();
        citycode = in.readString();
        regionName = in.readString();
        regionLevel = in.readInt();
        pcode = in.readString();
        enabled = in.readInt();
        lat = in.readString();
        lon = in.readString();
        abbr = in.readString();
    }

    /**
     * Used by the framework to rebuild a RegionBean from a Parcel and to allocate typed arrays of
     * nulls.
     */
    public static final Creator<RegionBean> CREATOR = new Creator<RegionBean>() {
        @Override
        public RegionBean createFromParcel(Parcel in) {
            return new RegionBean(in);
        }

        @Override
        public RegionBean[] newArray(int size) {
            return new RegionBean[size];
        }
    };

    public String getAbbr() {
        return abbr;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getCitycode() {
        return citycode;
    }

    public int getEnabled() {
        return enabled;
    }

    public int getId() {
        return id;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getPcode() {
        return pcode;
    }

    public int getRegionLevel() {
        return regionLevel;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public void setRegionLevel(int regionLevel) {
        this.regionLevel = regionLevel;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the same order the Parcel constructor reads: id, three Strings, regionLevel,
     * pcode, enabled, then four Strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(adcode);
        dest.writeString(citycode);
        dest.writeString(regionName);
        dest.writeInt(regionLevel);
        dest.writeString(pcode);
        dest.writeInt(enabled);
        dest.writeString(lat);
        dest.writeString(lon);
        dest.writeString(abbr);
    }
}
