/*
 * Represents one playback history record read from JSON by Gson. It records which course and
 * content were played, when, and by which user, and the nested ContentInfoBean holds details of
 * the played file. Both classes are plain holders with paired getters and setters. Neither
 * implements Parcelable, so they are passed around only as object references.
 */
package com.milara.bmfclubapp.data.bean;

import com.google.gson.annotations.SerializedName;

public class PlayHistoryBean {

    @SerializedName("content_id")
    private int contentId;
    /**
     * content_info is a nested JSON object. Without that key contentInfo stays null, while
     * contentId may still be set from the top-level content_id.
     */
    @SerializedName("content_info")
    private ContentInfoBean contentInfo;
    @SerializedName("course_id")
    private int courseId;
    @SerializedName("course_name")
    private String courseName;
    @SerializedName("course_name_sub")
    private String courseNameSub;
    @SerializedName("course_type")
    private int courseType;
    @SerializedName("cover_img_url")
    private String coverImgUrl;
    @SerializedName("id")
    private int id;
    /**
     * is_pack is an int flag carried under the same key as in OrderBean.
     */
    @SerializedName("is_pack")
    private int isPack;
    @SerializedName("module_id")
    private int moduleId;
    /**
     * play_date and play_time are both longs, and neither is converted or checked against the
     * other here.
     */
    @SerializedName("play_date")
    private long playDate;
    @SerializedName("play_time")
    private long playTime;
    @SerializedName("subject_type")
    private int subjectType;
    /**
     * uid is an int, so a JSON value outside that range makes Gson fail on the whole record.
     */
    @SerializedName("uid")
    private int uid;

    public int getContentId() {
        return contentId;
    }

    /**
     * Returns the nested object itself, which may be null, so check it before reading file
     * details.
     */
    public ContentInfoBean getContentInfo() {
        return contentInfo;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseNameSub() {
        return courseNameSub;
    }

    public int getCourseType() {
        return courseType;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public int getId() {
        return id;
    }

    public int getIsPack() {
        return isPack;
    }

    public int getModuleId() {
        return moduleId;
    }

    public long getPlayDate() {
        return playDate;
    }

    public long getPlayTime() {
        return playTime;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public int getUid() {
        return uid;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setContentInfo(ContentInfoBean contentInfo) {
        this.contentInfo = contentInfo;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseNameSub(String courseNameSub) {
        this.courseNameSub = courseNameSub;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsPack(int isPack) {
        this.isPack = isPack;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setPlayDate(long playDate) {
        this.playDate = playDate;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Being static, it needs no enclosing PlayHistoryBean instance, so Gson or any caller can
     * build it on its own from the content_info object.
     */
    public static class ContentInfoBean {

        @SerializedName("description")
        private String description;
        @SerializedName("file_cover_img_url")
        private String fileCoverImgUrl;
        @SerializedName("file_name")
        private String fileName;
        /**
         * file_type is a bare int, and no constants that name its values appear in this class.
         */
        @SerializedName("file_type")
        private int fileType;

        public String getDescription() {
            return description;
        }

        public String getFileCoverImgUrl() {
            return fileCoverImgUrl;
        }

        public String getFileName() {
            return fileName;
        }

        public int getFileType() {
            return fileType;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFileCoverImgUrl(String fileCoverImgUrl) {
            this.fileCoverImgUrl = fileCoverImgUrl;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }
    }

}
