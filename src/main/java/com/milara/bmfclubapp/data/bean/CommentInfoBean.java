/*
 * Models one comment as Gson reads it from snake_case JSON keys, and lets it pass between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel form a pair: writeToParcel
 * writes 24 fields in a fixed order, and the constructor reads them back in exactly that order.
 * Both recurse through CREATOR for the nested child comments. replyComment is the one field left
 * out of that sequence, so a copy rebuilt from a parcel always has it null. The nested
 * ReplyCommentBean follows the same write-then-read pattern for two strings.
 */
package com.milara.bmfclubapp.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentInfoBean implements Parcelable {

    @SerializedName("comment_id")
    private int commentId;
    @SerializedName("course_name")
    private String courseName;
    @SerializedName("comm_uid")
    private int commUid;
    @SerializedName("comm_username")
    private String commUsername;
    @SerializedName("comm_user_portrait")
    private String commUserPortrait;
    @SerializedName("comm_content")
    private String commContent;
    @SerializedName("reply_uid")
    private int replyUid;
    @SerializedName("reply_username")
    private String replyUsername;
    @SerializedName("reply_comm_id")
    private int replyCommId;
    /**
     * is_reply arrives as an int rather than a boolean and is parceled with writeInt.
     */
    @SerializedName("is_reply")
    private int isReply;
    @SerializedName("reply_user_portrait")
    private String replyUserPortrait;
    @SerializedName("son_comment_count")
    private int sonCommentCount;
    @SerializedName("parent_comm_id")
    private int parentCommId;
    /**
     * The like count arrives as a string, not a number, and is parceled with writeString, so
     * callers must parse it before doing any arithmetic.
     */
    @SerializedName("liked_num")
    private String likedNum;
    @SerializedName("liked_status")
    private int likedStatus;
    @SerializedName("create_time")
    private long createTime;
    @SerializedName("course_id")
    private int courseId;
    @SerializedName("course_type")
    private int courseType;
    @SerializedName("file_type")
    private int fileType;
    @SerializedName("file_id")
    private int fileId;
    @SerializedName("check_state")
    private int checkState;
    @SerializedName("opt_time")
    private long optTime;
    @SerializedName("admin_user_id")
    private int adminUserId;
    /**
     * Declared as Object, so Gson fills it with its generic types: a LinkedTreeMap for a JSON
     * object, an ArrayList for an array, a String, a Double for any number, or null. Callers must
     * inspect or cast it.
     */
    @SerializedName("reply_comment")
    private Object replyComment;
    /**
     * The children are CommentInfoBean again, so both Gson and the parcel code recurse into them.
     * sonCommentCount is a separate value and is never checked against the size of this list.
     */
    @SerializedName("son_comment_list")
    private List<CommentInfoBean> sonCommentList;

    /**
     * Reads must follow the order and types of writeToParcel exactly. Swapping the readInt calls
     * for replyUid and replyCommId would silently swap their values, and mixing an int read with a
     * String read shifts every value read after it.
     */
    protected CommentInfoBean(Parcel in) {
        commentId = in.readInt();
        courseName = in.readString();
        commUid = in.readInt();
        commUsername = in.readString();
        commUserPortrait = in.readString();
        commContent = in.readString();
        replyUid = in.readInt();
        replyUsername = in.readString();
        replyCommId = in.readInt();
        isReply = in.readInt();
        replyUserPortrait = in.readString();
        sonCommentCount = in.readInt();
        // writeTypedList writes this list between sonCommentCount and parentCommId, so it must be
        // read at the same point. CREATOR rebuilds each child, and a list written as null comes
        // back null rather than empty.
        sonCommentList = in.createTypedArrayList(CommentInfoBean.CREATOR);
        parentCommId = in.readInt();
        likedNum = in.readString();
        likedStatus = in.readInt();
        // createTime and optTime are longs and must use readLong. A readInt here would consume
        // only part of the value and shift the fields after it.
        createTime = in.readLong();
        courseId = in.readInt();
        courseType = in.readInt();
        fileType = in.readInt();
        fileId = in.readInt();
        checkState = in.readInt();
        optTime = in.readLong();
        adminUserId = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances, including the children
     * inside sonCommentList. newArray only allocates an empty array of the requested size.
     */
    public static final Creator<CommentInfoBean> CREATOR = new Creator<CommentInfoBean>() {
        @Override
        public CommentInfoBean createFromParcel(Parcel in) {
            return new CommentInfoBean(in);
        }

        @Override
        public CommentInfoBean[] newArray(int size) {
            return new CommentInfoBean[size];
        }
    };

    public int getAdminUserId() {
        return adminUserId;
    }

    public int getCheckState() {
        return checkState;
    }

    public String getCommContent() {
        return commContent;
    }

    public int getCommUid() {
        return commUid;
    }

    public String getCommUserPortrait() {
        return commUserPortrait;
    }

    public String getCommUsername() {
        return commUsername;
    }

    public int getCommentId() {
        return commentId;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getCourseType() {
        return courseType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getFileId() {
        return fileId;
    }

    public int getFileType() {
        return fileType;
    }

    public int getIsReply() {
        return isReply;
    }

    public String getLikedNum() {
        return likedNum;
    }

    public int getLikedStatus() {
        return likedStatus;
    }

    public long getOptTime() {
        return optTime;
    }

    public int getParentCommId() {
        return parentCommId;
    }

    public int getReplyCommId() {
        return replyCommId;
    }

    public Object getReplyComment() {
        return replyComment;
    }

    public int getReplyUid() {
        return replyUid;
    }

    public String getReplyUserPortrait() {
        return replyUserPortrait;
    }

    public String getReplyUsername() {
        return replyUsername;
    }

    public int getSonCommentCount() {
        return sonCommentCount;
    }

    public List<CommentInfoBean> getSonCommentList() {
        return sonCommentList;
    }

    public void setAdminUserId(int adminUserId) {
        this.adminUserId = adminUserId;
    }

    public void setCheckState(int checkState) {
        this.checkState = checkState;
    }

    public void setCommContent(String commContent) {
        this.commContent = commContent;
    }

    public void setCommUid(int commUid) {
        this.commUid = commUid;
    }

    public void setCommUserPortrait(String commUserPortrait) {
        this.commUserPortrait = commUserPortrait;
    }

    public void setCommUsername(String commUsername) {
        this.commUsername = commUsername;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setIsReply(int isReply) {
        this.isReply = isReply;
    }

    public void setLikedNum(String likedNum) {
        this.likedNum = likedNum;
    }

    public void setLikedStatus(int likedStatus) {
        this.likedStatus = likedStatus;
    }

    public void setOptTime(long optTime) {
        this.optTime = optTime;
    }

    public void setParentCommId(int parentCommId) {
        this.parentCommId = parentCommId;
    }

    public void setReplyCommId(int replyCommId) {
        this.replyCommId = replyCommId;
    }

    public void setReplyComment(Object replyComment) {
        this.replyComment = replyComment;
    }

    public void setReplyUid(int replyUid) {
        this.replyUid = replyUid;
    }

    public void setReplyUserPortrait(String replyUserPortrait) {
        this.replyUserPortrait = replyUserPortrait;
    }

    public void setReplyUsername(String replyUsername) {
        this.replyUsername = replyUsername;
    }

    public void setSonCommentCount(int sonCommentCount) {
        this.sonCommentCount = sonCommentCount;
    }

    public void setSonCommentList(List<CommentInfoBean> sonCommentList) {
        this.sonCommentList = sonCommentList;
    }

    /**
     * 0 means the parcel carries no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. Any new field must be added here and at the same position in the Parcel
     * constructor, or copies rebuilt from the parcel will hold the wrong values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(commentId);
        dest.writeString(courseName);
        dest.writeInt(commUid);
        dest.writeString(commUsername);
        dest.writeString(commUserPortrait);
        dest.writeString(commContent);
        dest.writeInt(replyUid);
        dest.writeString(replyUsername);
        dest.writeInt(replyCommId);
        dest.writeInt(isReply);
        dest.writeString(replyUserPortrait);
        dest.writeInt(sonCommentCount);
        // Writes a -1 length marker for a null list. For each non-null child it calls that child's
        // writeToParcel, so the parcel grows with the total number of nested comments.
        dest.writeTypedList(sonCommentList);
        dest.writeInt(parentCommId);
        dest.writeString(likedNum);
        dest.writeInt(likedStatus);
        dest.writeLong(createTime);
        dest.writeInt(courseId);
        dest.writeInt(courseType);
        dest.writeInt(fileType);
        dest.writeInt(fileId);
        dest.writeInt(checkState);
        dest.writeLong(optTime);
        dest.writeInt(adminUserId);
    }


    /**
     * Pairs the author name and text of a reply. Gson maps them from the reply_username and
     * comm_content keys, the same key names the outer class uses.
     */
    public static class ReplyCommentBean implements Parcelable{

        @SerializedName("reply_username")
        private String replyUsername;
        @SerializedName("comm_content")
        private String commContent;

        /**
         * Reads replyUsername and then commContent, the order in which writeToParcel below writes
         * them.
         */
        protected ReplyCommentBean(Parcel in) {
            replyUsername = in.readString();
            commContent = in.readString();
        }

        /**
         * Follows the same CREATOR contract as the outer class, for this type alone.
         */
        public static final Creator<ReplyCommentBean> CREATOR = new Creator<ReplyCommentBean>() {
            @Override
            public ReplyCommentBean createFromParcel(Parcel in) {
                return new ReplyCommentBean(in);
            }

            @Override
            public ReplyCommentBean[] newArray(int size) {
                return new ReplyCommentBean[size];
            }
        };

        public String getCommContent() {
            return commContent;
        }

        public String getReplyUsername() {
            return replyUsername;
        }

        public void setCommContent(String commContent) {
            this.commContent = commContent;
        }

        public void setReplyUsername(String replyUsername) {
            this.replyUsername = replyUsername;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Either string may be null; writeString records the null, so readString returns null on
         * the reading side.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(replyUsername);
            dest.writeString(commContent);
        }
    }


}
