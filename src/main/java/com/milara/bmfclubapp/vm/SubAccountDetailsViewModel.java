/*
 * Pages through the current user's sub-account entries. The paging base class passes the page
 * number and size, and this class adds the user id from the cache.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;

import com.milara.bmfclubapp.base.BasePagingViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;
import com.milara.bmfclubapp.data.bean.SubAccountBean;

import app.network.ApiClient;

import cache.UserCache;

public class SubAccountDetailsViewModel extends BasePagingViewModel<String, SubAccountBean> {

    @Override
    public LiveData<BaseApiBean<BaseApiPageBean<SubAccountBean>>> request(int pageNo, int pageSize) {
        return ApiClient.service.getSubAccountList(UserCache.getUserId(), pageNo, pageSize);
    }
}
