/*
 * Loads the home screen by firing separate requests whose callbacks publish into public LiveData
 * fields: banner focus items, module recommendations, a recommended course list and an
 * unread-notice flag. refresh calls the base refresh and then issues all four requests in turn.
 * getModule chains one further request per index module and gathers their course lists into a
 * shared sorted map, which is posted again as each non-empty result arrives. Each call registers a
 * new observeForever observer on the returned LiveData.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.MutableLiveData;

import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.CourseInfoBean;
import com.milara.bmfclubapp.data.bean.FocusBean;
import com.milara.bmfclubapp.data.bean.ModuleBean;
import com.milara.bmfclubapp.data.bean.ModuleListBean;

import app.network.ApiClient;
import cache.UserCache;

import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class HomeViewModel  extends BaseViewModel {
    public MutableLiveData<List<FocusBean>> focusList = new MutableLiveData<>();
    public MutableLiveData<ModuleListBean> moduleList = new MutableLiveData<>();
    public MutableLiveData<List<CourseInfoBean>> recommendList = new MutableLiveData<>();
    public MutableLiveData<Map<ModuleBean, List<CourseInfoBean>>> indexMapData = new MutableLiveData<>();
    /**
     * This is a TreeMap without a comparator, so entries are kept in ModuleBean's natural order
     * and ModuleBean must be Comparable. The same instance is posted to indexMapData every time.
     */
    private final SortedMap<ModuleBean, List<CourseInfoBean>> indexMap = new TreeMap<>();
    public MutableLiveData<Boolean> hasNotice = new MutableLiveData<>(false);

    public void getBanner() {
        ApiClient.service.getFocusList(1)
                .observeForever((bean) -> sendListData(bean, focusList));
    }

    public void getModule() {
        ApiClient.service.getModuleRecommend(1, UserCache.getUserId())
                .observeForever((bean) -> {
                    // The module response is published before the null check, so moduleList is
                    // updated even when the response has no data.
                    sendData(bean, moduleList);
                    if (bean.getData() == null) return;
                    List<ModuleBean> indexList = bean.getData().getIndexList();
                    if (indexList != null && indexList.size() > 0) {
                        // The map is cleared only when the new index list is non-empty. An empty
                        // or missing list leaves the previous entries in place.
                        indexMap.clear();
                        for (ModuleBean module : indexList) {
                            // Layout 3 asks for six courses on page 1 and any other layout asks
                            // for four, so a layout-3 module gets up to 6 items.
                            ApiClient.service.getCourseListByModulePaged(module.getModuleId(), UserCache.getUserId(), 1,
                                            module.getLayout() == 3 ? 6 : 4)
                                    .observeForever((beanPage -> {
                                        if (beanPage.isSucceeded()) {
                                            List<CourseInfoBean> list = beanPage.getData().getData();
                                            // A module whose request fails or returns no courses
                                            // never enters the map, so observers see only modules
                                            // with content. The map grows by one entry for each
                                            // result that arrives.
                                            if (list != null && list.size() > 0) {
                                                indexMap.put(module, list);
                                                indexMapData.postValue(indexMap);
                                            }
                                        }
                                    }));
                        }
                    }
                });
    }

    public void getRecommend() {
        ApiClient.service.getCourseList(1, UserCache.getUserId())
                .observeForever((bean) -> sendListData(bean, recommendList));
    }

    @Override
    public void refresh() {
        super.refresh();
        getBanner();
        getRecommend();
        getModule();
        refreshNotice();
    }

    public void refreshNotice() {
        ApiClient.service.getUnreadNoticeCount(UserCache.getUserId())
                .observeForever((bean -> {
                    // Either counter above zero raises the flag, so commCount 0 with subCount 2
                    // gives true, and a failed call clears it. setValue can be used here because
                    // LiveData delivers observer callbacks on the main thread.
                    if (bean.isSucceeded())
                        hasNotice.setValue(bean.getData().getCommCount() > 0
                                || bean.getData().getSubCount() > 0);
                    else hasNotice.setValue(false);
                }));
    }
}
