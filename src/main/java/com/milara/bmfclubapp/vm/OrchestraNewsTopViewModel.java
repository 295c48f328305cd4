/*
 * Fetches the current user's top list as a single result, which the base class obtains through
 * getApiResult.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;

import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.TopListBean;

import app.network.ApiClient;

import cache.UserCache;

public class OrchestraNewsTopViewModel extends BaseViewModel<TopListBean> {
    @Override
    public LiveData<BaseApiBean<TopListBean>> getApiResult() {
        return ApiClient.service.getTopList(UserCache.getUserId());
    }
}
