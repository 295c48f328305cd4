/*
 * Supplies a course list screen with two feeds. One is a focus list from the base class's list
 * hook; the other is the courses of one module, fetched page by page for the current user. The
 * module id is fixed at construction.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;

import app.network.ApiClient;

import com.milara.bmfclubapp.base.BasePagingViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;
import com.milara.bmfclubapp.data.bean.CourseInfoBean;
import com.milara.bmfclubapp.data.bean.FocusBean;

import cache.UserCache;

public class CourseListViewModel extends BasePagingViewModel<FocusBean, CourseInfoBean> {

    private final int moduleId;

    public CourseListViewModel(int moduleId) {
        this.moduleId = moduleId;
    }

    @Override
    public LiveData<BaseApiBean<BaseApiPageBean<FocusBean>>> getApiListResult() {
        // The focus list is always requested with argument 3, independent of moduleId.
        return ApiClient.service.getFocusList(3);
    }

    @Override
    public LiveData<BaseApiBean<BaseApiPageBean<CourseInfoBean>>> request(int page, int pageSize) {
        return ApiClient.service.
                getCourseListByModulePaged(moduleId, UserCache.getUserId(),page,pageSize);
    }
}
