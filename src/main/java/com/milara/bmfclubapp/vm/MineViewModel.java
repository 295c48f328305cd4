/*
 * Loads the cached user's profile as this screen's single result, by returning getUserInfo from
 * the base class's getApiResult hook.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;

import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.UserInfoBean;

import app.network.ApiClient;
import cache.UserCache;

public class MineViewModel extends BaseViewModel<UserInfoBean> {
    @Override
    public LiveData<BaseApiBean<UserInfoBean>> getApiResult() {
        return ApiClient.service.getUserInfo(UserCache.getUserId());
    }
}
