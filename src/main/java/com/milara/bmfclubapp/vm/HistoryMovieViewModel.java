/*
 * Pages through the current user's show reviews for a history list; request() is the only hook,
 * and the paging base class supplies the page and page size.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;

import app.network.ApiClient;

import com.milara.bmfclubapp.base.BasePagingViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;
import com.milara.bmfclubapp.data.bean.MovieInfoBean;

import cache.UserCache;

public class HistoryMovieViewModel extends BasePagingViewModel<String, MovieInfoBean> {

    @Override
    public LiveData<BaseApiBean<BaseApiPageBean<MovieInfoBean>>> request(int page, int pageSize) {
        return ApiClient.service.getShowReviewList(UserCache.getUserId(), page,pageSize);
    }
}
