/*
 * Loads the ticket list of one event order, keyed by the user and the two ids taken at
 * construction, and places welfare orders tied to that event. buyWelfare posts a loading state
 * under KEY_BUY, then its callback posts one outcome under the same key. That outcome either
 * publishes the order id or sends the payment to WeChat. refreshUserInfo refetches the user and
 * stores it in UserCache under user_info.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.ActivityTicketListBean;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.data.bean.WxOrderBean;
import com.milara.bmfclubapp.utils.WeChatHelper;

import app.network.ApiClient;
import cache.UserCache;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The tickets of one event order (activity id, order id), plus buying the welfare offered with
 * them; buy events use KEY_BUY.
 */
public class ActivityTicketViewModel extends BaseViewModel<ActivityTicketListBean> {
    public static final int KEY_BUY = 2;

    public final MutableLiveData<Integer> orderId = new MutableLiveData<>();

    private final int activityId;
    private final int ticketOrderId;

    /**
     * Expects at least two values, event id then order id; passing fewer throws
     * ArrayIndexOutOfBoundsException.
     */
    public ActivityTicketViewModel(int... params) {
        this.activityId = params[0];
        this.ticketOrderId = params[1];
    }

    @Override
    public LiveData<BaseApiBean<ActivityTicketListBean>> getApiResult() {
        return ApiClient.service.getActivityTicketList(UserCache.getUserId(), activityId, ticketOrderId);
    }

    public void refreshUserInfo() {
        // observeForever watches without a lifecycle owner, so the cache is updated even with no
        // screen observing. A failed result leaves the cached user unchanged.
        ApiClient.service.getUserInfo(UserCache.getUserId()).observeForever(bean -> {
            if (bean.isSucceeded()) {
                UserCache.put("user_info", UserInfoBean.class, bean.getData());
            }
        });
    }

    /**
     * A welfare order of this event: ret 0 (paid with points, nothing to pay) publishes the order
     * id, ret 1 hands the payment to WeChat.
     */
    public void buyWelfare(int welfareId, int payType, int orderType, int deliveryType, int money,
                           int points, String mobile, String address) {
        loadState().postValue(LoadStateData.createLoadingState(KEY_BUY, "提交订单~"));
        // activityId from construction ties the welfare order to this event. Pay type, order type,
        // delivery, money, points and contact details come from the caller.
        ApiClient.service.createWelfareWxOrder(UserCache.getUserId(), 3, welfareId, payType, orderType, 1,
                        deliveryType, 2, activityId, money, points, mobile, address)
                .enqueue(new Callback<WxOrderBean>() {
                    @Override
                    public void onFailure(Call<WxOrderBean> call, Throwable t) {
                        loadState().postValue(LoadStateData.createErrorState(KEY_BUY, "订单提交失败：" + t.getMessage()));
                    }

                    @Override
                    public void onResponse(Call<WxOrderBean> call, Response<WxOrderBean> response) {
                        WxOrderBean bean = response.body();
                        // A transport-level failure or an empty body ends here with the HTTP code,
                        // so the ret checks below always have a bean.
                        if (!response.isSuccessful() || bean == null) {
                            loadState().postValue(LoadStateData.createErrorState(KEY_BUY, "订单提交失败~:" + response.code()));
                        } else if (bean.getRet() == 0) {
                            loadState().postValue(LoadStateData.createSucceedState(KEY_BUY, "购买成功"));
                            orderId.postValue(bean.getData().getOrderId());
                        } else if (bean.getRet() == 1) {
                            loadState().postValue(LoadStateData.createSucceedState(KEY_BUY, "已下单请支付~"));
                            // When payment is still due, success is posted first, then WeChat is
                            // asked to pay with the server's JSAPI parameters.
                            WeChatHelper.sendPayRequest(bean.getJsApiParameters(), "mvip_welfare_pay");
                        } else {
                            loadState().postValue(LoadStateData.createErrorState(KEY_BUY, bean.getMsg()));
                        }
                    }
                });
    }
}
