/*
 * Backs a screen for one comment and its replies. It pages through the comments under the given
 * comment's id for a course, newest first, and lets the user like a reply or publish a new one.
 * The paging base class drives request() with a page and page size. Like results land in
 * likeComment, and publishing reports its loading and loaded states under FUN_KEY_PUBLISH.
 */
package com.milara.bmfclubapp.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.network.ApiClient;

import com.milara.bmfclubapp.base.BasePagingViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;
import com.milara.bmfclubapp.data.bean.CommentInfoBean;
import com.milara.bmfclubapp.data.bean.LikeBean;

import cache.UserCache;

public class CommentInfoViewModel extends
        BasePagingViewModel<CommentInfoBean,CommentInfoBean> {
    private final int mCourseId;
    private final int mCourseType;
    /**
     * The comment whose replies are listed; request() reads its comment id, so it must not be
     * null.
     */
    private final CommentInfoBean mInfo;

    public MutableLiveData<LikeBean> likeComment = new MutableLiveData<>();

    public static final int FUN_KEY_PUBLISH = 2;

    public CommentInfoViewModel(CommentInfoBean bean,int courseId, int courseType) {
        mCourseId = courseId;
        mCourseType = courseType;
        mInfo = bean;
    }

    public int getCourseId() {
        return mCourseId;
    }

    public int getCourseType() {
        return mCourseType;
    }

    public CommentInfoBean getInfo() {
        return mInfo;
    }


    /**
     * position is copied into the returned LikeBean so an observer can update the matching list
     * row; a failed response posts nothing.
     */
    public void likeComment(int commId,int position) {
        ApiClient.service.likeComment(UserCache.getUserId(), commId).observeForever(it->{
            if (it.isSucceeded()){
                LikeBean data = it.getData();
                data.setPosition(position);
                likeComment.setValue(data);
            }
        });
    }

    public void publishComment(int courseType,int courseId,int parentId,int grade,
                                              int showId,int isopen,String comment) {
        sendLoadingState(FUN_KEY_PUBLISH);
        // The second argument is always 1 here, and courseType is sent only in its mapped form,
        // where 3 becomes 2.
        ApiClient.service.publishComment(
                UserCache.getUserId(),
                1,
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
                getCommentList(UserCache.getUserId(), mCourseType,
                        mCourseId, mCourseType == 3 ? 2 : mCourseType, mInfo.getCommentId(), "create_time desc", page, pageSize);
    }
}
