/*
 * Pages through the current user's MVip exchange records by forwarding each request(pageIndex,
 * pageSize) to getMVipExchList with the cached user id, producing MVipExchBean items.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;

import com.milara.bmfclubapp.base.BasePagingViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;
import com.milara.bmfclubapp.data.bean.MVipExchBean;

import app.network.ApiClient;
import cache.UserCache;

public class MVipWelfareGetListViewModel extends BasePagingViewModel<String, MVipExchBean> {
    @Override
    public LiveData<BaseApiBean<BaseApiPageBean<MVipExchBean>>> request(int pageIndex, int pageSize) {
        return ApiClient.service.getMVipExchList(UserCache.getUserId(), pageIndex, pageSize);
    }
}
