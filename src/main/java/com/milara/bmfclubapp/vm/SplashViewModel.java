/*
 * Loads the splash screen images for the current user and, during the same load, refreshes the
 * cached user info. getApiListResult starts the user info request first and then returns the image
 * list request; the two results arrive independently of each other.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;

import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;
import com.milara.bmfclubapp.data.bean.ScreenImgBean;
import com.milara.bmfclubapp.data.bean.UserInfoBean;

import app.network.ApiClient;

import cache.UserCache;

public class SplashViewModel extends BaseViewModel<ScreenImgBean> {

    @Override
    public LiveData<BaseApiBean<BaseApiPageBean<ScreenImgBean>>> getApiListResult() {
        getUserInfo();
        return ApiClient.service.getScreenImgList(UserCache.getUserId());
    }

    private void getUserInfo() {
        ApiClient.service.getUserInfo(UserCache.getUserId()).observeForever(baseApiBean -> {
            if (baseApiBean.isSucceeded()) {
                // Stored under "user_info" only on success, so a failed request keeps whatever was
                // cached before.
                UserCache.put("user_info", UserInfoBean.class, baseApiBean.getData());
            }
        });
    }

}
