/*
 * Loads one event's detail through the base class's getApiResult, keyed by the user and the id
 * given at construction, and places ticket orders. buy posts a loading state under KEY_BUY. Its
 * Retrofit callback then posts one success or error state under the same key. For an accepted
 * order it either publishes the order id or opens WeChat payment.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.ActivityBean;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.WxOrderBean;
import com.milara.bmfclubapp.utils.WeChatHelper;

import app.network.ApiClient;
import cache.UserCache;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Event detail for one id, plus buying tickets of one price tier; buy events use KEY_BUY.
 */
public class ActivityInfoViewModel extends BaseViewModel<ActivityBean> {
    public static final int KEY_BUY = 2;

    /**
     * Receives an order id only when the order needed no payment (ret 0).
     */
    public final MutableLiveData<Integer> orderId = new MutableLiveData<>();

    public final int actId;

    public ActivityInfoViewModel(int actId) {
        this.actId = actId;
    }

    @Override
    public LiveData<BaseApiBean<ActivityBean>> getApiResult() {
        return ApiClient.service.getActivityInfo(UserCache.getUserId(), actId);
    }

    /**
     * An event order (order type 2) of count tickets of the tier, coins deducted when useCoin: ret 0
     * (nothing to pay) publishes the order id, ret 1 hands the payment to WeChat.
     */
    public void buy(int actId, int priceId, boolean useCoin, int count) {
        // postValue hands each state to the main thread, so these calls work from whichever thread
        // Retrofit runs the callback on.
        loadState().postValue(LoadStateData.createLoadingState(KEY_BUY, "提交订单~"));
        ApiClient.service.buyCourseWxOrder(UserCache.getUserId(), actId, priceId, 2, 0, 0,
                        useCoin ? 1 : 0, count, 3)
                .enqueue(new Callback<WxOrderBean>() {
                    @Override
                    public void onFailure(Call<WxOrderBean> call, Throwable t) {
                        loadState().postValue(LoadStateData.createErrorState(KEY_BUY, "订单提交失败：" + t.getMessage()));
                    }

                    @Override
                    public void onResponse(Call<WxOrderBean> call, Response<WxOrderBean> response) {
                        WxOrderBean bean = response.body();
                        // An HTTP error or an empty body is reported with the HTTP code before ret
                        // is read, so bean is non-null in every branch below.
                        if (!response.isSuccessful() || bean == null) {
                            loadState().postValue(LoadStateData.createErrorState(KEY_BUY, "订单提交失败~:" + response.code()));
                        } else if (bean.getRet() == 0) {
                            loadState().postValue(LoadStateData.createSucceedState(KEY_BUY, "预定成功"));
                            // In this branch the order id is read from the nested data object, not
                            // from the bean itself.
                            orderId.postValue(bean.getData().getOrderId());
                        } else if (bean.getRet() == 1) {
                            loadState().postValue(LoadStateData.createSucceedState(KEY_BUY, "已下单请支付~"));
                            // The tag joins the event id and the order id with '&'. For example,
                            // event 12 with order 345 gives activity_pay&12&345.
                            WeChatHelper.sendPayRequest(bean.getJsApiParameters(), "activity_pay&" + actId + "&" + bean.getOrderId());
                        } else {
                            // Any other ret is posted as an error carrying the server's message.
                            loadState().postValue(LoadStateData.createErrorState(KEY_BUY, bean.getMsg()));
                        }
                    }
                });
    }
}
