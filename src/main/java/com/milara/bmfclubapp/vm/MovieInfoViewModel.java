/*
 * Fetches one show's details for the cached user. The show id comes from the constructor and is
 * final, so showing a different show needs a new instance.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;

import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.MovieInfoBean;

import app.network.ApiClient;
import cache.UserCache;

public class MovieInfoViewModel extends BaseViewModel<MovieInfoBean> {
    private final int showId;

    public MovieInfoViewModel(int showId) {
        this.showId = showId;
    }

    @Override
    public LiveData<BaseApiBean<MovieInfoBean>> getApiResult() {
        return ApiClient.service.getShowInfo(UserCache.getUserId(), showId);
    }
}
