/*
 * Lists the user's past exchanges in a paged, refreshable list. initData connects an
 * ExchangeHistoryAdapter to the paging LiveData of ExchangeHistoryViewModel. Refresh load states
 * go to showLoading, onLoadSuccess or onLoadError from BaseActivity. Tapping a row opens a course
 * or an activity detail, chosen by that row's goods type, and this screen stays open.
 */
package com.milara.bmfclubapp.ui;

import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.ExchangeHistoryAdapter;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.data.bean.ExchangeGoodsBean;
import com.milara.bmfclubapp.utils.CourseNavigator;
import com.milara.bmfclubapp.utils.LogUtils;
import com.milara.bmfclubapp.vm.ExchangeHistoryViewModel;

import kotlin.Unit;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class ExchangeHistoryActivity extends BaseActivity<ExchangeHistoryViewModel> {

    RecyclerView recyclerView;

    @Override
    public ExchangeHistoryViewModel createViewModel() {
        // The default provider takes no factory, so no arguments are passed to the view model from
        // here.
        return new ViewModelProvider(this).get(ExchangeHistoryViewModel.class);
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        ExchangeHistoryAdapter adapter = new ExchangeHistoryAdapter();
        adapter.setOnItemClickListener(pos ->
                onHistoryItemClick(adapter, pos));

        recyclerView.setAdapter(adapter);
        // Each PagingData the view model emits is submitted tied to this activity's lifecycle.
        viewModel.getPaging().observe(this, pagingData ->
                submitPagingData(adapter, pagingData));

        adapter.addLoadStateListener(loadStates ->
                onLoadStateChanged(adapter, loadStates));
        refreshLayout.setOnRefreshListener(event ->
                refreshAdapter(adapter, event));

    }

    @Override
    public int getLayoutId() {
        return R.layout.exchange_history_activity;
    }

    private void onHistoryItemClick(ExchangeHistoryAdapter adapter, int pos) {
        ExchangeGoodsBean bean = adapter.getItemAt(pos);
        openGoodsDetail(bean);
    }

    private void openGoodsDetail(ExchangeGoodsBean bean) {
        // This dispatches on the item's own goods type, unlike ExchangeGoodsFragment, which uses
        // the page type. Types other than 1 to 3 do nothing.
        switch (bean.getGoodsType()) {
            case 1:
            case 2:
                CourseNavigator.openGoods(this, bean.getGoodsType(), bean.getGoodsId(), bean.getIsPack());
                break;
            case 3:
                CourseNavigator.openActivityDetail(this, bean.getGoodsId());
                break;
        }
    }

    private void submitPagingData(ExchangeHistoryAdapter adapter, PagingData<ExchangeGoodsBean> pagingData) {
        adapter.submitData(getLifecycle(), pagingData);
    }

    private Unit onLoadStateChanged(ExchangeHistoryAdapter adapter, CombinedLoadStates loadStates) {
        LoadState refreshState = loadStates.getRefresh();
        LogUtils.logInfo("refresh - LoadState:" + refreshState.toString());

        LoadState appendState = loadStates.getAppend();
        LogUtils.logInfo("append - LoadState:" + appendState.toString());

        // Only the refresh state changes the screen. Example: a refresh that finishes with 0 rows
        // calls onLoadError with the "no records" text.
        if (refreshState instanceof LoadState.Loading) {
            showLoading();
        } else if (refreshState instanceof LoadState.NotLoading) {
            if (adapter.getItemCount() == 0) {
                onLoadError("暂无兑换记录～");
            } else {
                onLoadSuccess();
            }
        } else if (refreshState instanceof LoadState.Error) {
            LoadState.Error error = (LoadState.Error) refreshState;
            String message = error.getError().getMessage();
            // A "throwable_msg" error is shown as the same empty-history text. Any other message
            // is shown as it is.
            if (TextUtils.equals(message, "throwable_msg")) {
                onLoadError("暂无兑换记录～");
            } else {
                onLoadError(message);
            }
        }

        return null;
    }

    /**
     * The RefreshLayout argument is ignored; only the adapter is refreshed.
     */
    private static void refreshAdapter(ExchangeHistoryAdapter adapter, RefreshLayout event) {
        adapter.refresh();
    }

}
