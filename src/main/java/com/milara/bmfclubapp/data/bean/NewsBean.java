/*
 * Carries one news record that Gson fills from the JSON keys named in @SerializedName, and that
 * Android can pass between components as a Parcelable. The Parcel is written and read field by
 * field in one fixed order, twelve values from newsId to isPack, and both sides must change
 * together. Every getter returns its field unchanged.
 */
package com.milara.bmfclubapp.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NewsBean implements Parcelable {
    @SerializedName("news_id")
    private int newsId;
    @SerializedName("news_name")
    private String newsName;
    @SerializedName("cover_img")
    private String coverImg;
    @SerializedName("content")
    private String content;
    @SerializedName("news_type")
    private int newsType;
    @SerializedName("file_type")
    private int fileType;
    @SerializedName("file_url")
    private String fileUrl;
    /**
     * createTime is the only long. It goes through writeLong/readLong, so treating it as an int on
     * either side would misalign isJump and every field after it.
     */
    @SerializedName("create_time")
    private long createTime;
    @SerializedName("is_jump")
    private int isJump;
    @SerializedName("goods_id")
    private int goodsId;
    @SerializedName("goods_type")
    private int goodsType;
    @SerializedName("is_pack")
    private int isPack;

    /**
     * Reads in the order writeToParcel writes. Strings written as null come back null, while ints
     * and longs always carry a value.
     */
    protected NewsBean(Parcel in) {
        newsId = in.readInt();
        newsName = in.readString();
        coverImg = in.readString();
        content = in.readString();
        newsType = in.readInt();
        fileType = in.readInt();
        fileUrl = in.readString();
        createTime = in.readLong();
        isJump = in.readInt();
        goodsId = in.readInt();
        goodsType = in.readInt();
        isPack = in.readInt();
    }

    /**
     * The Android runtime looks this field up by the name CREATOR, so renaming or removing it
     * breaks unparcelling of NewsBean.
     */
    public static final Creator<NewsBean> CREATOR = new Creator<NewsBean>() {
        @Override
        public NewsBean createFromParcel(Parcel in) {
            return new NewsBean(in);
        }

        @Override
        public NewsBean[] newArray(int size) {
            return new NewsBean[size];
        }
    };

    public String getContent() {
        return content;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getFileType() {
        return fileType;
    }

    /**
     * Unlike MovieInfoBean.getFileUrl, returns the stored string as is, with no splitting or
     * decryption.
     */
    public String getFileUrl() {
        return fileUrl;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public int getIsJump() {
        return isJump;
    }

    public int getIsPack() {
        return isPack;
    }

    public int getNewsId() {
        return newsId;
    }

    public String getNewsName() {
        return newsName;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setIsJump(int isJump) {
        this.isJump = isJump;
    }

    public void setIsPack(int isPack) {
        this.isPack = isPack;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public void setNewsName(String newsName) {
        this.newsName = newsName;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(newsId);
        dest.writeString(newsName);
        dest.writeString(coverImg);
        dest.writeString(content);
        dest.writeInt(newsType);
        dest.writeInt(fileType);
        dest.writeString(fileUrl);
        dest.writeLong(createTime);
        dest.writeInt(isJump);
        dest.writeInt(goodsId);
        dest.writeInt(goodsType);
        dest.writeInt(isPack);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no parcelled field is a file descriptor.
        return 0;
    }
}
