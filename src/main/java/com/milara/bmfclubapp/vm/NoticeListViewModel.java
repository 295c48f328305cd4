/*
 * Pages through notices filtered by type and category; both are fixed at construction and sent
 * with each request(pageIndex, pageSize).
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;

import com.milara.bmfclubapp.base.BasePagingViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;
import com.milara.bmfclubapp.data.bean.NoticeInfoBean;

import app.network.ApiClient;
import cache.UserCache;

public class NoticeListViewModel extends BasePagingViewModel<String, NoticeInfoBean> {
    private final int noticeType;
    private final int noticeCate;

    /**
     * Reads params[0] as the type and params[1] as the category, so (2, 5) gives type 2 and
     * category 5. Fewer than two values throws ArrayIndexOutOfBoundsException, and any extra
     * values are ignored.
     */
    public NoticeListViewModel(int... params) {
        this.noticeType = params[0];
        this.noticeCate = params[1];
    }

    @Override
    public LiveData<BaseApiBean<BaseApiPageBean<NoticeInfoBean>>> request(int pageIndex, int pageSize) {
        return ApiClient.service.getNoticeList(UserCache.getUserId(), noticeType, noticeCate, pageIndex, pageSize);
    }
}
