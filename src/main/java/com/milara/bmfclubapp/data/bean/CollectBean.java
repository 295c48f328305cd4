/*
 * Carries one record deserialized by Gson, with each field tied to a snake_case JSON key through
 * SerializedName. The class has no logic beyond getters and setters, so every value is exactly
 * what the JSON held.
 */
package com.milara.bmfclubapp.data.bean;

import com.google.gson.annotations.SerializedName;

public class CollectBean {

    /**
     * Here the JSON key equals the field name, so the annotation only pins the key: renaming the
     * Java field later still reads the id key.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("uid")
    private int uid;
    /**
     * A numeric key missing from the JSON leaves its int at 0, and a missing string stays null, so
     * 0 cannot be told apart from an absent value.
     */
    @SerializedName("course_id")
    private int courseId;
    @SerializedName("favorite_type")
    private int favoriteType;
    @SerializedName("course_type")
    private int courseType;
    @SerializedName("course_name")
    private String courseName;
    @SerializedName("cover_img_url")
    private String coverImgUrl;
    @SerializedName("subject_type")
    private int subjectType;
    @SerializedName("module_name")
    private String moduleName;
    @SerializedName("module_id")
    private int moduleId;
    /**
     * is_pack is kept as an int rather than a boolean, and this class gives no meaning to its
     * values.
     */
    @SerializedName("is_pack")
    private int isPack;

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getCourseType() {
        return courseType;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public int getFavoriteType() {
        return favoriteType;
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

    public String getModuleName() {
        return moduleName;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public int getUid() {
        return uid;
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

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public void setFavoriteType(int favoriteType) {
        this.favoriteType = favoriteType;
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

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
