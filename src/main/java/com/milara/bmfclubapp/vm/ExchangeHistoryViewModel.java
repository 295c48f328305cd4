/*
 * Pages through the current user's exchange history. It holds no state, and each request() reads
 * the user id afresh, so a user change shows on the next page load.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;

import app.network.ApiClient;

import com.milara.bmfclubapp.base.BasePagingViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;
import com.milara.bmfclubapp.data.bean.ExchangeGoodsBean;

import cache.UserCache;

public class ExchangeHistoryViewModel extends BasePagingViewModel<String, ExchangeGoodsBean> {

    @Override
    public LiveData<BaseApiBean<BaseApiPageBean<ExchangeGoodsBean>>> request(int page, int pageSize) {
        return ApiClient.service.getExchangeList(UserCache.getUserId(), page, pageSize);
    }
}
