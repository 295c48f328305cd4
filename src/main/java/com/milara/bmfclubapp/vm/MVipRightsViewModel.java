/*
 * Provides the MVip rights list through the base class's list hook, and fetches one right's
 * details on demand into currentInfo.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;
import com.milara.bmfclubapp.data.bean.MVipRightsInfoBean;

import app.network.ApiClient;
import cache.UserCache;

public class MVipRightsViewModel extends BaseViewModel<MVipRightsInfoBean> {
    /**
     * Filled by getRightsInfo, and keeps the last fetched detail until another call replaces it.
     */
    public MutableLiveData<MVipRightsInfoBean> currentInfo = new MutableLiveData<>();

    @Override
    public LiveData<BaseApiBean<BaseApiPageBean<MVipRightsInfoBean>>> getApiListResult() {
        return ApiClient.service.getMVipRightsList(UserCache.getUserId());
    }

    public void getRightsInfo(int rightsId) {
        // Each call adds a new permanent observer, and whichever response is delivered last is the
        // value left in currentInfo.
        ApiClient.service.getMVipRightsInfo(UserCache.getUserId(), rightsId)
                .observeForever((bean -> sendData(bean, currentInfo)));
    }
}
