/*
 * Saves a new user address and reports the result under load-state key 5.
 */
package com.milara.bmfclubapp.vm;

import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.InsertLastIdBean;

import app.network.ApiClient;

public class UserAddressAddViewModel extends BaseViewModel<InsertLastIdBean> {

    public static final int KEY_SAVE_ADDRESS = 5;

    public void addUserAddress(int userId, String receiver, String tel, String provinceCode, String cityCode,
                               String districtCode, String detailAddress) {
        // Loading is sent before the request, and the loaded state carrying the response follows
        // when it arrives. Both use KEY_SAVE_ADDRESS, so the UI can pair them.
        sendLoadingState(KEY_SAVE_ADDRESS);
        ApiClient.service.addUserAddress(userId, receiver, tel, provinceCode, cityCode, districtCode,
                detailAddress).observeForever(bean -> sendLoadedState(KEY_SAVE_ADDRESS, bean));
    }
}
