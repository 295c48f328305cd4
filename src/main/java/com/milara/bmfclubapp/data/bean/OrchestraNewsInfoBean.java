/*
 * Holds one news item as Gson reads it from JSON, and lets it travel between Android components as
 * a Parcelable. Most getters and setters pass a single field straight through. getFileUrl is the
 * exception: it turns the stored file_url into a usable address by splitting it and handing the
 * parts to HtmlUtils.decrypt. writeToParcel and the Parcel constructor must keep the same field
 * order and types, because a Parcel is read back by position and not by name.
 */
package com.milara.bmfclubapp.data.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.milara.bmfclubapp.utils.HtmlUtils;
import com.milara.bmfclubapp.utils.LogUtils;

import java.util.List;

import app.network.GoodsFilter;

public class OrchestraNewsInfoBean implements Parcelable {


    @SerializedName("news_id")  private int newsId;
    @SerializedName("group_id")  private int groupId;
    @SerializedName("group_name")  private String groupName;
    @SerializedName("group_img")  private String groupImg;
    @SerializedName("news_name")  private String newsName;
    @SerializedName("intro")  private String intro;
    @SerializedName("cover_img")  private String coverImg;
    @SerializedName("content")  private String content;
    /**
     * Flags such as is_online, recommend, is_jump, playback, liked_status and is_follow arrive as
     * ints rather than booleans, so code reading them compares numbers.
     */
    @SerializedName("is_online")  private int isOnline;
    /**
     * Times such as online_time, recommend_time, start_time and create_time are held as long, and
     * nothing in this class converts or formats them.
     */
    @SerializedName("online_time")  private long onlineTime;
    @SerializedName("recommend")  private int recommend;
    @SerializedName("recommend_time")  private long recommendTime;
    @SerializedName("news_type")  private int newsType;
    @SerializedName("live_state")  private int liveState;
    @SerializedName("file_type")  private int fileType;
    @SerializedName("file_url")  private String fileUrl;
    @SerializedName("is_jump")  private int isJump;
    @SerializedName("jump_url")  private String jumpUrl;
    @SerializedName("playback")  private int playback;
    @SerializedName("playback_end_time")  private long playbackEndTime;
    @SerializedName("live_type")  private int liveType;
    @SerializedName("start_time")  private long startTime;
    @SerializedName("end_time")  private long endTime;
    @SerializedName("liked_num")  private int likedNum;
    /**
     * hot_num is a String, unlike the int liked_num, so it is kept as the server's text and never
     * parsed here.
     */
    @SerializedName("hot_num")  private String hotNum;
    @SerializedName("liked_status")  private int likedStatus;
    @SerializedName("is_follow")  private int isFollow;
    @SerializedName("create_time")  private long createTime;
    /**
     * Gson fills goods_list from a JSON array; when the key is absent the field stays null.
     */
    @SerializedName("goods_list")  private List<GoodsFilter> goodsList;



