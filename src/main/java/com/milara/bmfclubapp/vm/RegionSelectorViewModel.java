/*
 * Loads region lists for a selector. getApiResult fetches the first list for the current user with
 * fixed codes. getRegionInfoList fetches a list for a given id, parent code and type code, and
 * pushes each result through sendData to the same observers.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.RegionBean;

import app.network.ApiClient;

import cache.UserCache;

import java.util.List;

/**
 * 筛选地区
 */
public class RegionSelectorViewModel extends BaseViewModel<List<RegionBean>> {

    /**
     * Index of the selected item, starting at 0.
     */
    public MutableLiveData<Integer> currentItem = new MutableLiveData<>(0);

    @Override
    public LiveData<BaseApiBean<List<RegionBean>>> getApiResult() {
        return ApiClient.service.getRegionList(UserCache.getUserId(), "10", "");
    }

    public void getRegionInfoList(int id, String parentCode, String typeCode) {
        // Results go into the same data stream as the first load, so observers cannot tell which
        // call produced a value.
        ApiClient.service.getRegionList(id, parentCode, typeCode).observeForever(bean -> sendData(bean));
    }
}
