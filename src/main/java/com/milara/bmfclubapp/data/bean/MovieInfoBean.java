/*
 * Holds one show record that Gson fills from the JSON keys given in each @SerializedName, and that
 * Android can pass between components as a Parcelable. The Parcel constructor and writeToParcel
 * must read and write the same fields in the same order, because a Parcel carries values by
 * position, not by name. Most getters return their field as stored. getFileUrl instead splits the
 * stored string on "$$" and returns what HtmlUtils.decrypt builds from the parts.
 */
package com.milara.bmfclubapp.data.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.milara.bmfclubapp.utils.HtmlUtils;
import com.milara.bmfclubapp.utils.LogUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MovieInfoBean implements Parcelable {
    /**
     * Gson reads and writes this field under the JSON key named in the annotation. A key missing
     * from the JSON leaves the field at its Java default, 0 for numbers and null for strings and
     * lists.
     */
    @SerializedName("show_id")
    private int showId;
    @SerializedName("show_name")
    private String showName;
    @SerializedName("file_type")
    private int fileType;
    @SerializedName("file_source")
    private int fileSource;
    @SerializedName("file_url")
    private String fileUrl;
    @SerializedName("cover_img_url")
    private String coverImgUrl;
    @SerializedName("live_code")
    private String liveCode;
    @SerializedName("description")
    private String description;
    /**
     * startTime, endTime and playbackEndTime are longs and go through writeLong/readLong.
     * Switching one of them to an int call on only one side would shift every field after it.
     */
    @SerializedName("start_time")
    private long startTime;
    @SerializedName("end_time")
    private long endTime;
    @SerializedName("playback")
    private int playback;
    @SerializedName("playback_end_time")
    private long playbackEndTime;
    @SerializedName("live_type")
    private int liveType;
    @SerializedName("is_online")
    private int isOnline;
    @SerializedName("show_state")
    private int showState;
    @SerializedName("order_state")
    private int orderState;
    @SerializedName("tag_ids")
    private List<Integer> tagIds;
    @SerializedName("tag_names")
    private List<String> tagNames;

    /**
     * Rebuilds the bean by reading values in exactly the order writeToParcel wrote them. Each read
     * pairs with the write at the same position, so a new parcelled field needs a read and a write
     * inserted at matching spots.
     */
    protected MovieInfoBean(Parcel in) {
        showId = in.readInt();
        showName = in.readString();
        fileType = in.readInt();
        fileSource = in.readInt();
        fileUrl = in.readString();
        coverImgUrl = in.readString();
        liveCode = in.readString();
        description = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        playback = in.readInt();
        playbackEndTime = in.readLong();
        liveType = in.readInt();
        isOnline = in.readInt();
        showState = in.readInt();
        orderState = in.readInt();
        // createStringArrayList returns null when writeStringList was given null. A null tagNames
        // therefore comes back null, not as an empty list.
        tagNames = in.createStringArrayList();
    }

    /**
     * Android finds this static field by the name CREATOR when unparcelling. createFromParcel
     * defers to the protected constructor, and newArray lets a Parcel allocate typed arrays of
     * this bean.
     */
    public static final Creator<MovieInfoBean> CREATOR = new Creator<MovieInfoBean>() {
        @Override
        public MovieInfoBean createFromParcel(Parcel in) {
            return new MovieInfoBean(in);
        }

        @Override
        public MovieInfoBean[] newArray(int size) {
            return new MovieInfoBean[size];
        }
    };

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getDescription() {
        return description;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getFileSource() {
        return fileSource;
    }

    public int getFileType() {
        return fileType;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either case returns "" without calling
     * decrypt. Otherwise the stored value is split and its first and second parts are passed to
     * decrypt as its first and third arguments.
     */
    public String getFileUrl() {
        if (TextUtils.isEmpty(fileUrl)) {
            return "";
        }
        // the stored value holds two parts joined by "$$" that are decrypted with the key
        String[] urls = fileUrl.split("\\$\\$");
        // The pattern above escapes each "$" because a bare "$" is an end-of-input anchor in a
        // regex. Example: "AAA$$BBB" splits into ["AAA", "BBB"]. split drops trailing empty
        // strings, so "AAA" or "AAA$$" yields one element, and urls[1] then throws
        // ArrayIndexOutOfBoundsException. Parts after the second are ignored.
        String videoUrl = HtmlUtils.decrypt(urls[0], "YOUR_CIPHER_KEY_", urls[1]);
        LogUtils.logInfo("VIDEO_URL:" + videoUrl);
        // Nothing is cached, so each call repeats the split, the decrypt and the log line.
        return videoUrl;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public String getLiveCode() {
        return liveCode;
    }

    public int getLiveType() {
        return liveType;
    }

    public int getOrderState() {
        return orderState;
    }

    public int getPlayback() {
        return playback;
    }

    public long getPlaybackEndTime() {
        return playbackEndTime;
    }

    public int getShowId() {
        return showId;
    }

    public String getShowName() {
        return showName;
    }

    public int getShowState() {
        return showState;
    }

    public long getStartTime() {
        return startTime;
    }

    public List<Integer> getTagIds() {
        return tagIds;
    }

    public List<String> getTagNames() {
        return tagNames;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(long endTtime) {
        this.endTime = endTtime;
    }

    public void setFileSource(int fileSource) {
        this.fileSource = fileSource;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    /**
     * Stores the value raw. getFileUrl expects the "$$"-joined form, so a value without "$$" makes
     * that getter throw.
     */
    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public void setLiveCode(String liveCode) {
        this.liveCode = liveCode;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public void setPlayback(int playback) {
        this.playback = playback;
    }

    public void setPlaybackEndTime(long playbackEndTime) {
        this.playbackEndTime = playbackEndTime;
    }

    public void setShowId(int showId) {
        this.showId = showId;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setShowState(int showState) {
        this.showState = showState;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTagIds(List<Integer> tagIds) {
        this.tagIds = tagIds;
    }

    public void setTagNames(List<String> tagNames) {
        this.tagNames = tagNames;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, the only case Parcelable flags here.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fileUrl in its stored, undecrypted form, not through getFileUrl, so parcelling
        // never runs decrypt.
        dest.writeInt(showId);
        dest.writeString(showName);
        dest.writeInt(fileType);
        dest.writeInt(fileSource);
        dest.writeString(fileUrl);
        dest.writeString(coverImgUrl);
        dest.writeString(liveCode);
        dest.writeString(description);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(playback);
        dest.writeLong(playbackEndTime);
        dest.writeInt(liveType);
        dest.writeInt(isOnline);
        dest.writeInt(showState);
        dest.writeInt(orderState);
        dest.writeStringList(tagNames);
    }
}
