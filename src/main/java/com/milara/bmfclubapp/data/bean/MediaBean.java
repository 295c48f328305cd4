/*
 * Holds one media item, which its comment calls material, parsed by Gson from keys such as
 * file_id, file_url and cover_img_url. It implements Parcelable for passing between Android
 * components. The file URL is stored in an encoded form. getFileUrl splits and decrypts it on
 * every call, while writeToParcel and setFileUrl keep the stored form, so a parcelled copy still
 * needs getFileUrl to read it. toString prints only the id and name.
 */
package com.milara.bmfclubapp.data.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.milara.bmfclubapp.utils.HtmlUtils;
import com.milara.bmfclubapp.utils.LogUtils;

import com.google.gson.annotations.SerializedName;

//素材的实体
public class MediaBean implements Parcelable {

    @SerializedName("file_id")
    private int fileId;

    @SerializedName("file_name")
    private String fileName;

    @SerializedName("description")
    private String description;

    @SerializedName("file_url")
    private String fileUrl;

    /**
     * The file type, preview and chorus values are raw ints stored without interpretation.
     */
    @SerializedName("file_type")
    private int fileType;

    @SerializedName("cover_img_url")
    private String coverImgUrl;

    @SerializedName("preview")
    private int preview;

    @SerializedName("chorus")
    private int chorus;

    public int getChorus() {
        return chorus;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getDescription() {
        return description;
    }

    public int getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileType() {
        return fileType;
    }

    /**
     * getFileUrl returns "" for a null or empty stored value. Otherwise it decodes the stored
     * string afresh on each call instead of caching the result.
     */
    public String getFileUrl() {
        if (TextUtils.isEmpty(fileUrl)) {
            return "";
        }
        // The dollar signs are escaped because split takes a regex. A non-empty value must contain
        // "$$", so that index 1 exists for the next line.
        String[] tempStrs = fileUrl.split("\\$\\$");
        // The part before "$$" goes to HtmlUtils.decrypt as its first argument, and the part after
        // it goes as the third argument.
        String strDecrypt = HtmlUtils.decrypt(tempStrs[0], "YOUR_AES_KEY_16B", tempStrs[1]);
        // The decoded URL is logged on every call before it is returned.
        LogUtils.logInfo("VIDEO_URL:" + strDecrypt);
        return strDecrypt;
    }

    public int getPreview() {
        return preview;
    }

    public void setChorus(int chorus) {
        this.chorus = chorus;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setPreview(int preview) {
        this.preview = preview;
    }

    /**
     * The fields are read in declaration order and must mirror writeToParcel, which is int,
     * String, String, String, int, String, int, int.
     */
    protected MediaBean(Parcel in) {
        fileId = in.readInt();
        fileName = in.readString();
        description = in.readString();
        fileUrl = in.readString();
        fileType = in.readInt();
        coverImgUrl = in.readString();
        preview = in.readInt();
        chorus = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel, and the name and static modifier
     * are required for that lookup.
     */
    public static final Creator<MediaBean> CREATOR = new Creator<MediaBean>() {
        @Override
        public MediaBean createFromParcel(Parcel in) {
            return new MediaBean(in);
        }

        @Override
        public MediaBean[] newArray(int size) {
            return new MediaBean[size];
        }
    };

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fileId);
        dest.writeString(fileName);
        dest.writeString(description);
        // The raw stored fileUrl is written, not the decrypted result of getFileUrl, so a round
        // trip keeps the encoded form intact.
        dest.writeString(fileUrl);
        dest.writeInt(fileType);
        dest.writeString(coverImgUrl);
        dest.writeInt(preview);
        dest.writeInt(chorus);
    }

    @Override
    public String toString() {
        // Only fileId and fileName appear in the output, and the other fields are left out.
        return "MediaBean{" +
                "fileId=" + fileId +
                ", fileName='" + fileName + '\'' +
                '}';
    }
}
