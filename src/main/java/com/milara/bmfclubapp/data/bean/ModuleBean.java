/*
 * Describes one module, which its comment calls a module entity, parsed by Gson from keys such as
 * module_id, module_name and order_num. It implements Comparable so that lists of modules sort by
 * orderNum, ascending. The layout field has no @SerializedName, so it maps only from a key named
 * "layout" or is set through setLayout.
 */
package com.milara.bmfclubapp.data.bean;

import com.google.gson.annotations.SerializedName;

//模块的实体
public class ModuleBean implements Comparable<ModuleBean> {

    @SerializedName("module_id")
    private int moduleId;

    @SerializedName("module_name")
    private String moduleName;

    @SerializedName("icon_img")
    private String iconImg;

    @SerializedName("course_count")
    private int courseCount;

    @SerializedName("subject_type")
    private int subjectType;

    @SerializedName("order_num")
    private int orderNum;

    private int layout;

    /**
     * This explicit no-arg constructor lets an instance start empty before Gson or the setters
     * fill it.
     */
    public ModuleBean() {

    }

    public int getCourseCount() {
        return courseCount;
    }

    public String getIconImg() {
        return iconImg;
    }

    public int getLayout() {
        return layout;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public void setIconImg(String iconImg) {
        this.iconImg = iconImg;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    /**
     * compareTo orders modules by orderNum, smallest first. For example, orderNum 3 against 5
     * gives 3 - 5 = -2, so the module with 3 sorts first, and equal orderNum values compare as 0.
     */
    @Override
    public int compareTo(ModuleBean moduleBean) {
        return this.getOrderNum() - moduleBean.getOrderNum();
    }
}
