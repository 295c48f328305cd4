/*
 * Loads one orchestra news item for the current user and keeps two toggle flags for its screen.
 * getApiResult fetches the item by the id fixed at construction. zan and follow each send a
 * request and flip their flag only when the server reports success, so after each confirmed call
 * the flags match what the server accepted.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.OrchestraNewsInfoBean;

import app.network.ApiClient;

import cache.UserCache;

public class OrchestraNewsInfoViewModel extends BaseViewModel<OrchestraNewsInfoBean> {
    private final int newsId;
    /**
     * Starts false; follow reads it to pick the request code, so it must hold the current follow
     * state before follow is called.
     */
    public MutableLiveData<Boolean> isFollowed = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> isZaned = new MutableLiveData<>(false);

    public OrchestraNewsInfoViewModel(int newsId) {
        this.newsId = newsId;
    }

    @Override
    public LiveData<BaseApiBean<OrchestraNewsInfoBean>> getApiResult() {
        return ApiClient.service.getOrchestraNewsInfo(UserCache.getUserId(), newsId);
    }

    //点赞
    public void zan() {
        // Flips isZaned on success: false becomes true, and a second successful call sets it back
        // to false.
        ApiClient.service.likeNews(UserCache.getUserId(), newsId).observeForever(apiBean -> {
            if (apiBean.isSucceeded()) {
                isZaned.setValue(!isZaned.getValue());
            }
        });
    }

    public void follow(int groupId) {
        ApiClient.service.followMusicGroup(UserCache.getUserId(), groupId,
                isFollowed.getValue() ? 2 : 1, 1).observeForever(apiBean -> {
            if (apiBean.isSucceeded()) {
                isFollowed.setValue(!isFollowed.getValue());
            }
        });
    }

}
