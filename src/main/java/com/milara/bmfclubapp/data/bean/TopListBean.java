/*
 * Groups three lists of OrchestraNewsInfoBean that Gson decodes from the hot_data, liked_data and
 * live_data keys. A key missing from the JSON leaves its list null, so each getter may return null
 * as well as an empty list.
 */
package com.milara.bmfclubapp.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopListBean {

    @SerializedName("hot_data")
    private List<OrchestraNewsInfoBean> hotData;
    @SerializedName("liked_data")
    private List<OrchestraNewsInfoBean> likedData;
    @SerializedName("live_data")
    private List<OrchestraNewsInfoBean> liveData;



    public List<OrchestraNewsInfoBean> getHotData() {
        return hotData;
    }

    public List<OrchestraNewsInfoBean> getLikedData() {
        return likedData;
    }

    public List<OrchestraNewsInfoBean> getLiveData() {
        return liveData;
    }

    public void setHotData(List<OrchestraNewsInfoBean> hotData) {
        this.hotData = hotData;
    }

    public void setLikedData(List<OrchestraNewsInfoBean> likedData) {
        this.likedData = likedData;
    }

    public void setLiveData(List<OrchestraNewsInfoBean> liveData) {
        this.liveData = liveData;
    }
}
