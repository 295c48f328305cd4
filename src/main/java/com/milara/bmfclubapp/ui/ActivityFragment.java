/*
 * Lists activities from a paging source under a banner of focus items. initData asks the view
 * model for banner data and observes it, then wires the recycler. Each PagingData from getPaging()
 * is submitted to ActivityAdapter. Each CombinedLoadStates update maps the refresh state to the
 * loading, content or error view, and the append state to the refresh layout's load-more footer.
 * Pull-to-refresh restarts the adapter's load, and clicks open CourseNavigator targets or
 * ActivityInfoActivity.
 */
package com.milara.bmfclubapp.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.RecyclerView;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.ActivityAdapter;
import com.milara.bmfclubapp.adapter.PagingFooter;
import com.milara.bmfclubapp.base.BaseFragment;
import com.milara.bmfclubapp.data.bean.FocusBean;
import com.milara.bmfclubapp.utils.CourseNavigator;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.utils.LogUtils;
import com.milara.bmfclubapp.utils.StatusBarUtils;
import com.milara.bmfclubapp.vm.ActivityViewModel;
import com.milara.bmfclubapp.widget.recycler.LineSpacesItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.indicator.CircleIndicator;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ActivityFragment extends BaseFragment<ActivityViewModel> {
    Banner<FocusBean, BannerImageAdapter<FocusBean>> banner;
    RecyclerView recyclerView;

    /**
     * True from the moment an append enters Loading until its next NotLoading state, so NotLoading
     * append updates that come with no load-more in progress, such as after a refresh, leave the
     * footer alone.
     */
    boolean loadingMore = false;

    @Override
    public void initView(View view) {
        // Top padding equal to the status bar height keeps the banner from drawing under the
        // status bar.
        view.setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0);

        banner = view.findViewById(R.id.banner);
        recyclerView = view.findViewById(R.id.recycler_view);

    }

    @Override
    public ActivityViewModel createViewModel() {
        return new ViewModelProvider(this).get(ActivityViewModel.class);
    }

    @Override
    public void initData() {
        observeFocusList();

        initRecycler();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_activity;
    }

    private void observeFocusList() {
        // Banner data is requested first; focusList then hands each new list to bindBanner, which
        // builds a fresh adapter every time.
        viewModel.getBanner();
        viewModel.focusList.observe(this, this::bindBanner);
    }

    private void bindBanner(List list) {
        banner.setAdapter(new FocusBannerAdapter(this, list))
                .setIndicator(new CircleIndicator(context))
                .setOnBannerListener((data, position) -> onBannerClick(list, data, position));
    }

    private void onBannerClick(List list, Object data, int position) {
        // The item is looked up in the bound list by position, and its link type and URL decide
        // which screen CourseNavigator opens.
        FocusBean bean = (FocusBean) list.get(position);
        CourseNavigator.navigate(context,bean.getLinkType(),bean.getLinkUrl());
    }

    private void initRecycler() {
        ActivityAdapter adapter = new ActivityAdapter();
        adapter.setOnItemClickListener(position -> onActivityClick(adapter, position));

        // One PagingFooter instance serves as header and another as footer, so load states show
        // both above and below the list.
        recyclerView.setAdapter(adapter.withLoadStateHeaderAndFooter(new PagingFooter(),
        new PagingFooter()));

        viewModel.getPaging().observe(this, data -> submitPagingData(adapter, data));

        recyclerView.addItemDecoration(new LineSpacesItemDecoration(DensityUtils.dp2px(context, 24), 1, 0,
                DensityUtils.dp2px(context, 74)));

        Function1<CombinedLoadStates, Unit> unitResult =
                loadStates -> handleLoadStates(adapter, loadStates);
        adapter.addLoadStateListener(unitResult);

        // refreshLayout comes from BaseFragment; pull-to-refresh restarts the paging load, and the
        // resulting states reach handleLoadStates.
        refreshLayout.setOnRefreshListener((RefreshLayout refreshEvent) -> refreshAdapter(adapter, refreshEvent));
    }

    private void submitPagingData(ActivityAdapter adapter, PagingData data) {
        adapter.submitData(getLifecycle(), data);
    }

    private Unit handleLoadStates(ActivityAdapter adapter, CombinedLoadStates states) {
        LoadState refresh = states.getRefresh();

        LogUtils.logError("refresh - LoadState:" + refresh.toString());
        // The refresh state picks the page view: loading, content, or the empty-list text when
        // refresh finished with zero items.
        if (refresh instanceof LoadState.Loading) {
            showLoading();
        } else if (refresh instanceof LoadState.NotLoading) {
            // refresh成功
            if(adapter.getItemCount()==0){
                showError("暂无活动～");
            }else {
                showContent();
            }
        } else if (refresh instanceof LoadState.Error) {
            // refresh失败
            Throwable e = ((LoadState.Error) refresh).getError();
            String msg = e.getMessage();
            // An error whose message is exactly "throwable_msg" is shown as the empty-list text;
            // any other message is shown as it is.
            if (TextUtils.equals(msg, "throwable_msg")) {
                showError("暂无活动～");
            } else {
                showError(msg);
            }
        }

        /** 加载更多 **/
        LoadState append = states.getAppend();
        LogUtils.logError("append - LoadState:" + append.toString());
        if (append instanceof LoadState.Loading) {
            // 加载更多中
            loadingMore = true;
            // Only the footer animation is played here, since the paging library is already
            // fetching the next page.
            refreshLayout.autoLoadMoreAnimationOnly();
        } else if (append instanceof LoadState.NotLoading) {
            if (loadingMore) {
                loadingMore = false;
                // 加载更多成功
                boolean endOfPagination = append.getEndOfPaginationReached();
                // At the end of pagination the footer finishes in its no-more-data state;
                // otherwise it finishes as a success.
                if (endOfPagination) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore(true);
                }
            }
        } else if (append instanceof LoadState.Error) {
            // 加载更多失败
            refreshLayout.finishLoadMore(false);
        }

        // Function1 requires a Unit result; null is returned as there is no value to report.
        return null;
    }

    private static void refreshAdapter(ActivityAdapter adapter, RefreshLayout refreshEvent) {
        adapter.refresh();
    }

    private void onActivityClick(ActivityAdapter adapter, int position) {
        // The clicked item's id goes under "activity_id", which ActivityInfoActivity reads to
        // build its view model.
        startActivity(new Intent(context, ActivityInfoActivity.class)
                        .putExtra("activity_id", adapter.getItemAt(position).getActId()));
    }
}
