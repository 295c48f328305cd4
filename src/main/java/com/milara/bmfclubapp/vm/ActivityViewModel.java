/*
 * Serves the events tab. It supplies paged events through the base class's request and fetches the
 * banner list for focus position 2.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.milara.bmfclubapp.base.BasePagingViewModel;
import com.milara.bmfclubapp.data.bean.ActivityBean;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;
import com.milara.bmfclubapp.data.bean.FocusBean;

import app.network.ApiClient;
import cache.UserCache;

import java.util.List;

/**
 * Events tab: the focus banner of the events position (2) and the paged events.
 */
public class ActivityViewModel extends BasePagingViewModel<FocusBean, ActivityBean> {
    public final MutableLiveData<List<FocusBean>> focusList = listData();

    public void getBanner() {
        // The LiveData is watched with observeForever, so the banner result is delivered without
        // any lifecycle owner.
        ApiClient.service.getFocusList(2).observeForever(this::sendListData);
    }

    @Override
    public LiveData<BaseApiBean<BaseApiPageBean<ActivityBean>>> request(int pageIndex, int pageSize) {
        // Each page is fetched for the user id in UserCache, with the index and size the base
        // pager passes in.
        return ApiClient.service.getActivityList(UserCache.getUserId(), pageIndex, pageSize);
    }
}
