/*
 * Loads one orchestra's details by group id and toggles whether the user follows it. isFollowed
 * chooses the action code sent with the follow call and flips only after the server reports
 * success.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.OrchestraInfoBean;

import app.network.ApiClient;
import cache.UserCache;

public class OrchestraInfoViewModel  extends BaseViewModel<OrchestraInfoBean> {
    /**
     * Starts false. Within this class only a successful follow call changes it, so loading the
     * details does not set it.
     */
    public MutableLiveData<Boolean> isFollowed = new MutableLiveData<>(false);
    private final int groupId;

    public OrchestraInfoViewModel(int groupId) {
        this.groupId = groupId;
    }

    @Override
    public LiveData<BaseApiBean<OrchestraInfoBean>> getApiResult() {
        return ApiClient.service.getOrchestraInfo(UserCache.getUserId(), groupId);
    }

    public void follow() {
        // 2 when already followed (unfollow), 1 otherwise (follow)
        ApiClient.service.followMusicGroup(UserCache.getUserId(),
                groupId, isFollowed.getValue() ? 2 : 1, 1)
                .observeForever(bean -> {
                    if (bean.isSucceeded()) {
                        // Flipping only after success keeps the flag in step with the server; a
                        // failed call leaves it unchanged.
                        isFollowed.setValue(!isFollowed.getValue());
                    }
                });
    }
}
