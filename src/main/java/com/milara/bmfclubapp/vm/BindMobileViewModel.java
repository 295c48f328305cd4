package com.milara.bmfclubapp.vm;

import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.utils.ValidateUtils;

import app.network.ApiClient;
import cache.UserCache;

/**
 * Binds a number to the signed-in user: the code request reports under key 2, the bind under key
 * 1, and the user the server sends back goes out through data().
 */
public class BindMobileViewModel extends BaseViewModel<UserInfoBean> {

    /**
     * No loading state goes out for the code request, only its result under key 2.
     */
    public void sendSms(String mobile) {
        // op_type 1 is the bind; internal is 1 for a mainland number, as the change steps send it.
        ApiClient.service.sendSms(UserCache.getUserId(), mobile, 1, ValidateUtils.isValidPhone(mobile) ? 1 : 2)
                .observeForever(bean -> sendLoadedState(2, bean));
    }

    public void bindMobile(String mobile, String code) {
        // Key 1 marks the bind as loading; sendData then reports it and publishes the returned
        // user.
        sendLoadingState(1);
        ApiClient.service.bindMobile(UserCache.getUserId(), mobile, 0, code)
                .observeForever(bean -> sendData(1, bean, data()));
    }
}
