package com.milara.bmfclubapp.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import h2.c_2;

/**
 * Data bean for one notice, mapped from JSON and passed between components as a Parcelable.
 */
public class NoticeInfoBean implements Parcelable {
    @c_2("notice_id")
    private int noticeId;
    @c_2("notice_title")
    private String noticeTitle;
    @c_2("notice_title_sub")
    private String noticeTitleSub;
    @c_2("cover_img_url")
    private String coverImgUrl;
    private String description;
    @c_2("is_jump")
    private int isJump;
    @c_2("goods_id")
    private int goodsId;
    @c_2("goods_type")
    private int goodsType;
    @c_2("is_pack")
    private int isPack;
    @c_2("goods_name")
    private String goodsName;
    @c_2("send_time")
    private long sendTime;
    @c_2("group_id")
    private int groupId;
    @c_2("group_name")
    private String groupName;
    @c_2("group_img")
    private String groupImg;
    private int id;
    @c_2("notice_type")
    private int noticeType;
    @c_2("course_id")
    private int courseId;
    @c_2("course_title")
    private String courseTitle;
    @c_2("file_name")
    private String fileName;
    @c_2("file_type")
    private int fileType;
    @c_2("fix_content")
    private String fixContent;
    @c_2("create_time")
    private long createTime;

    /**
     * All 22 fields are read in the same order writeToParcel writes them; adding a field means
     * inserting it at the same position on both sides.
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
        // sendTime and createTime are the only long fields here; each must use readLong and
        // writeLong, or every later field is misread.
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
     * Distinct from getNoticeId; both are kept and parceled.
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
        return 0;
    }

    /**
     * Mirror of the Parcel constructor; keep both lists in step when editing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
