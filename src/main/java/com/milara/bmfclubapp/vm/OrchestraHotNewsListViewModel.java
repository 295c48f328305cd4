/*
 * Pages through hot orchestra news for the cached user, forwarding each request's page index and
 * size to getHotOrchestraNews and yielding OrchestraNewsInfoBean items.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;

import com.milara.bmfclubapp.base.BasePagingViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;
import com.milara.bmfclubapp.data.bean.OrchestraNewsInfoBean;

import app.network.ApiClient;
import cache.UserCache;

public class OrchestraHotNewsListViewModel  extends BasePagingViewModel<String, OrchestraNewsInfoBean> {

    @Override
    public LiveData<BaseApiBean<BaseApiPageBean<OrchestraNewsInfoBean>>> request(int pageIndex, int pageSize) {
        return ApiClient.service.getHotOrchestraNews(UserCache.getUserId(), pageIndex, pageSize);
    }
}
