/*
 * Maps a category record from snake_case JSON keys through Gson, and defines the identity of a
 * category by cateId alone.
 */
package com.milara.bmfclubapp.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class CateBean {

    @SerializedName("cate_id")
    private int cateId;
    @SerializedName("cate_name")
    private String cateName;
    @SerializedName("module_id")
    private int moduleId;
    @SerializedName("module_name")
    private String moduleName;
    /**
     * orderNum is only stored; nothing in this class sorts by it.
     */
    @SerializedName("order_num")
    private int orderNum;
    @SerializedName("create_time")
    private long createTime;

    /**
     * Two instances with the same cateId are equal even if their name, module or order differ, so
     * a HashSet or a list contains check treats them as one category.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // CateBean.
        if (o == null || getClass() != o.getClass()) return false;
        CateBean cateBean = (CateBean) o;
        return cateId == cateBean.cateId;
    }

    public int getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public long getCreateTime() {
        return createTime;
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

    /**
     * Hashes cateId only, to match equals. If equals ever compares more fields, they must be added
     * here too.
     */
    @Override
    public int hashCode() {
        return Objects.hash(cateId);
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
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
}
