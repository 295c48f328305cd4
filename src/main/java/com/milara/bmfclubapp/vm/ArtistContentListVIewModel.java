package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;

import app.network.ApiClient;

import com.milara.bmfclubapp.base.BasePagingViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;
import com.milara.bmfclubapp.data.bean.CourseInfoBean;

import cache.UserCache;

/**
 * Pages one artist's content of one kind: ids are the artist (distributor) id and the course type
 * (0 album, 1 audio, 2 video).
 */
public class ArtistContentListVIewModel extends BasePagingViewModel<CourseInfoBean, CourseInfoBean> {
    private final int distrId;
    private final int courseType;

    /**
     * Expects the artist id, then the course type; fewer than two values throw
     * ArrayIndexOutOfBoundsException.
     */
    public ArtistContentListVIewModel(int... ids) {
        distrId = ids[0];
        courseType = ids[1];
    }

    @Override
    public LiveData<BaseApiBean<BaseApiPageBean<CourseInfoBean>>> request(int page, int pageSize) {
        // The paging arguments are passed through as given.
        return ApiClient.service.getDistributorCourseList(UserCache.getUserId(), distrId, courseType, 0, 0, page, pageSize);
    }
}
