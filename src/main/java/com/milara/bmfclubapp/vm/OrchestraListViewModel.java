/*
 * Supplies the cached user's orchestra list through the base class's list hook, alongside an
 * integer LiveData, currentItem.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;
import com.milara.bmfclubapp.data.bean.OrchestraInfoBean;

import app.network.ApiClient;
import cache.UserCache;

public class OrchestraListViewModel  extends BaseViewModel<OrchestraInfoBean> {
    /**
     * Initialized to 0, so an observer gets a value as soon as it subscribes.
     */
    public MutableLiveData<Integer> currentItem = new MutableLiveData<>(0);

    @Override
    public LiveData<BaseApiBean<BaseApiPageBean<OrchestraInfoBean>>> getApiListResult() {
        return ApiClient.service.getOrchestraList(UserCache.getUserId());
    }
}
