/*
 * Fetches a single news item for the cached user through the base single-result hook, using the
 * news id given at construction.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;

import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.NewsBean;

import app.network.ApiClient;
import cache.UserCache;

public class NewsInfoViewModel extends BaseViewModel<NewsBean> {

    int newsId;

    public NewsInfoViewModel(int newsId) {
        this.newsId = newsId;
    }

    @Override
    public LiveData<BaseApiBean<NewsBean>> getApiResult() {
        return ApiClient.service.getNewsInfo(UserCache.getUserId(), newsId);
    }
}
