/*
 * Creates a recharge order paid through WeChat Pay and reports progress under load-state key 1.
 * genOrder posts a loading state and enqueues an asynchronous request whose two amount arguments
 * both equal price. When ret is 1, it posts success and passes the returned JS API parameters to
 * WeChatHelper with the tag "recharge_pay". Any other outcome posts an error state carrying the
 * server message, the HTTP code or the exception text.
 */
package com.milara.bmfclubapp.vm;

import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.WxOrderBean;
import com.milara.bmfclubapp.utils.WeChatHelper;

import cache.UserCache;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiClient;

/**
 * 充值
 */
public class RechargeViewModel extends BaseViewModel<WxOrderBean> {

    public void genOrder(int price) {
        // Posted before the request, so observers see loading until one of the callbacks posts
        // success or error under the same key 1.
        loadState().postValue(LoadStateData.createLoadingState(1,"生成订单~"));
        ApiClient.service.rechargeByWxPay(UserCache.getUserId(),
                price,price,2,2,3,"示例平台-乐币充值:"+price+"乐币").enqueue(new Callback<WxOrderBean>() {
            @Override
            public void onResponse(Call<WxOrderBean> call, Response<WxOrderBean> response) {
                WxOrderBean wxOrderBean = response.body();
                // A successful HTTP status with an empty body also takes the error branch and
                // reports the HTTP code.
                if (response.isSuccessful() && wxOrderBean!=null){

                    if (wxOrderBean.getRet() == 1){

                        loadState().postValue(LoadStateData.createSucceedState(1,"已下单请支付~"));
                        WeChatHelper.sendPayRequest(wxOrderBean.getJsApiParameters(), "recharge_pay");

                    }else {
                        loadState().postValue(LoadStateData.createErrorState(1,"下单失败~:"+wxOrderBean.getMsg()));
                    }

                } else {
                    loadState().postValue(LoadStateData.createErrorState(1,"订单提交失败~:"+response.code()));
                }
            }

            @Override
            public void onFailure(Call<WxOrderBean> call, Throwable t) {
                // Covers network and conversion failures; the exception message is appended to the
                // text.
                loadState().postValue(LoadStateData.createErrorState(1,"订单提交失败："+t.getMessage()));
            }
        });
    }


}
