/*
 * Shows one welfare item's details through the base single-result hook and places an order for it.
 * buyWelfare reports progress through loadState under KEY_BUY, kept apart from the default key 1.
 * A booking without payment publishes the new order id; when payment is needed, the server's JS
 * API parameters go to WeChatHelper instead.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.MVipWelfareInfoBean;
import com.milara.bmfclubapp.data.bean.WxOrderBean;
import com.milara.bmfclubapp.utils.WeChatHelper;

import app.network.ApiClient;
import cache.UserCache;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

public class MVipWelfareInfoViewModel extends BaseViewModel<MVipWelfareInfoBean> {
    /**
     * Keeps order-submission states apart from the page's default load states, which use key 1.
     */
    public static final int KEY_BUY = 2;

    public final MutableLiveData<Integer> orderId = new MutableLiveData<>();

    /**
     * Welfare id fixed at construction, used both for the detail request and for the order.
     */
    int id;

    public MVipWelfareInfoViewModel(int id) {
        this.id = id;
    }

    @Override
    public LiveData<BaseApiBean<MVipWelfareInfoBean>> getApiResult() {
        return ApiClient.service.getMVipWelfareInfo(UserCache.getUserId(), id);
    }

    public void buyWelfare(int num, String linkman, String mobile) {
        // Posted before the request so the UI can show progress. Each callback path below then
        // posts one SUCCEED or ERROR state under the same key.
        loadState().postValue(LoadStateData.createLoadingState(KEY_BUY, "提交订单~"));
        ApiClient.service.createWelfareWxOrder(UserCache.getUserId(),
                        3, id, 3,
                        1, 1, 1,
                        2, 0, 0, num, linkman, mobile)
                .enqueue(new Callback<WxOrderBean>() {
                    @Override
                    public void onFailure(Call<WxOrderBean> call, Throwable t) {
                        // Transport failures, such as having no network, end here with the
                        // exception message appended to the text.
                        loadState().postValue(LoadStateData.createErrorState(KEY_BUY, "订单提交失败：" + t.getMessage()));
                    }

                    @Override
                    public void onResponse(Call<WxOrderBean> call, Response<WxOrderBean> response) {
                        WxOrderBean bean = response.body();
                        // HTTP errors and empty bodies both fall to the else branch, which reports
                        // the status code; a 500 response ends the message with ":500".
                        if (response.isSuccessful() && bean != null) {
                            // ret 0: booked without payment, ret 1: order placed and awaiting WeChat payment
                            if (bean.getRet() == 0) {
                                loadState().postValue(LoadStateData.createSucceedState(KEY_BUY, "预定成功"));
                                orderId.postValue(bean.getData().getOrderId());
                            } else if (bean.getRet() == 1) {
                                loadState().postValue(LoadStateData.createSucceedState(KEY_BUY, "已下单请支付~"));
                                WeChatHelper.sendPayRequest(bean.getJsApiParameters(), "mvip_welfare_pay");
                            } else {
                                // Any other ret value is reported with the server's own message.
                                loadState().postValue(LoadStateData.createErrorState(KEY_BUY, bean.getMsg()));
                            }
                        } else {
                            loadState().postValue(LoadStateData.createErrorState(KEY_BUY, "订单提交失败~:" + response.code()));
                        }
                    }
                });
    }
}
