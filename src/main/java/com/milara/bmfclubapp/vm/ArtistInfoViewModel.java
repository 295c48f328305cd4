package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;

import app.network.ApiClient;

import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.ArtistContentBean;
import com.milara.bmfclubapp.data.bean.BaseApiBean;

import cache.UserCache;

/**
 * An artist's page: the first three of their albums, videos and audio courses, with the totals.
 */
public class ArtistInfoViewModel extends BaseViewModel<ArtistContentBean> {
    private final int distrId;

    public ArtistInfoViewModel(int distrId) {
        this.distrId = distrId;
    }

    @Override
    public LiveData<BaseApiBean<ArtistContentBean>> getApiResult() {
        // One request fills the whole page: the three kinds and their totals come back together.
        return ApiClient.service.getDistributorArtistContent(UserCache.getUserId(), distrId, 0, 0, 1, 1, 3);
    }
}
