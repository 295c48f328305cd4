/*
 * Pages through the current user's saved addresses and can delete one, reporting the delete result
 * under load-state key 5.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;

import com.milara.bmfclubapp.base.BasePagingViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;
import com.milara.bmfclubapp.data.bean.UserAddressBean;

import app.network.ApiClient;

import cache.UserCache;

public class UserAddressListViewModel extends BasePagingViewModel<String, UserAddressBean> {

    public static final int KEY_DEL_ADDRESS = 5;

    public void delUserAddress(String addressId) {
        // Only a loaded state carrying the response is sent; this method does not reload the list.
        ApiClient.service.deleteUserAddress(UserCache.getUserId(), addressId).observeForever(bean ->
                sendLoadedState(KEY_DEL_ADDRESS, bean));
    }

    @Override
    public LiveData<BaseApiBean<BaseApiPageBean<UserAddressBean>>> request(int pageNo, int pageSize) {
        return ApiClient.service.getUserAddressList(UserCache.getUserId(), pageNo, pageSize);
    }
}
