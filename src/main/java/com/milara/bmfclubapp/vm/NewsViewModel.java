/*
 * Serves news two ways. getApiListResult returns a fixed request with 1 as the second argument
 * and, by request's argument positions, page 1 of 20. request passes 0 in that position, followed
 * by the caller's page index and size.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;

import com.milara.bmfclubapp.base.BasePagingViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;
import com.milara.bmfclubapp.data.bean.NewsBean;

import app.network.ApiClient;
import cache.UserCache;

public class NewsViewModel  extends BasePagingViewModel<NewsBean, NewsBean> {

    @Override
    public LiveData<BaseApiBean<BaseApiPageBean<NewsBean>>> getApiListResult() {
        return ApiClient.service.getNewsList(UserCache.getUserId(), 1, 1, 20);
    }

    @Override
    public LiveData<BaseApiBean<BaseApiPageBean<NewsBean>>> request(int pageIndex, int pageSize) {
        return ApiClient.service.getNewsList(UserCache.getUserId(), 0, pageIndex, pageSize);
    }
}
