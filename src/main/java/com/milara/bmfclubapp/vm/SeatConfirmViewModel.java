/*
 * Submits a seat pre-order and publishes the result as load state and, on success, as data.
 */
package com.milara.bmfclubapp.vm;

import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.PreCommitOrderInfoBean;

import app.network.ApiClient;

/**
 * 座位在线选座
 */
public class SeatConfirmViewModel extends BaseViewModel<PreCommitOrderInfoBean> {

    public static final int KEY_PRE_COMMIT_ORDER = 5;

    public void seatPreCommitOrder(int userId, String actId, String seatIds, String way, String pick, String message) {
        ApiClient.service.preorderSeats(userId, actId, seatIds, way, pick, message).observeForever(bean -> {
            // The loaded state goes out for every response under key 5 so the UI can stop waiting.
            // sendData runs only on success, so a failed response never replaces the current
            // pre-order data.
            sendLoadedState(KEY_PRE_COMMIT_ORDER, bean);
            if (bean.isSucceeded()) {
                sendData(bean);
            }
        });
    }
}
