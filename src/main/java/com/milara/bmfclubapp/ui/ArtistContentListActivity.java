/*
 * Shows a paged list of courses for two int extras, "dis_id" and "course_type", with
 * pull-to-refresh, and opens a tapped course through CourseNavigator. Paging data from the view
 * model flows into the adapter. The adapter's refresh load state drives the loading, empty and
 * error views. A pull asks the adapter to reload. initView must run before initData, which sets
 * the adapter on the recyclerView found there.
 */
package com.milara.bmfclubapp.ui;

import kotlin.Unit;

import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.ArtistContentPagingAdapter;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.data.bean.CourseInfoBean;
import com.milara.bmfclubapp.utils.CourseNavigator;
import com.milara.bmfclubapp.utils.LogUtils;
import com.milara.bmfclubapp.vm.ArtistContentListVIewModel;
import com.milara.bmfclubapp.vm.factory.ViewModelIntsFactory;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class ArtistContentListActivity extends BaseActivity<ArtistContentListVIewModel> {
    RecyclerView recyclerView;

    @Override
    public ArtistContentListVIewModel createViewModel() {
        // Both extras default to 0 when missing and are handed to the two-int factory in this
        // order: "dis_id" first, then "course_type".
        return new ViewModelProvider(this, new ViewModelIntsFactory(getIntent().getIntExtra("dis_id", 0), getIntent().getIntExtra("course_type", 0))).get(ArtistContentListVIewModel.class);
    }

    @Override
    public void initData() {
        ArtistContentPagingAdapter adapter = new ArtistContentPagingAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(position -> onItemClick(adapter, position));

        // Each PagingData emitted is submitted against the activity lifecycle and replaces the
        // previous generation in the list.
        viewModel.getPaging().observe(this, pagingData -> submitPagingData(adapter, pagingData));
        adapter.addLoadStateListener(combinedLoadStates -> handleLoadState(adapter, combinedLoadStates));
        refreshLayout.setOnRefreshListener(refreshEvent -> refreshAdapter(adapter, refreshEvent));
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void submitPagingData(ArtistContentPagingAdapter adapter, PagingData<CourseInfoBean> pagingData) {
        adapter.submitData(getLifecycle(), pagingData);
    }

    private void onItemClick(ArtistContentPagingAdapter adapter, int position) {
        CourseInfoBean item = adapter.getItemAt(position);
        // The target is chosen from the item's course type and id, with isPack 1 passed as true.
        CourseNavigator.navigate(this, item.getCourseType(), item.getCourseId(), item.getIsPack() == 1);
    }

    private Unit handleLoadState(ArtistContentPagingAdapter adapter, CombinedLoadStates loadStates) {
        LoadState refresh = loadStates.getRefresh();
        LogUtils.logInfo("refresh - LoadState:" + refresh.toString());
        LogUtils.logInfo("append - LoadState:" + loadStates.getAppend().toString());
        // Only the refresh state decides the view; append states are just logged. A finished
        // refresh with no items shows the no-data text. So does an error whose message equals
        // "throwable_msg". Any other error shows its own message through onLoadError.
        if (refresh instanceof LoadState.Loading) {
            showLoading();
        } else if (refresh instanceof LoadState.NotLoading) {
            if (adapter.getItemCount() == 0) {
                onLoadError("暂无数据");
            } else {
                onLoadSuccess();
            }
        } else if (refresh instanceof LoadState.Error) {
            LoadState.Error errState = (LoadState.Error) refresh;
            String message = errState.getError().getMessage();
            boolean isNoData = TextUtils.equals(message, "throwable_msg");
            if (isNoData) {
                onLoadError("暂无数据～");
            } else {
                onLoadError(message);
            }
        }
        return null;
    }

    private static void refreshAdapter(ArtistContentPagingAdapter adapter, RefreshLayout refreshEvent) {
        // Starts a fresh load, which comes back through handleLoadState as a Loading refresh state
        // and then a NotLoading or Error state.
        adapter.refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_page_and_refresh;
    }
}
