/*
 * Serves a course's comment section: a short list of the three most-liked comments, a paged list
 * newest first, liking, publishing, toggling the course's collected state, buying the course
 * through a WeChat order, and starting playback. Every comment query uses the course id, course
 * type and parent comment id fixed in the constructor. Results arrive either as LiveData observed
 * forever or through a Retrofit callback. Their outcome is pushed into the public LiveData fields
 * or into the base class load state, keyed by FUN_KEY_PUBLISH or FUN_KEY_BUY.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.network.ApiClient;

import com.milara.bmfclubapp.base.BasePagingViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;
import com.milara.bmfclubapp.data.bean.CommentInfoBean;
import com.milara.bmfclubapp.data.bean.CourseInfoBean;
import com.milara.bmfclubapp.data.bean.LikeBean;
import com.milara.bmfclubapp.data.bean.MediaBean;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.data.bean.WxOrderBean;
import com.milara.bmfclubapp.player.PlayerController;
import com.milara.bmfclubapp.utils.WeChatHelper;

import cache.UserCache;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentViewModel extends BasePagingViewModel<CommentInfoBean,CommentInfoBean> {

    /**
     * Starts as null, meaning unknown until seCollectState is first called.
     */
    public MutableLiveData<Boolean> isCollected = new MutableLiveData<Boolean>(null);

    private MutableLiveData<BaseApiPageBean<CommentInfoBean>> apiPageLiveData;
    public final MutableLiveData<Integer> orderId = new MutableLiveData<>();

    private final int mCourseId;
    private final int mCourseType;
    private final int mParentCommId;

    public MutableLiveData<LikeBean> likeComment = new MutableLiveData<LikeBean>();

    /**
     * The first known value is set synchronously so that getValue() reflects it at once; later
     * values are posted only if they differ. Example: from null, true is set; true again is
     * ignored; then false is posted.
     */
    public void seCollectState(boolean isCollected){
        if (this.isCollected.getValue()==null){
            this.isCollected.setValue(isCollected);
        }else if (this.isCollected.getValue() != isCollected){
            this.isCollected.postValue(isCollected);
        }
    }

    public void collect() {
        // Sends 2 when the course is currently collected and 1 otherwise, then flips the local
        // state only on success. isCollected must already hold a value before this runs.
        ApiClient.service.collectCourse(
                        UserCache.getUserId(),
                        mCourseId,
                        this.isCollected.getValue()?2:1,
                        1)
                .observeForever(it->{
                    if (it.isSucceeded()){
                        seCollectState(!isCollected.getValue());
                    }
                });
    }

    public static final int FUN_KEY_PUBLISH = 2;
    public static final int FUN_KEY_BUY = 3;

    /**
     * Created lazily on the first call and then reused, so observers and getCommentList() share
     * one instance.
     */
    public MutableLiveData<BaseApiPageBean<CommentInfoBean>> getApiPageLiveData(){
        if (apiPageLiveData==null){
            apiPageLiveData = new MutableLiveData<>();
        }
        return apiPageLiveData;
    }


    /**
     * Fetches only page 1 with three items, ordered by like count, and hands the result to the
     * shared page LiveData rather than to the paged list.
     */
    public void getCommentList(){
        // course type 3 is queried as type 2
        ApiClient.service.
                getCommentList(UserCache.getUserId(), mCourseType, mCourseId, mCourseType == 3 ? 2 : mCourseType,
                        mParentCommId, "liked_num desc", 1, 3)
                .observeForever(it->{
                    sendData(it,getApiPageLiveData());
                });
    }

    public void buy(int showId, boolean useCoupon, boolean useGiftCoin){
        // The load state is posted rather than set, so buy() does not have to run on the main
        // thread.
        loadState().postValue(LoadStateData.createLoadingState(FUN_KEY_BUY,"提交订单~"));
        UserInfoBean user = UserCache.get("user_info",UserInfoBean.class);
        // Without a cached user, the distributor id falls back to 0.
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
        // A transport failure, an HTTP error or an empty body posts an error state. ret 0 posts
        // success and then the order id. ret 1 posts a success message and sends a WeChat pay
        // request with the returned parameters. Any other ret still posts a succeed state,
        // carrying the server message.
        call.enqueue(new Callback<WxOrderBean>() {
            @Override
            public void onFailure(Call<WxOrderBean> call, Throwable t) {
                CommentViewModel.this.loadState().postValue(LoadStateData.
                        createErrorState(FUN_KEY_BUY,"订单提交失败："+t.getMessage()));
            }

            @Override
            public void onResponse(Call<WxOrderBean> call, Response<WxOrderBean> response) {
                WxOrderBean body = response.body();
                if (!response.isSuccessful() || body == null){
                    CommentViewModel.this.loadState().postValue(LoadStateData.
                            createErrorState(FUN_KEY_BUY,
                                    "订单提交失败~:"+response.code()));
                }else if (body.getRet() == 0){
                    CommentViewModel.this.loadState().postValue(LoadStateData.
                            createSucceedState(FUN_KEY_BUY, "购买成功"));
                    CommentViewModel.this.orderId.postValue(body.getData().getOrderId());
                }else if(body.getRet() == 1){
                    CommentViewModel.this.loadState().postValue(LoadStateData.
                            createSucceedState(FUN_KEY_BUY, "已下单请支付~"));
                    WeChatHelper.sendPayRequest(body.getJsApiParameters(),"course_pay");
                }else{
                    CommentViewModel.this.loadState().postValue(LoadStateData.
                            createSucceedState(FUN_KEY_BUY, "下单失败~:"+body.getMsg()));
                }
            }
        });
    }

    /**
     * Runs the same query as request(), but pushes the page through sendListData and then closes
     * the loading state opened by sendLoadingState.
     */
    public void getCommentList(int page, int pageSize) {
        sendLoadingState();
        ApiClient.service.
                getCommentList(UserCache.getUserId(), mCourseType, mCourseId, mCourseType == 3 ? 2 : mCourseType,
                        mParentCommId, "create_time desc", page, pageSize)
                .observeForever(it->{
                    sendListData(it);
                    sendLoadedState(it);
                });
    }

    //课程 课程分类 父评论
    public CommentViewModel(int ...ids) {
        // ids must hold at least three values in this order; fewer throws
        // ArrayIndexOutOfBoundsException, and extra values are ignored.
        mCourseId = ids[0];
        mCourseType = ids[1];
        mParentCommId = ids[2];
    }

    public int getCourseId() {
        return mCourseId;
    }

    public int getCourseType() {
        return mCourseType;
    }

    public int getParentCommId() {
        return mParentCommId;
    }

    public void likeComment(int commId, int position) {
        ApiClient.service.likeComment(UserCache.getUserId(), commId).observeForever(it->{
            if (it.isSucceeded()){
                LikeBean data = it.getData();
                // position lets the observer update the matching row.
                data.setPosition(position);
                likeComment.setValue(data);
            }
        });
    }

    public void publishComment(int courseType,int courseId,int parentId,int grade,
                               int showId,int isopen,String comment) {
        sendLoadingState(FUN_KEY_PUBLISH);
        // Unlike the reply screen, the raw courseType is sent as the second argument as well as in
        // its mapped form.
        ApiClient.service.publishComment(
                UserCache.getUserId(),
                courseType,
                courseId,
                courseType == 3 ? 2 : courseType,
                parentId,
                grade,
                showId,
                isopen,
                comment)
                .observeForever(it -> {
                    sendLoadedState(FUN_KEY_PUBLISH,it);
                });
    }

    @Override
    public LiveData<BaseApiBean<BaseApiPageBean<CommentInfoBean>>> request(int page, int pageSize) {
        return ApiClient.service.
                getCommentList(UserCache.getUserId(), mCourseType, mCourseId,
                        mCourseType == 3 ? 2 : mCourseType, mParentCommId, "create_time desc", page, pageSize);
    }

    /**
     * Starts playback through PlayerController at the chosen file index; a failed response or
     * missing data starts nothing.
     */
    public void getCourseInfo(int fileId) {
        ApiClient.service.getCourseInfo(mCourseId, UserCache.getUserId()).observeForever(it->{
            if (it.isSucceeded() && it.getData() != null){
                // start at the last file with the given id, else at the first one
                int index = 0;
                if (fileId!=0){
                    List<MediaBean> list = it.getData().getFileList();
                    if (list!=null && list.size()>0){
                        // Example: fileId 7 with file ids [3, 7, 9] gives index 1, while fileId 5
                        // leaves index 0.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getFileId()==fileId){
                                index = i;
                            }
                        }
                    }
                }
                PlayerController.startCourse(index,it.getData(), 1);
            }
        });
    }
}
