/*
 * Supplies the paging base class with each page of favourites for the user id in UserCache, using
 * the page number and size the base class passes in.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;

import com.milara.bmfclubapp.base.BasePagingViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;
import com.milara.bmfclubapp.data.bean.CollectBean;

import app.network.ApiClient;

import cache.UserCache;

/**
 * Pages the current user's favourites.
 */
public class CollectListViewModel extends BasePagingViewModel<String, CollectBean> {

    @Override
    public LiveData<BaseApiBean<BaseApiPageBean<CollectBean>>> request(int pageNo, int pageSize) {
        return ApiClient.service.getFavoriteList(UserCache.getUserId(), pageNo, pageSize);
    }
}
