/*
 * Holds one page of MovieInfoBean results in the same shape as BaseApiPageBean, plus a single
 * curShow movie. Gson reads curShow from the cur_show key, while the other fields match JSON keys
 * by their Java names.
 */
package com.milara.bmfclubapp.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @file: MovieInfoBean对象的数据集合
 */
public class CinemaApiPageBean {

    private List<MovieInfoBean> data;
    private int totalPage;
    private int currentPage;
    private int totalCount;
    private int count;
    @SerializedName("cur_show")
    private MovieInfoBean curShow;//正在播放的影片

    public Integer getCount() {
        return count;
    }

    public MovieInfoBean getCurShow() {
        return curShow;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public List<MovieInfoBean> getData() {
        return data;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    /**
     * Integer setters unbox into int fields, so a null argument throws NullPointerException. A
     * counter that is never set reads back as 0.
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    public void setCurShow(MovieInfoBean curShow) {
        this.curShow = curShow;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setData(List<MovieInfoBean> data) {
        this.data = data;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }
}
