/*
 * Holds one notice record that Gson fills from JSON and that Android can pass between components
 * as a Parcelable. The Parcel constructor reads twenty-two values in the same order writeToParcel
 * writes them, and the two lists must stay aligned one for one. Each getter and setter only
 * returns or replaces its own field; no field is derived from another.
 */
package com.milara.bmfclubapp.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NoticeInfoBean implements Parcelable {
    @SerializedName("notice_id")
    private int noticeId;
    @SerializedName("notice_title")
    private String noticeTitle;
    @SerializedName("notice_title_sub")
    private String noticeTitleSub;
    @SerializedName("cover_img_url")
    private String coverImgUrl;
    private String description;
    @SerializedName("is_jump")
    private int isJump;
    @SerializedName("goods_id")
    private int goodsId;
    @SerializedName("goods_type")
    private int goodsType;
    @SerializedName("is_pack")
    private int isPack;
    @SerializedName("goods_name")
    private String goodsName;
    /**
     * sendTime and createTime are the only longs. Both use writeLong/readLong at their matching
     * positions.
     */
    @SerializedName("send_time")
    private long sendTime;
    @SerializedName("group_id")
    private int groupId;
    @SerializedName("group_name")
    private String groupName;
    @SerializedName("group_img")
    private String groupImg;
    /**
     * Also unannotated, so Gson binds it to the JSON key "id". It is a separate int from noticeId,
     * and both are parcelled.
     */
    private int id;
    @SerializedName("notice_type")
    private int noticeType;
    @SerializedName("course_id")
    private int courseId;
    @SerializedName("course_title")
    private String courseTitle;
    @SerializedName("file_name")
    private String fileName;
    @SerializedName("file_type")
    private int fileType;
    @SerializedName("fix_content")
    private String fixContent;
    @SerializedName("create_time")
    private long createTime;

    /**
     * Reads each value at the position writeToParcel gave it; id, for example, is the fifteenth
     * value, between groupImg and noticeType. If a field were inserted after groupImg in the
     * writer only, this constructor would read that value into id and shift every later field.
     */
    protected NoticeInfoBean(Parcel in) {
        noticeId = in.readInt();
        noticeTitle = in.readString();
        noticeTitleSub = in.readString();
        coverImgUrl = in.readString();
        description = in.readString();
        isJump = in.readInt();
        goodsId = in.readInt();
        goodsType = in.readInt();
        isPack = in.readInt();
        goodsName = in.readString();
        sendTime = in.readLong();
        groupId = in.readInt();
        groupName = in.readString();
        groupImg = in.readString();
        id = in.readInt();
        noticeType = in.readInt();
        courseId = in.readInt();
        courseTitle = in.readString();
        fileName = in.readString();
        fileType = in.readInt();
        fixContent = in.readString();
        createTime = in.readLong();
    }

    /**
     * The runtime finds this field by the name CREATOR. createFromParcel delegates to the
     * constructor above, and newArray sizes typed arrays.
     */
    public static final Creator<NoticeInfoBean> CREATOR = new Creator<NoticeInfoBean>() {
        @Override
        public NoticeInfoBean createFromParcel(Parcel in) {
            return new NoticeInfoBean(in);
        }

        @Override
        public NoticeInfoBean[] newArray(int size) {
            return new NoticeInfoBean[size];
        }
    };

    public int getCourseId() {
        return courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileType() {
        return fileType;
    }

    public String getFixContent() {
        return fixContent;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * Returns the unannotated id field, not noticeId.
     */
    public int getId() {
        return id;
    }

    public int getIsJump() {
        return isJump;
    }

    public int getIsPack() {
        return isPack;
    }

    public int getNoticeId() {
        return noticeId;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getNoticeTitleSub() {
        return noticeTitleSub;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setFixContent(String fixContent) {
        this.fixContent = fixContent;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupImg(String groupImg) {
        this.groupImg = groupImg;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsJump(int isJump) {
        this.isJump = isJump;
    }

    public void setIsPack(int isPack) {
        this.isPack = isPack;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public void setNoticeTitleSub(String noticeTitleSub) {
        this.noticeTitleSub = noticeTitleSub;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mixes writeInt, writeString and writeLong. Each call must match the type of the read at
        // the same position in the constructor, or later values are decoded from the wrong bytes.
        dest.writeInt(noticeId);
        dest.writeString(noticeTitle);
        dest.writeString(noticeTitleSub);
        dest.writeString(coverImgUrl);
        dest.writeString(description);
        dest.writeInt(isJump);
        dest.writeInt(goodsId);
        dest.writeInt(goodsType);
        dest.writeInt(isPack);
        dest.writeString(goodsName);
        dest.writeLong(sendTime);
        dest.writeInt(groupId);
        dest.writeString(groupName);
        dest.writeString(groupImg);
        dest.writeInt(id);
        dest.writeInt(noticeType);
        dest.writeInt(courseId);
        dest.writeString(courseTitle);
        dest.writeString(fileName);
        dest.writeInt(fileType);
        dest.writeString(fixContent);
        dest.writeLong(createTime);
    }
}
