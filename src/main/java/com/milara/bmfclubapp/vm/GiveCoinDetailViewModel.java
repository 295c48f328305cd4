/*
 * Pages through the current user's income and expense records of one inout type, set at
 * construction.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;

import app.network.ApiClient;

import com.milara.bmfclubapp.base.BasePagingViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;
import com.milara.bmfclubapp.data.bean.InoutBean;

import cache.UserCache;

public class GiveCoinDetailViewModel extends BasePagingViewModel<String, InoutBean> {

    int inoutType = 0;
    public GiveCoinDetailViewModel(int inoutType) {
        this.inoutType = inoutType;
    }

    @Override
    public LiveData<BaseApiBean<BaseApiPageBean<InoutBean>>> request(int page, int pageSize) {
        // The third argument is fixed at 1; only the inout type, page and page size vary between
        // requests.
        return ApiClient.service.getInoutList(UserCache.getUserId(),inoutType,1,
                page,pageSize);
    }
}
