/*
 * Loads the courses of one module for the current user as a list. It keeps a single collected
 * flag, which collect() toggles for whichever course id it is given.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.network.ApiClient;

import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;
import com.milara.bmfclubapp.data.bean.CourseInfoBean;

import cache.UserCache;

public class FmViewModel extends BaseViewModel<CourseInfoBean> {

    private final int moduleId;
    /**
     * Null until seCollectState is first called; collect() needs a value here before it runs.
     */
    public MutableLiveData<Boolean>isCollected = new MutableLiveData<>(null);

    public FmViewModel(int moduleId) {
        this.moduleId = moduleId;
    }

    /**
     * The first value is set synchronously, later differing values are posted, and equal values
     * are ignored.
     */
    public void seCollectState(boolean isCollected){
        if (this.isCollected.getValue()==null){
            this.isCollected.setValue(isCollected);
        }else if (this.isCollected.getValue() != isCollected){
            this.isCollected.postValue(isCollected);
        }
    }

    @Override
    public LiveData<BaseApiBean<BaseApiPageBean<CourseInfoBean>>> getApiListResult() {
        return ApiClient.service.getCourseListByModule(moduleId,UserCache.getUserId());
    }

    public void collect(int courseId) {
        // The request type is 2 if currently collected and 1 otherwise. The flag flips only on
        // success and is shared by all course ids.
        ApiClient.service.collectCourse(
                UserCache.getUserId(),
                courseId,
                this.isCollected.getValue()?2:1,
                1)
                .observeForever(it->{
                    if (it.isSucceeded()){
                        seCollectState(!isCollected.getValue());
                    }
                });
    }
}
