/*
 * Pages through the current user's MVip welfare list: each request(pageIndex, pageSize) maps
 * directly onto getMVipWelfareList with the cached user id, and the items are MVipGiftBean.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;

import com.milara.bmfclubapp.base.BasePagingViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;
import com.milara.bmfclubapp.data.bean.MVipGiftBean;

import app.network.ApiClient;
import cache.UserCache;

public class MVipGiftListViewModel extends BasePagingViewModel<String, MVipGiftBean> {
    @Override
    public LiveData<BaseApiBean<BaseApiPageBean<MVipGiftBean>>> request(int pageIndex, int pageSize) {
        return ApiClient.service.getMVipWelfareList(UserCache.getUserId(), pageIndex, pageSize);
    }
}
