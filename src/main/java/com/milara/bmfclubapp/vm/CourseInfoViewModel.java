/*
 * Loads one course's details through getApiResult() for the base class, tracks whether the user
 * has collected the course, and places a WeChat order to buy it. collect() reads the current
 * isCollected value to choose its request and flips that value on success. buy() reports its
 * progress and outcome through the base load state under KEY_BUY. It publishes the order id when
 * the server answers with ret 0.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.network.ApiClient;

import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.CourseInfoBean;
import com.milara.bmfclubapp.data.bean.MediaBean;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.data.bean.WxOrderBean;
import com.milara.bmfclubapp.utils.WeChatHelper;

import cache.UserCache;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseInfoViewModel extends BaseViewModel<CourseInfoBean> {

    private final int courseId;
    /**
     * Starts as false, so collect() can run before the server's state is known.
     */
    public MutableLiveData<Boolean> isCollected = new MutableLiveData<>(false);

    public MutableLiveData<MediaBean> playingMedia = new MutableLiveData<MediaBean>();

    public final MutableLiveData<Integer> orderId = new MutableLiveData<>();
    public static final int KEY_BUY = 2;

    public CourseInfoViewModel(int courseId) {
        this.courseId = courseId;
    }

    /**
     * Unlike the comment screen, every change here is posted, so getValue() may still return the
     * old value right after this call.
     */
    public void seCollectState(boolean isCollected){
        if (this.isCollected.getValue()==null){
            this.isCollected.postValue(isCollected);
        }else if (isCollected != this.isCollected.getValue()){
            this.isCollected.postValue(isCollected);
        }
    }

    public void collect() {
        // Sends 2 when the course is currently collected and 1 otherwise; the local flag flips
        // only after a successful response.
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

    @Override
    public LiveData<BaseApiBean<CourseInfoBean>> getApiResult() {
        return ApiClient.service.getCourseInfo(courseId,UserCache.getUserId());
    }

    public void buy(int showId, boolean useCoupon, boolean useGiftCoin){
        loadState().postValue(LoadStateData.createLoadingState(KEY_BUY,"提交订单~"));
        UserInfoBean user = UserCache.get("user_info",UserInfoBean.class);
        // The distributor id is 0 when no user is cached.
        int distrId = user != null ? user.getDistrId():0;
        Call<WxOrderBean> call = ApiClient.service.buyCourseWxOrder(
                UserCache.getUserId(),
                showId,
                0,
                1,
                distrId,
                useCoupon?1:0,
                useGiftCoin?1:0,
                1,
                3);
        // ret 0 posts a succeed state and then the order id for observers. ret 1 sends the WeChat
        // pay request with the returned JS API parameters. Other ret values still post a succeed
        // state, carrying the server's message. HTTP errors, empty bodies and transport failures
        // post an error state.
        call.enqueue(new Callback<WxOrderBean>() {
            @Override
            public void onFailure(Call<WxOrderBean> call, Throwable t) {
                CourseInfoViewModel.this.loadState().postValue(LoadStateData.
                        createErrorState(KEY_BUY,"订单提交失败："+t.getMessage()));
            }

            @Override
            public void onResponse(Call<WxOrderBean> call, Response<WxOrderBean> response) {
                WxOrderBean body = response.body();
                if (!response.isSuccessful() || body == null){
                    CourseInfoViewModel.this.loadState().postValue(LoadStateData.
                            createErrorState(KEY_BUY,
                            "订单提交失败~:"+response.code()));
                }else if (body.getRet() == 0){
                    CourseInfoViewModel.this.loadState().postValue(LoadStateData.
                            createSucceedState(KEY_BUY, "购买成功"));
                    CourseInfoViewModel.this.orderId.postValue(body.getData().getOrderId());
                }else if(body.getRet() == 1){
                    CourseInfoViewModel.this.loadState().postValue(LoadStateData.
                            createSucceedState(KEY_BUY, "已下单请支付~"));
                    WeChatHelper.sendPayRequest(body.getJsApiParameters(),"course_pay");
                }else{
                    CourseInfoViewModel.this.loadState().postValue(LoadStateData.
                            createSucceedState(KEY_BUY, "下单失败~:"+body.getMsg()));
                }
            }
        });
    }

}
