package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.CinemaApiPageBean;
import com.milara.bmfclubapp.data.bean.InsertLastIdBean;

import app.network.ApiClient;
import cache.UserCache;

/**
 * The cinema's schedule with its current show, and booking a show of it.
 */
public class CinemaViewModel extends BaseViewModel<CinemaApiPageBean> {
    /**
     * Tags booking states apart from the schedule load.
     */
    public static final int FUN_KEY_BOOK = 2;

    /**
     * A booking or its cancel that the server took, carrying the row index the caller gave.
     */
    public final MutableLiveData<InsertLastIdBean> bookData = new MutableLiveData<>();

    @Override
    public LiveData<BaseApiBean<CinemaApiPageBean>> getApiResult() {
        // Only the first page of shows is fetched.
        return ApiClient.service.getShowList(UserCache.getUserId(), 1, PAGE_SIZE);
    }

    /**
     * Books the show, or cancels the booking when orderState is 1 (opt_type 2, else 1).
     */
    public void book(int showId, int orderState, int index) {
        sendLoadingState(FUN_KEY_BOOK);
        ApiClient.service.bookShow(UserCache.getUserId(), showId, orderState == 1 ? 2 : 1, 1)
                .observeForever(bean -> {
                    if (bean.isSucceeded()) {
                        // The index is stamped on so the observer knows which row changed.
                        bean.getData().setIndex(index);
                        // observeForever callbacks run on the main thread, so setValue is allowed.
                        // This is set before the loaded state goes out, so a handler of that state
                        // already sees the booking.
                        bookData.setValue(bean.getData());
                    }
                    sendLoadedState(FUN_KEY_BOOK, bean);
                });
    }
}
