/*
 * Pages through news search results for a keyword fixed at construction, sending the current user
 * id with each page request the paging base class issues.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;

import com.milara.bmfclubapp.base.BasePagingViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;
import com.milara.bmfclubapp.data.bean.OrchestraNewsInfoBean;

import app.network.ApiClient;

import cache.UserCache;

public class OrchestraSearchNewsListViewModel extends BasePagingViewModel<String, OrchestraNewsInfoBean> {
    final String keyword;

    public OrchestraSearchNewsListViewModel(String keyword) {
        super();
        this.keyword = keyword;
    }

    @Override
    public LiveData<BaseApiBean<BaseApiPageBean<OrchestraNewsInfoBean>>> request(int pageNo, int pageSize) {
        // The final keyword goes with every page, so searching for a different term needs a new
        // instance.
        return ApiClient.service.searchOrchestraNews(UserCache.getUserId(), keyword, pageNo, pageSize);
    }
}
