/*
 * Lists a course's comments in one of two modes, picked from the fragment arguments: 1 uses a
 * paged CommentAdapter and 2 a plain CommentAdapterWithoutPaging. The CommentViewModel is scoped
 * to the host activity, so its course id and type come from there. In both modes a tap on the like
 * view calls viewModel.likeComment with the row position, and the LikeBean it emits patches that
 * row in place. Plain mode fetches with getCommentList and re-fetches after a successful publish.
 * Paging mode submits PagingData and calls adapter.refresh after a successful publish.
 */
package com.milara.bmfclubapp.ui;

import kotlin.Unit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.CommentAdapter;
import com.milara.bmfclubapp.adapter.CommentAdapterWithoutPaging;
import com.milara.bmfclubapp.base.BaseFragment;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;
import com.milara.bmfclubapp.data.bean.CommentInfoBean;
import com.milara.bmfclubapp.data.bean.LikeBean;
import com.milara.bmfclubapp.dialog.CommentInfoDialogFragment;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.utils.LogUtils;
import com.milara.bmfclubapp.utils.ToastUtils;
import com.milara.bmfclubapp.vm.CommentViewModel;
import com.milara.bmfclubapp.vm.LoadStateData;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class CommentListFragment extends BaseFragment<CommentViewModel> {

    private static final String ARGS_COMMENT_MODE = "args_comment_mode";

    RecyclerView recyclerView;

    /**
     * Built in code rather than inflated: centred light text with 40dp padding above and below.
     */
    private View createEmptyView(String errorContent) {
        int paddingSize = DensityUtils.dp2px(context, 40);
        TextView emptyTextView = new TextView(context);
        emptyTextView.setPadding(0, paddingSize, 0, paddingSize);
        emptyTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        emptyTextView.setText(errorContent);
        emptyTextView.setTextColor(getResources().getColor(R.color.textLight));
        return emptyTextView;
    }

    /**
     * Footer with the theme colour and a right arrow, centred by its LinearLayout params, with
     * 24dp vertical padding. No click handler is set here; callers attach one.
     */
    private View createMoreView() {
        int paddingSize = DensityUtils.dp2px(context, 24);
        TextView moreTextView = new TextView(context);
        moreTextView.setPadding(0, paddingSize, 0, paddingSize);
        moreTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        moreTextView.setText("查看更多评论");
        moreTextView.setTextColor(getResources().getColor(R.color.theme));
        moreTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        moreTextView.setLayoutParams(params);
        return moreTextView;
    }

    /**
     * type 1 gives the paged list and 2 the plain list. Any other value sets up neither.
     */
    public static CommentListFragment newInstance(int type) {
        CommentListFragment commentListFragment = new CommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARGS_COMMENT_MODE, type);
        commentListFragment.setArguments(bundle);
        return commentListFragment;
    }

    private void onPlainItemChildClick(CommentAdapterWithoutPaging adapter, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        CommentInfoBean commentInfoBean = adapter.getItem(position);
        if (view.getId() == R.id.tv_comment_item_like) {
            viewModel.likeComment(commentInfoBean.getCommentId(), position);
        }
    }

    private static void updatePlainLike(CommentAdapterWithoutPaging adapter, LikeBean like) {
        // The position comes back from the likeComment call, so this relies on the list not having
        // changed between the tap and the reply.
        CommentInfoBean item = adapter.getItem(like.getPosition());
        item.setLikedStatus(like.getLikedStatus());
        item.setLikedNum(like.getLikedNum());
        adapter.notifyItemChanged(like.getPosition());
    }

    private void startIntent(Intent intent, View v) {
        startActivity(intent);
    }

    private void onPlainData(CommentAdapterWithoutPaging adapter, BaseApiPageBean<CommentInfoBean> pageBean) {
        // The refresh indicator stops on every delivery, even an empty one.
        refreshLayout.finishRefresh();
        // A page with count 0 leaves the current list as it was instead of clearing it.
        if (pageBean.getCount() > 0) {
            adapter.setList(pageBean.getData());
        }
        // The footer is replaced only when more than three comments exist. For example, totalCount
        // 4 adds a footer that opens CommentActivity, while 3 leaves the footer added in
        // setupPlainMode in place.
        if (pageBean.getTotalCount() > 3) {
            View moreView = createMoreView();
            Intent intent = new Intent(context, CommentActivity.class);
            intent.putExtra("course_id", viewModel.getCourseId());
            // The course type is always sent as 3 here, whatever the ViewModel holds.
            intent.putExtra("course_type", 3);
            moreView.setOnClickListener(view -> this.startIntent(intent, view));
            // Any earlier footer, including the one setupPlainMode adds, is replaced so only one
            // "see more" footer shows.
            adapter.removeAllFooterView();
            adapter.addFooterView(moreView);
        }
    }

    private void onLoadState(LoadStateData loadStateData) {
        // Only publish events count: success fetches the list again and error shows a toast.
        // LOADING is ignored.
        if (loadStateData.getKey() == CommentViewModel.FUN_KEY_PUBLISH) {
            switch (loadStateData.getState()) {
                case SUCCEED:
                    viewModel.getCommentList();
                    break;
                case ERROR:
                    ToastUtils.show(context, loadStateData.getMsg());
                    break;
            }
        }
    }

    private void onRefreshRequested(RefreshLayout refreshEvent) {
        viewModel.getCommentList();
    }

    private void onRetry(View view) {
        viewModel.getCommentList();
    }

    private void showPlainCommentInfo(CommentAdapterWithoutPaging adapter, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        CommentInfoDialogFragment.newInstance(position,
                        adapter.getItem(position), viewModel.getCourseId(), 3)
                .show(getParentFragmentManager(), "CommentInfoDialogFragment");
    }

    private void submitPagingData(CommentAdapter adapter, PagingData<CommentInfoBean> pagingData) {
        adapter.submitData(getLifecycle(), pagingData);
    }

    private Unit onLoadStateChanged(CommentAdapter adapter, CombinedLoadStates loadStates) {
        LoadState refreshState = loadStates.getRefresh();

        // Both the refresh and append states are logged, but only refresh drives the views below.
        LogUtils.logInfo("refresh - LoadState:" + refreshState.toString());
        LogUtils.logInfo("append - LoadState:" + loadStates.getAppend().toString());

        if (refreshState instanceof LoadState.Loading) {
            showLoading();
        } else if (refreshState instanceof LoadState.NotLoading) {
            if (adapter.getItemCount() == 0) {
                showError("暂无评论，快来抢沙发吧～");
            } else {
                showContent();
            }
        } else if (refreshState instanceof LoadState.Error) {
            String message = ((LoadState.Error) refreshState).getError().getMessage();
            // "throwable_msg" maps to the same no-comments text as an empty result. Other messages
            // are shown as they are.
            if (TextUtils.equals(message, "throwable_msg")) {
                showError("暂无评论，快来抢沙发吧～");
            } else {
                showError(message);
            }
        }
        return null;
    }

    /**
     * Static, so it depends only on its arguments. Nothing but a successful publish triggers a
     * reload.
     */
    private static void refreshOnSuccess(CommentAdapter adapter, LoadStateData loadState) {
        if (loadState.getKey() == CommentViewModel.FUN_KEY_PUBLISH &&
                loadState.getState() == LoadStateData.LoadState.SUCCEED) {
            adapter.refresh();
        }
    }

    /**
     * Unlike plain mode, which fixes the type at 3, this passes the ViewModel's own course type to
     * the dialog.
     */
    private void showCommentInfo(CommentAdapter adapter, int position) {
        CommentInfoDialogFragment.newInstance(position, adapter.getItemAt(position),
                viewModel.getCourseId(),
                viewModel.getCourseType()).show(getParentFragmentManager(), "CommentInfoDialogFragment");
    }

    private void onAdapterChildClick(CommentAdapter adapter, View view, int position) {
        CommentInfoBean commentInfoBean = adapter.getItemAt(position);
        if (view.getId() == R.id.tv_comment_item_like) {
            viewModel.likeComment(commentInfoBean.getCommentId(), position);
        }
    }

    private static void updateLike(CommentAdapter adapter, LikeBean like) {
        CommentInfoBean item = adapter.getItemAt(like.getPosition());
        item.setLikedStatus(like.getLikedStatus());
        item.setLikedNum(like.getLikedNum());
        adapter.notifyItemChanged(like.getPosition());
    }

    private static void refreshAdapter(CommentAdapter adapter, RefreshLayout refreshEvent) {
        adapter.refresh();
    }

    /**
     * getCommentList runs before the page observer is registered. LiveData hands the latest value
     * to a new observer, so a reply that arrives first is still delivered.
     */
    private void setupPlainMode() {
        refreshLayout.setOnRefreshListener(this::onRefreshRequested);
        emptyView.setOnClickListener(this::onRetry);
        //使用不带 Paging 的普通 Adapter
        CommentAdapterWithoutPaging plain = new CommentAdapterWithoutPaging();
        plain.setEmptyView(createEmptyView("暂时还没有评论，快来抢沙发吧~"));
        recyclerView.setAdapter(plain);
        plain.setOnItemClickListener((adapter, view, position) -> this.showPlainCommentInfo(plain, adapter, view, position));
        plain.addFooterView(createMoreView());
        viewModel.getCommentList();

        plain.setOnItemChildClickListener((adapter, view, position) -> this.onPlainItemChildClick(plain, adapter, view, position));
        viewModel.likeComment.observe(this, like -> updatePlainLike(plain, like));
        viewModel.getApiPageLiveData().observe(this, pageBean -> this.onPlainData(plain, pageBean));
        viewModel.loadState().observe(this, this::onLoadState);
    }

    /**
     * Each listener captures the local adapter, which is the only reference this fragment keeps to
     * it.
     */
    private void setupPagingMode() {
        //设置 RecyclerViewAdapter
        CommentAdapter adapter = new CommentAdapter();
        recyclerView.setAdapter(adapter);
        //获取 Paging
        viewModel.getPaging().observe(this, pagingData -> this.submitPagingData(adapter, pagingData));

        //Adapter的loadState状态监听
        adapter.addLoadStateListener(loadStates -> this.onLoadStateChanged(adapter, loadStates));

        //key 为 2 的请求成功后刷新列表
        viewModel.loadState().observe(this, loadStates -> refreshOnSuccess(adapter, loadStates));

        adapter.setOnItemClickListener(position -> this.showCommentInfo(adapter, position));

        adapter.setOnItemChildClickListener((view, position) -> this.onAdapterChildClick(adapter, view, position));

        viewModel.likeComment.observe(this, like -> updateLike(adapter, like));

        refreshLayout.setOnRefreshListener(event -> refreshAdapter(adapter, event));
    }

    @Override
    public CommentViewModel createViewModel() {
        // Scoped to requireActivity(), so this is the instance held by the host activity's
        // provider, not a new one.
        return new ViewModelProvider(requireActivity()).get(CommentViewModel.class);
    }

    @Override
    public void initData() {
        //1：Paging 列表；2：普通列表
        int mode = 1;
        Bundle bundle = getArguments();
        if (bundle != null) {
            mode = bundle.getInt(ARGS_COMMENT_MODE, 1);
        }
        switch (mode) {
            case 1:
                setupPagingMode();
                break;
            case 2:
                setupPlainMode();
                break;
        }
    }

    @Override
    public void initView(View v) {
        recyclerView = v.findViewById(R.id.rv_comment_list);
        // The layout manager is set here because both setup paths in initData only attach an
        // adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_comment_list;
    }
}
