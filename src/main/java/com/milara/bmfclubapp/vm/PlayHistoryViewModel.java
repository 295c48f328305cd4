/*
 * Pages through the current user's play history. The paging base class supplies the page number
 * and size, and the user id is read from the cache on each request.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;

import com.milara.bmfclubapp.base.BasePagingViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;
import com.milara.bmfclubapp.data.bean.PlayHistoryBean;

import app.network.ApiClient;

import cache.UserCache;

public class PlayHistoryViewModel extends BasePagingViewModel<String, PlayHistoryBean> {

    @Override
    public LiveData<BaseApiBean<BaseApiPageBean<PlayHistoryBean>>> request(int pageNo, int pageSize) {
        return ApiClient.service.getPlayHistory(UserCache.getUserId(), pageNo, pageSize);
    }
}
