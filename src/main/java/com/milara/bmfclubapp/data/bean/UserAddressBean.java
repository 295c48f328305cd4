/*
 * Holds one address record that Gson decodes and Android can pass through a Parcel. It carries the
 * consignee, the mobile number, the province, city and area codes and names, a detail line, a
 * default flag and an owner uid. Three fields are boxed Integers: addressId, isDefault and uid. In
 * the Parcel, each of them is preceded by a presence byte so that null survives a round trip. The
 * protected Parcel constructor and writeToParcel must mirror each other exactly, since values are
 * matched by position.
 */
package com.milara.bmfclubapp.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserAddressBean implements Parcelable {

    /**
     * Boxed, so an address without address_id in the JSON keeps null here rather than 0.
     */
    @SerializedName("address_id")
    private Integer addressId;
    @SerializedName("address_name")
    private String addressName;
    @SerializedName("area_code")
    private String areaCode;
    @SerializedName("area_name")
    private String areaName;
    @SerializedName("city_code")
    private String cityCode;
    @SerializedName("city_name")
    private String cityName;
    @SerializedName("consignee")
    private String consignee;
    @SerializedName("detail")
    private String detail;
    /**
     * Also boxed and possibly null. Unboxing it directly, as in getIsDefault() == 1, throws
     * NullPointerException when the key was absent.
     */
    @SerializedName("is_default")
    private Integer isDefault;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("province_code")
    private String provinceCode;
    @SerializedName("province_name")
    private String provinceName;
    @SerializedName("uid")
    private Integer uid;

    /**
     * Reads three flagged Integers and ten Strings in the exact order writeToParcel wrote them.
     * Inserting a field on only one side shifts every later read.
     */
    protected UserAddressBean(Parcel in) {
        // A 0 byte means addressId was null and no int follows it; any other byte means an int
        // comes next.
        if (in.readByte() == 0) {
            addressId = null;
        } else {
            addressId = in.readInt();
        }
        addressName = in.readString();
        areaCode = in.readString();
        areaName = in.readString();
        cityCode = in.readString();
        cityName = in.readString();
        consignee = in.readString();
        detail = in.readString();
        if (in.readByte() == 0) {
            isDefault = null;
        } else {
            isDefault = in.readInt();
        }
        mobile = in.readString();
        provinceCode = in.readString();
        provinceName = in.readString();
        // uid is the last value in the Parcel, so nothing is read after its optional int.
        if (in.readByte() == 0) {
            uid = null;
        } else {
            uid = in.readInt();
        }
    }

    /**
     * Lets the framework rebuild a UserAddressBean from a Parcel and allocate arrays of nulls.
     */
    public static final Creator<UserAddressBean> CREATOR = new Creator<UserAddressBean>() {
        @Override
        public UserAddressBean createFromParcel(Parcel in) {
            return new UserAddressBean(in);
        }

        @Override
        public UserAddressBean[] newArray(int size) {
            return new UserAddressBean[size];
        }
    };

    public Integer getAddressId() {
        return addressId;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getDetail() {
        return detail;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public Integer getUid() {
        return uid;
    }

    public void setAddressId(Integer addressId) {
        this.addressId = addressId;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Example: addressId 12, isDefault null and uid 3 are written as byte 1 and int 12, then seven
     * Strings, then byte 0, then three Strings, then byte 1 and int 3.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boxed field is unboxed only after its null check, because writeInt on a null
        // Integer would throw NullPointerException.
        if (addressId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(addressId);
        }
        dest.writeString(addressName);
        dest.writeString(areaCode);
        dest.writeString(areaName);
        dest.writeString(cityCode);
        dest.writeString(cityName);
        dest.writeString(consignee);
        dest.writeString(detail);
        if (isDefault == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isDefault);
        }
        dest.writeString(mobile);
        dest.writeString(provinceCode);
        dest.writeString(provinceName);
        if (uid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(uid);
        }
    }
}
