/*
 * Loads a module's course list and regroups it by category. The constructor subscribes getCateList
 * to the base class's list data. Each non-empty list from getApiListResult is then rebuilt into a
 * map from each category to the courses that carry it, and published through cateListMap.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;
import com.milara.bmfclubapp.data.bean.CateBean;
import com.milara.bmfclubapp.data.bean.CourseInfoBean;

import app.network.ApiClient;

import cache.UserCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SortMusicListViewModel extends BaseViewModel<CourseInfoBean> {

    /**
     * Keys depend on CateBean equality and hash code; a course with several categories appears in
     * the list of each one.
     */
    public final MutableLiveData<Map<CateBean, List<CourseInfoBean>>> cateListMap
            = new MutableLiveData<>();
    private final int moduleId;

    public SortMusicListViewModel(int module) {
        this.moduleId = module;

        //转换数据
        listData().observeForever(this::getCateList);
    }

    /**
     * 获得分类列表
     */
    private void getCateList(List<CourseInfoBean> list) {
        // A null or empty list leaves cateListMap unchanged instead of publishing an empty map.
        if (list != null && list.size() > 0) {
            Map<CateBean, List<CourseInfoBean>> map = new HashMap<>();
            for (CourseInfoBean bean : list) {
                for (CateBean cateBean : bean.getModuleCateList()) {
                    // Example: course A with categories X and Y, and course B with X, give X→[A,
                    // B] and Y→[A].
                    List<CourseInfoBean> beans = map.get(cateBean);
                    if (null == beans) {
                        List<CourseInfoBean> cateBeans = new ArrayList<>();
                        cateBeans.add(bean);
                        map.put(cateBean, cateBeans);
                    } else {
                        // The contains check stops the same course being added twice when its
                        // category list repeats a category.
                        if (!beans.contains(bean)) {
                            beans.add(bean);
                        }
                    }
                }
            }
            // setValue is allowed here because LiveData delivers observer callbacks on the main
            // thread. HashMap keeps no category order.
            cateListMap.setValue(map);
        }
    }

    @Override
    public LiveData<BaseApiBean<BaseApiPageBean<CourseInfoBean>>> getApiListResult() {
        return ApiClient.service.getCourseListByModule(moduleId, UserCache.getUserId());
    }
}
