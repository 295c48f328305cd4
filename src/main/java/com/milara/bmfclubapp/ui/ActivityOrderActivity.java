/*
 * Shows a paged list of activity orders with pull-to-refresh, and opens the ticket list for a
 * tapped order. PagingData from the view model is pushed into the adapter. The adapter's combined
 * load states drive the page's loading, empty and error views. A pull gesture asks the adapter to
 * reload. initView must run before initData, because initData sets the adapter on the recyclerView
 * that initView looks up.
 */
package com.milara.bmfclubapp.ui;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.utils.LogUtils;
import com.milara.bmfclubapp.data.bean.OrderBean;

import kotlin.Unit;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milara.bmfclubapp.adapter.ActivityOrderListAdapter;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.vm.OrderListViewModel;
import com.milara.bmfclubapp.vm.factory.ViewModelIntFactory;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class ActivityOrderActivity extends BaseActivity<OrderListViewModel> {
    RecyclerView recyclerView;

    @Override
    public OrderListViewModel createViewModel() {
        // The factory gets the fixed int 2. The view model is scoped to this activity through
        // ViewModelProvider, so it and its paging stream survive configuration changes.
        return new ViewModelProvider(this, new ViewModelIntFactory(2)).get(OrderListViewModel.class);
    }

    @Override
    public void initData() {
        ActivityOrderListAdapter adapter = new ActivityOrderListAdapter();
        adapter.setOnItemClickListener(position -> onItemClick(adapter, position));
        recyclerView.setAdapter(adapter);

        viewModel.getPaging().observe(this, pagingData -> submitPagingData(adapter, pagingData));
        adapter.addLoadStateListener(combinedLoadStates -> handleLoadState(adapter, combinedLoadStates));
        refreshLayout.setOnRefreshListener(refreshEvent -> refreshAdapter(adapter, refreshEvent));
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setBackgroundResource(R.color.colorPageBackground);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void onItemClick(ActivityOrderListAdapter adapter, int position) {
        OrderBean item = adapter.getItemAt(position);
        openTicketList(item);
    }

    private void submitPagingData(ActivityOrderListAdapter adapter, PagingData<OrderBean> pagingData) {
        // Passing the lifecycle lets the adapter collect pages while the activity is alive. Each
        // new PagingData submitted replaces the previous generation in the list.
        adapter.submitData(getLifecycle(), pagingData);
    }

    private Unit handleLoadState(ActivityOrderListAdapter adapter, CombinedLoadStates loadStates) {
        LoadState refresh = loadStates.getRefresh();
        LogUtils.logInfo("refresh - LoadState:" + refresh.toString());
        LogUtils.logInfo("append - LoadState:" + loadStates.getAppend().toString());
        // Only the refresh state picks the view; append states are just logged. A finished refresh
        // with zero items shows the no-orders text. An error whose message equals "throwable_msg"
        // shows the same text. Any other error shows its own message.
        if (refresh instanceof LoadState.Loading) {
            showLoading();
        } else if (refresh instanceof LoadState.NotLoading) {
            if (adapter.getItemCount() == 0) {
                onLoadError("暂无活动订单～");
            } else {
                onLoadSuccess();
            }
        } else if (refresh instanceof LoadState.Error) {
            LoadState.Error errState = (LoadState.Error) refresh;
            String message = errState.getError().getMessage();
            boolean isNoData = TextUtils.equals(message, "throwable_msg");
            if (isNoData) {
                onLoadError("暂无活动订单～");
            } else {
                onLoadError(message);
            }
        }
        return null;
    }

    private void openTicketList(OrderBean orderInfo) {
        // The ticket screen receives the order's course id under the activity-id key, plus the
        // order id.
        startActivity(new Intent(ActivityOrderActivity.this, TicketListActivity.class)
                .putExtra("args_activity_id", orderInfo.getCourseId())
                .putExtra("args_order_id", orderInfo.getOrderId()));
    }

    private static void refreshAdapter(ActivityOrderListAdapter adapter, RefreshLayout refreshEvent) {
        // Starts a fresh load, whose progress comes back through handleLoadState as a Loading
        // refresh state.
        adapter.refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_page_and_refresh;
    }
}
