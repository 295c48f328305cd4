/*
 * Dialog showing one top-level comment above a paged list of its replies, where the user can reply
 * to either and like either. createViewModel reads the arguments and builds a fragment-owned
 * CommentInfoViewModel for paging and reply likes. It also fetches the activity-scoped
 * CommentViewModel, which CommentPublishDialog uses too. A successful publish in that dialog
 * therefore refreshes the list here, and likes of the top comment come back through it.
 * commentInfo is the header state that like results and refreshes change, and bindComment redraws
 * it each time.
 */
package com.milara.bmfclubapp.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.ViewModelInitializer;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.RecyclerView;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.CommentAdapter;
import com.milara.bmfclubapp.base.BaseDialogFragment;
import com.milara.bmfclubapp.data.bean.CommentInfoBean;
import com.milara.bmfclubapp.data.bean.LikeBean;
import com.milara.bmfclubapp.utils.DateUtils;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.vm.CommentInfoViewModel;
import com.milara.bmfclubapp.vm.CommentViewModel;
import com.milara.bmfclubapp.vm.LoadStateData;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import kotlin.Unit;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.glide.GlideRequests;

public class CommentInfoDialogFragment extends BaseDialogFragment<CommentInfoViewModel>
        implements View.OnClickListener {
    ImageView avatarView;
    TextView nameView;
    TextView timeView;
    TextView contentView;
    TextView likeView;
    TextView replyCountView;
    TextView replyView;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout2;
    private int courseId;
    private int fileType;
    private CommentInfoBean commentInfo;
    /**
     * Position of this comment in the caller's list, sent with top-comment likes so the shared
     * result can be matched back there.
     */
    private int argIndex;
    CommentViewModel sharedViewModel;

    public static CommentInfoDialogFragment newInstance(int index, CommentInfoBean commentInfo,
                                                         int courseId, int fileType) {
        CommentInfoDialogFragment dialog = new CommentInfoDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("args_data", commentInfo);
        bundle.putInt("course_id", courseId);
        bundle.putInt("file_type", fileType);
        bundle.putInt("args_index", index);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Arguments are read without a null check, so the dialog must be built through newInstance.
     * The fields set here are used by initData, so this must run before it. The factory passes the
     * comment, course id and file type to the constructor. Because the provider is keyed by this
     * fragment, the same ViewModel is returned on recreation.
     */
    @Override
    public CommentInfoViewModel createViewModel() {
        Bundle bundle = getArguments();
        commentInfo = bundle.getParcelable("args_data");
        argIndex = bundle.getInt("args_index");
        courseId = bundle.getInt("course_id");
        fileType = bundle.getInt("file_type");
        sharedViewModel = new ViewModelProvider(requireActivity()).get(CommentViewModel.class);
        return new ViewModelProvider(this, ViewModelProvider.Factory.from(new ViewModelInitializer<>(CommentInfoViewModel.class,
                extras -> new CommentInfoViewModel(commentInfo, courseId, fileType))))
                .get(CommentInfoViewModel.class);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        GlideRequests.withContext(context)
                .load(commentInfo.getCommUserPortrait())
                .circleCrop()
                .placeholder(R.mipmap.img_default_avatar)
                .into(avatarView);
        bindComment();
        CommentAdapter adapter = new CommentAdapter();
        recyclerView.setAdapter(adapter);
        // submitData is given the fragment lifecycle so paging work stops when the dialog goes
        // away.
        viewModel.getPaging().observe(this, pagingData -> submitPagingData(adapter, pagingData));
        adapter.addLoadStateListener(states
                -> onLoadStateChanged(adapter, states));
        refreshLayout2.setOnRefreshListener(refreshEvent -> onRefreshRequested(adapter, refreshEvent));
        sharedViewModel.loadState().observe(this, data -> onLoadSucceeded(adapter, data));

        sharedViewModel.likeComment.observe(this, likeBean -> applyLikeResult(likeBean));

        adapter.setOnItemClickListener(
                position -> onReplyClick(adapter, position));

        adapter.setOnItemChildClickListener((view, position) ->
                onChildLikeClick(adapter, view, position));

        viewModel.likeComment.observe(this, result -> onCommentLiked(adapter, result));
    }

    private void submitPagingData(CommentAdapter adapter, PagingData pagingData) {
        adapter.submitData(getLifecycle(), pagingData);
    }

    /**
     * On each load-state change, a refresh in NotLoading means loading finished: the spinner stops
     * and the reply count becomes the number of items the adapter holds now. Returns null because
     * the Kotlin listener expects Unit.
     */
    private Unit onLoadStateChanged(CommentAdapter adapter, CombinedLoadStates states) {
        if (states.getRefresh() instanceof LoadState.NotLoading) {  // 刷新完成
            refreshLayout2.finishRefresh();
            // 子评论数
            if (commentInfo != null) {
                commentInfo.setSonCommentCount(adapter.getItemCount());
                bindComment();
            }
        }
        return null;
    }

    private static void onRefreshRequested(CommentAdapter adapter, RefreshLayout event) {
        adapter.refresh();
    }

    /**
     * Only a SUCCEED state for the publish key reloads the replies; states for other keys are
     * ignored.
     */
    private static void onLoadSucceeded(CommentAdapter adapter,LoadStateData data) {
        if (data.getKey() == CommentViewModel.FUN_KEY_PUBLISH
                && data.getState() == LoadStateData.LoadState.SUCCEED) {
            adapter.refresh();
        }
    }

    /**
     * Like results for the top comment arrive through the shared ViewModel and are copied into
     * commentInfo before the header redraws.
     */
    private void applyLikeResult(LikeBean likeBean) {
        commentInfo.setLikedStatus(likeBean.getLikedStatus());
        commentInfo.setLikedNum(likeBean.getLikedNum());
        bindComment();
    }

    /**
     * The tapped row supplies the reply target (user and comment id), while the top comment stays
     * the parent.
     */
    private void onReplyClick(CommentAdapter adapter, int position) {
        CommentInfoBean commentBean = adapter.getItemAt(position);
        // 回复评论
        CommentPublishDialog.newInstance(courseId, fileType, commentInfo.getCommentId(),
                commentBean.getCommUid(), commentBean.getCommentId())
                .show(getChildFragmentManager(), "CommentPublishDialog");
    }

    /**
     * Only taps on the like view are handled. The position travels with the request so that
     * onCommentLiked can find the row again.
     */
    private void onChildLikeClick(CommentAdapter adapter, View view, int position) {
        CommentInfoBean commentInfo = adapter.getItemAt(position);
        if (view.getId() == R.id.tv_comment_item_like) {
            viewModel.likeComment(commentInfo.getCommentId(), position);
        }
    }

    /**
     * The bean at the position stored in LikeBean is updated in place, then only that row is
     * redrawn.
     */
    private static void onCommentLiked(CommentAdapter adapter, LikeBean likeBean) {
        CommentInfoBean comment = adapter.getItemAt(likeBean.getPosition());
        comment.setLikedStatus(likeBean.getLikedStatus());
        comment.setLikedNum(likeBean.getLikedNum());
        adapter.notifyItemChanged(likeBean.getPosition());
    }

    @Override
    public void initView(View rootView) {
        avatarView = rootView.findViewById(R.id.avatarView);
        nameView = rootView.findViewById(R.id.nameView);
        timeView = rootView.findViewById(R.id.timeView);
        contentView = rootView.findViewById(R.id.contentView);
        likeView = rootView.findViewById(R.id.likeView);
        likeView.setOnClickListener(this);
        replyCountView = rootView.findViewById(R.id.replyNumView);
        recyclerView = rootView.findViewById(R.id.commentRecyclerView);
        refreshLayout2 = rootView.findViewById(R.id.refreshLayout2);
        replyView = rootView.findViewById(R.id.replyView);
        replyView.setOnClickListener(this);
    }

    /**
     * createTime is in seconds; multiplying by 1000L gives milliseconds in long arithmetic, so
     * large values do not overflow int. A liked status of 1 picks the orange icon, which is placed
     * at the end of the text.
     */
    private void bindComment() {
        nameView.setText(commentInfo.getCommUsername());
        timeView.setText(DateUtils.formatDate(commentInfo.getCreateTime() * 1000L,
                DateUtils.getThreadFormat("MM-dd  HH:mm")));
        contentView.setText(commentInfo.getCommContent());
        likeView.setText(commentInfo.getLikedNum());
        likeView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                commentInfo.getLikedStatus() == 1 ? R.mipmap.svg_zan_orange : R.mipmap.svg_zan, 0);
        replyCountView.setText(commentInfo.getSonCommentCount() + "条回复");
    }

    /**
     * A reply to the top comment passes 0 for both the reply user and the reply comment id. The
     * like goes through the shared ViewModel together with argIndex.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.replyView) {
            // 回复顶部评论
            CommentPublishDialog.newInstance(courseId, fileType, commentInfo.getCommentId(), 0, 0)
                    .show(getChildFragmentManager(), "CommentPublishDialog");
        } else if (v.getId() == R.id.likeView) {
            // 点赞顶部评论
            sharedViewModel.likeComment(commentInfo.getCommentId(), argIndex);
        }
    }

    @Override
    public int getDialogHeight() {
        // 90% of the screen height, truncated: a 2000px screen gives 1800.
        return (int)(DensityUtils.getScreenHeight(requireContext()) * 0.9);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_comment_info;
    }
}