    public String getContent() {
        return content;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getFileType() {
        return fileType;
    }

    /**
     * Returns the decrypted address of the media file. A null or empty file_url yields an empty
     * string, so callers never get null from this getter.
     */
    public String getFileUrl() {
       if(TextUtils.isEmpty(fileUrl)){
           return "";
       }
        // fileUrl holds two parts joined by "$$", both passed to the decryption with the key
        String [] videoUrl = fileUrl.split("\\$\\$");
        // The first part and the fixed key go in as the first two arguments and the second part as
        // the third; whatever decrypt returns is the getter's result.
        String url = HtmlUtils.decrypt(videoUrl[0],"YOUR_URL_KEY",videoUrl[1]);
        LogUtils.logInfo("VIDEO_URL:"+url);
        return url;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this bean.
     */
    public List<GoodsFilter> getGoodsList() {
        return goodsList;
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

    public String getHotNum() {
        return hotNum;
    }

    public String getIntro() {
        return intro;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getIsJump() {
        return isJump;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getLikedNum() {
        return likedNum;
    }

    public int getLikedStatus() {
        return likedStatus;
    }

    public int getLiveState() {
        return liveState;
    }

    public int getLiveType() {
        return liveType;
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

    public long getOnlineTime() {
        return onlineTime;
    }

    public int getPlayback() {
        return playback;
    }

    public long getPlaybackEndTime() {
        return playbackEndTime;
    }

    public int getRecommend() {
        return recommend;
    }

    public long getRecommendTime() {
        return recommendTime;
    }

    public long getStartTime() {
        return startTime;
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

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setGoodsList(List<GoodsFilter> goodsList) {
        this.goodsList = goodsList;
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

    public void setHotNum(String hotNum) {
        this.hotNum = hotNum;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsJump(int isJump) {
        this.isJump = isJump;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLikedNum(int likedNum) {
        this.likedNum = likedNum;
    }

    public void setLikedStatus(int likedStatus) {
        this.likedStatus = likedStatus;
    }

    public void setLiveState(int liveState) {
        this.liveState = liveState;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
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

    public void setOnlineTime(long onlineTime) {
        this.onlineTime = onlineTime;
    }

    public void setPlayback(int playback) {
        this.playback = playback;
    }

    public void setPlaybackEndTime(long playbackEndTime) {
        this.playbackEndTime = playbackEndTime;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setRecommendTime(long recommendTime) {
        this.recommendTime = recommendTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * 0 tells Android that the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.newsId);
        dest.writeInt(this.groupId);
        dest.writeString(this.groupName);
        dest.writeString(this.groupImg);
        dest.writeString(this.newsName);
        dest.writeString(this.intro);
        dest.writeString(this.coverImg);
        dest.writeString(this.content);
        dest.writeInt(this.isOnline);
        dest.writeLong(this.onlineTime);
        dest.writeInt(this.recommend);
        dest.writeLong(this.recommendTime);
        dest.writeInt(this.newsType);
        dest.writeInt(this.liveState);
        dest.writeInt(this.fileType);
        dest.writeString(this.fileUrl);
        dest.writeInt(this.isJump);
        dest.writeString(this.jumpUrl);
        dest.writeInt(this.playback);
        dest.writeLong(this.playbackEndTime);
        dest.writeInt(this.liveType);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeInt(this.likedNum);
        dest.writeString(this.hotNum);
        dest.writeInt(this.likedStatus);
        dest.writeInt(this.isFollow);
        dest.writeLong(this.createTime);
    }

    /**
     * Rebuilds a bean by reading values back in the same order writeToParcel wrote them. A String
     * written as null comes back as null.
     */
    protected OrchestraNewsInfoBean(Parcel in) {
        this.newsId = in.readInt();
        this.groupId = in.readInt();
        this.groupName = in.readString();
        this.groupImg = in.readString();
        this.newsName = in.readString();
        this.intro = in.readString();
        this.coverImg = in.readString();
        this.content = in.readString();
        this.isOnline = in.readInt();
        this.onlineTime = in.readLong();
        this.recommend = in.readInt();
        this.recommendTime = in.readLong();
        this.newsType = in.readInt();
        this.liveState = in.readInt();
        this.fileType = in.readInt();
        this.fileUrl = in.readString();
        this.isJump = in.readInt();
        this.jumpUrl = in.readString();
        this.playback = in.readInt();
        this.playbackEndTime = in.readLong();
        this.liveType = in.readInt();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.likedNum = in.readInt();
        this.hotNum = in.readString();
        this.likedStatus = in.readInt();
        this.isFollow = in.readInt();
        this.createTime = in.readLong();
    }

    /**
     * Android looks up CREATOR by name to unparcel this type. createFromParcel delegates to the
     * protected constructor, and newArray only allocates an empty array of the given size.
     */
    public static final Creator<OrchestraNewsInfoBean> CREATOR = new Creator<OrchestraNewsInfoBean>() {
        @Override
        public OrchestraNewsInfoBean createFromParcel(Parcel source) {
            return new OrchestraNewsInfoBean(source);
        }

        @Override
        public OrchestraNewsInfoBean[] newArray(int size) {
            return new OrchestraNewsInfoBean[size];
        }
    };
}
