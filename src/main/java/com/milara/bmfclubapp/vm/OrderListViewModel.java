/*
 * Pages through the current user's orders of one type; the type comes from the constructor and is
 * sent with each page request.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;

import com.milara.bmfclubapp.base.BasePagingViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;
import com.milara.bmfclubapp.data.bean.OrderBean;

import app.network.ApiClient;

import cache.UserCache;

public class OrderListViewModel extends BasePagingViewModel<String, OrderBean> {

    private final int orderType;

    public OrderListViewModel(int args) {
        // The int is passed on unchanged as the order type; no range is checked here.
        this.orderType = args;
    }

    @Override
    public LiveData<BaseApiBean<BaseApiPageBean<OrderBean>>> request(int pageNo, int pageSize) {
        return ApiClient.service.getOrderList(UserCache.getUserId(), orderType, pageNo, pageSize);
    }
}
