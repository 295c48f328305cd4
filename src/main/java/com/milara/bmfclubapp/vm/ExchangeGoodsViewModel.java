/*
 * Pages through exchangeable goods for the current user, filtered by an exchange id and a goods
 * type given at construction; the paging base class calls request() for each page.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;

import app.network.ApiClient;

import com.milara.bmfclubapp.base.BasePagingViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;
import com.milara.bmfclubapp.data.bean.ExchangeGoodsBean;

import cache.UserCache;

public class ExchangeGoodsViewModel extends BasePagingViewModel<String, ExchangeGoodsBean> {

    private final int exchangeId;
    private final int goodsTYpe;

    /**
     * ids must hold at least two values, the exchange id first and the goods type second; fewer
     * throws ArrayIndexOutOfBoundsException.
     */
    public ExchangeGoodsViewModel(int ...ids) {
        this.exchangeId = ids[0];
        this.goodsTYpe= ids[1];
    }

    @Override
    public LiveData<BaseApiBean<BaseApiPageBean<ExchangeGoodsBean>>> request(int page, int pageSize) {
        return ApiClient.service.getExchangeGoodsList(UserCache.getUserId(),
                exchangeId,goodsTYpe,page,pageSize);
    }
}
