/*
 * Submits an MVip registration for the cached user and reloads the cached user info. The
 * registration result goes through sendData into the base class's own result holder, typed
 * InsertLastIdBean.
 */
package com.milara.bmfclubapp.vm;

import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.InsertLastIdBean;
import com.milara.bmfclubapp.data.bean.UserInfoBean;

import app.network.ApiClient;
import cache.UserCache;

import java.util.List;

public class MVipRegisterViewModel extends BaseViewModel<InsertLastIdBean> {

    public void getUserInfo() {
        ApiClient.service.getUserInfo(UserCache.getUserId())
                .observeForever((bean -> {
                    if (bean.isSucceeded()) {
                        UserCache.put("user_info", UserInfoBean.class, bean.getData());
                    }
                }));
    }

    public void register(String type, String number, String date, List<String> attach) {
        // The type, number, date and attachment list are passed through as given; nothing is
        // validated here.
        ApiClient.service.registerMVip(UserCache.getUserId(), type, number, date, attach)
                .observeForever((bean -> sendData(bean)));
    }
}
