/*
 * Holds a user profile that Gson fills from JSON, with each field bound to a snake_case key by
 * @SerializedName. It implements Parcelable, so the profile can be written to an Android Parcel
 * and rebuilt from one. A Parcel carries no field names, so writeToParcel and the Parcel
 * constructor must handle the same fields in the same order. vipInfo is not part of that pair, so
 * it is null on an instance rebuilt from a Parcel. getArtistId and getDistrId search the nested
 * distrInfo list for the first entry of a given type.
 */
package com.milara.bmfclubapp.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInfoBean implements Parcelable{

    @SerializedName("uid")
    private int uid;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("wechat_name")
    private String wechatName;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("limit_time")
    private int limitTime;
    @SerializedName("openid")
    private String openid;
    @SerializedName("ios_openid")
    private String iosOpenid;
    @SerializedName("android_openid")
    private String androidOpenid;
    @SerializedName("unionid")
    private String unionid;
    @SerializedName("headimgurl")
    private String headimgurl;
    @SerializedName("music_coin")
    private int musicCoin;
    @SerializedName("give_coin")
    private int giveCoin;
    @SerializedName("scores")
    private int scores;
    @SerializedName("user_type")
    private int userType;
    @SerializedName("music_vip")
    private int musicVip;
    @SerializedName("music_points")
    private int musicPoints;
    /**
     * Typed as List<?>, so callers get no declared element type; this field is never written to or
     * read from a Parcel.
     */
    @SerializedName("vip_info")
    private List<?> vipInfo;
    /**
     * Entries tagged by distrType; getArtistId and getDistrId search them, and they are parceled
     * as a typed list of UserDistrBean.
     */
    @SerializedName("distr_info")
    private List<UserDistrBean> distrInfo;

    /**
     * Reads values in exactly the order writeToParcel writes them; a single read out of step
     * shifts every later field to the wrong value.
     */
    protected UserInfoBean(Parcel in) {
        uid = in.readInt();
        mobile = in.readString();
        wechatName = in.readString();
        nickName = in.readString();
        limitTime = in.readInt();
        openid = in.readString();
        iosOpenid = in.readString();
        androidOpenid = in.readString();
        unionid = in.readString();
        headimgurl = in.readString();
        musicCoin = in.readInt();
        giveCoin = in.readInt();
        scores = in.readInt();
        userType = in.readInt();
        musicVip = in.readInt();
        musicPoints = in.readInt();
        // createTypedArrayList pairs with writeTypedList: a list written as null comes back null,
        // and each element is rebuilt through UserDistrBean.CREATOR.
        distrInfo = in.createTypedArrayList(UserDistrBean.CREATOR);
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * Parcel; newArray only allocates an empty array of the requested size.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel in) {
            return new UserInfoBean(in);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };

    public int getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Returns distrId of the first distrInfo entry whose distrType is 1, or 0 when the list is
     * null, empty or has no such entry. Example: entries {id 5, type 2} and {id 9, type 1} give 9,
     * and with two type-1 entries the earlier one wins. A real id of 0 can't be told apart from no
     * match.
     */
    public int getArtistId() {
        if (distrInfo != null && !distrInfo.isEmpty()) {
            for (UserDistrBean info : distrInfo) {
                if (info.getDistrType() == 1) {
                    return info.getDistrId();
                }
            }
        }
        return 0;
    }

    /**
     * Same search as getArtistId but for distrType 2; with the entries above it returns 5, and it
     * returns 0 when nothing matches.
     */
    public int getDistrId() {
        if (distrInfo != null && !distrInfo.isEmpty()) {
            for (UserDistrBean info : distrInfo) {
                if (info.getDistrType() == 2) {
                    return info.getDistrId();
                }
            }
        }

        return 0;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getMusicPoints() {
        return musicPoints;
    }

    public void setMusicPoints(int musicPoints) {
        this.musicPoints = musicPoints;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public int getLimitTime() {
        return limitTime;
    }

    public int getMusicVip() {
        return musicVip;
    }

    public void setMusicVip(int musicVip) {
        this.musicVip = musicVip;
    }

    public void setLimitTime(int limitTime) {
        this.limitTime = limitTime;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getMusicCoin() {
        return musicCoin;
    }

    public void setMusicCoin(int musicCoin) {
        this.musicCoin = musicCoin;
    }

    public int getGiveCoin() {
        return giveCoin;
    }

    public void setGiveCoin(int giveCoin) {
        this.giveCoin = giveCoin;
    }

    public int getScores() {
        return scores;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public List<UserDistrBean> getDistrInfo() {
        return distrInfo;
    }

    public void setDistrInfo(List<UserDistrBean> distrInfo) {
        this.distrInfo = distrInfo;
    }

    public String getWechatName() {
        return wechatName;
    }

    public void setWechatName(String wechatName) {
        this.wechatName = wechatName;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getIosOpenid() {
        return iosOpenid;
    }

    public void setIosOpenid(String iosOpenid) {
        this.iosOpenid = iosOpenid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getAndroidOpenid() {
        return androidOpenid;
    }

    public void setAndroidOpenid(String androidOpenid) {
        this.androidOpenid = androidOpenid;
    }

    public List<?> getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(List<?> vipInfo) {
        this.vipInfo = vipInfo;
    }


    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(uid);
        parcel.writeString(mobile);
        parcel.writeString(wechatName);
        parcel.writeString(nickName);
        parcel.writeInt(limitTime);
        parcel.writeString(openid);
        parcel.writeString(iosOpenid);
        parcel.writeString(androidOpenid);
        parcel.writeString(unionid);
        parcel.writeString(headimgurl);
        parcel.writeInt(musicCoin);
        parcel.writeInt(giveCoin);
        parcel.writeInt(scores);
        parcel.writeInt(userType);
        parcel.writeInt(musicVip);
        parcel.writeInt(musicPoints);
        // Writes the list length, or -1 for a null list, then each element through its own
        // writeToParcel.
        parcel.writeTypedList(distrInfo);
    }

    /**
     * Pairs an id with a type code, and the outer class selects entries by distrType 1 or 2. It
     * parcels its two ints in the same order its constructor reads them back.
     */
    public static class UserDistrBean implements Parcelable{
        /**
         * distr_id : 2
         * distr_type : 2
         */

        @SerializedName("distr_id")
        private int distrId;
        @SerializedName("distr_type")
        private int distrType;

        protected UserDistrBean(Parcel in) {
            distrId = in.readInt();
            distrType = in.readInt();
        }

        public static final Creator<UserDistrBean> CREATOR = new Creator<UserDistrBean>() {
            @Override
            public UserDistrBean createFromParcel(Parcel in) {
                return new UserDistrBean(in);
            }

            @Override
            public UserDistrBean[] newArray(int size) {
                return new UserDistrBean[size];
            }
        };

        public int getDistrId() {
            return distrId;
        }

        public void setDistrId(int distrId) {
            this.distrId = distrId;
        }

        public int getDistrType() {
            return distrType;
        }

        public void setDistrType(int distrType) {
            this.distrType = distrType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(distrId);
            parcel.writeInt(distrType);
        }
    }
}
