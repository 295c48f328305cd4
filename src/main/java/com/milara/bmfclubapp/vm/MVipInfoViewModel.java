/*
 * Holds the MVip information screen's data in four LiveData fields, each filled by its own request
 * for the cached user. refresh fires all four, plus a user-info reload that writes to UserCache
 * instead of to a LiveData.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.MutableLiveData;

import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.ActivityBean;
import com.milara.bmfclubapp.data.bean.MVipGiftBean;
import com.milara.bmfclubapp.data.bean.MVipInfoBean;
import com.milara.bmfclubapp.data.bean.MVipRightsInfoBean;
import com.milara.bmfclubapp.data.bean.UserInfoBean;

import app.network.ApiClient;
import cache.UserCache;

import java.util.List;

public class MVipInfoViewModel extends BaseViewModel {
    public MutableLiveData<MVipInfoBean> info = new MutableLiveData<>();
    public MutableLiveData<List<MVipRightsInfoBean>> rights = new MutableLiveData<>();
    public MutableLiveData<List<ActivityBean>> activities = new MutableLiveData<>();
    public MutableLiveData<List<MVipGiftBean>> gifts = new MutableLiveData<>();

    public void getActivities() {
        ApiClient.service.getMusicActivityList(UserCache.getUserId(), 1, 1, 1000)
                .observeForever((bean -> sendListData(bean, activities)));
    }

    public void getGift() {
        // Requests page 1 with size 5, so gifts holds at most the first five welfare items from
        // the same endpoint that MVipGiftListViewModel pages through.
        ApiClient.service.getMVipWelfareList(UserCache.getUserId(), 1, 5)
                .observeForever((bean -> sendListData(bean, gifts)));
    }

    public void getInfo() {
        ApiClient.service.getMVipInfo(UserCache.getUserId())
                .observeForever((bean -> sendData(bean, info)));
    }

    public void getRights() {
        ApiClient.service.getMVipRightsList(UserCache.getUserId())
                .observeForever((bean -> sendListData(bean, rights)));
    }

    public void getUserInfo() {
        ApiClient.service.getUserInfo(UserCache.getUserId())
                .observeForever((bean -> {
                    if (bean.isSucceeded()) {
                        // Only a successful response replaces the cached "user_info" entry; on
                        // failure the previous cached value stays.
                        UserCache.put("user_info", UserInfoBean.class, bean.getData());
                    }
                }));
    }

    @Override
    public void refresh() {
        getInfo();
        getUserInfo();
        getRights();
        getActivities();
        getGift();
    }
}
