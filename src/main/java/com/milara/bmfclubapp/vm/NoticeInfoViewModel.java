/*
 * Fetches one notice's details for the cached user. The notice id is supplied once at construction
 * and passed to getNoticeInfo from the base single-result hook.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;

import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.NoticeInfoBean;

import app.network.ApiClient;
import cache.UserCache;

public class NoticeInfoViewModel extends BaseViewModel<NoticeInfoBean> {
    private int noticeId;

    public NoticeInfoViewModel(int noticeId) {
        this.noticeId = noticeId;
    }

    @Override
    public LiveData<BaseApiBean<NoticeInfoBean>> getApiResult() {
        return ApiClient.service.getNoticeInfo(UserCache.getUserId(), noticeId);
    }
}
