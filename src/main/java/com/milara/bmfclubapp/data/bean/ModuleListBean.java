/*
 * Holds two module lists from one response, the index_list and nav_list keys, each as ModuleBean
 * items. Either list is null when its key is absent.
 */
package com.milara.bmfclubapp.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//模块列表的实体
public class ModuleListBean {

    @SerializedName("index_list")
    private List<ModuleBean> indexList;

    @SerializedName("nav_list")
    private List<ModuleBean> navList;

    public List<ModuleBean> getIndexList() {
        return indexList;
    }

    public List<ModuleBean> getNavList() {
        return navList;
    }

    public void setIndexList(List<ModuleBean> indexList) {
        this.indexList = indexList;
    }

    public void setNavList(List<ModuleBean> navList) {
        this.navList = navList;
    }
}
