/*
 * Pages through a music group's news list, filtered by a group id and a news type given to the
 * constructor. The paging base class calls request with each page number and size.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;

import com.milara.bmfclubapp.base.BasePagingViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;
import com.milara.bmfclubapp.data.bean.OrchestraNewsInfoBean;

import app.network.ApiClient;

import cache.UserCache;

public class OrchestraNewsListViewModel extends BasePagingViewModel<String, OrchestraNewsInfoBean> {
    final int groupId;
    final int newsType;

    /**
     * Expects at least two ints: args[0] is the group id and args[1] the news type. Fewer throws
     * ArrayIndexOutOfBoundsException.
     */
    public OrchestraNewsListViewModel(int... args) {
        super();
        this.groupId = args[0];
        this.newsType = args[1];
    }

    @Override
    public LiveData<BaseApiBean<BaseApiPageBean<OrchestraNewsInfoBean>>> request(int pageNo, int pageSize) {
        return ApiClient.service.getGroupNewsList(UserCache.getUserId(), groupId, newsType, pageNo, pageSize);
    }
}
