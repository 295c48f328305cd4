/*
 * Logs in with a code and then loads that user's info. login sends the code; on success it stores
 * the returned uid in userId, which getApiResult reads, and then calls refresh.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;

import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.UserInfoBean;

import app.network.ApiClient;

public class WXLoginViewModel extends BaseViewModel<UserInfoBean> {

    /**
     * Zero until a login succeeds, so getApiResult called before then requests user 0.
     */
    int userId;

    @Override
    public LiveData<BaseApiBean<UserInfoBean>> getApiResult() {
        return ApiClient.service.getUserInfo(userId);
    }

    public void login(String code) {
        ApiClient.service.login(0, code, 2).observeForever(baseApiBean -> {
            if (baseApiBean.isSucceeded()) {
                userId = baseApiBean.getData().getUid();
                refresh();
            } else {
                // On failure the response goes straight to the load state, and userId keeps its
                // previous value.
                sendLoadedState(baseApiBean);
            }
        });
    }
}
