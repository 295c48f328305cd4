/*
 * Shows a paged list from the view model in a vertical recycler with dividers. initData creates
 * one adapter, and three callbacks share it. Paging data is submitted to it, its refresh load
 * state drives the base loading, success and error views, and pull-to-refresh reloads it. initData
 * uses the recycler set up in initView, so initView has to run first.
 */
package com.milara.bmfclubapp.ui;

import kotlin.Unit;

import androidx.lifecycle.ViewModelProvider;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.MVipWelfareGetListAdapter;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.vm.MVipWelfareGetListViewModel;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MVipWelfareGetListActivity extends BaseActivity<MVipWelfareGetListViewModel> {

  RecyclerView recyclerView;

  private void submitPagingData(MVipWelfareGetListAdapter adapter, PagingData data) {
    // Submitting with the activity's lifecycle ties collection of this page stream to that
    // lifecycle.
    adapter.submitData(getLifecycle(), data);
  }

  /**
   * Only the refresh state is read, so append and prepend loads never change the screen. A
   * finished refresh with zero items goes to the error view with the "no data" text. The return
   * type is Unit because the listener is a Kotlin function type.
   */
  private Unit onLoadStateChanged(MVipWelfareGetListAdapter adapter, CombinedLoadStates loadStates) {
    LoadState state = loadStates.getRefresh();
    if (state instanceof LoadState.Loading) {
      showLoading();
    } else if (state instanceof LoadState.NotLoading) {
      if (adapter.getItemCount() == 0) {
        onLoadError("暂无数据");
      } else {
        onLoadSuccess();
      }
    } else if (state instanceof LoadState.Error) {
      LoadState.Error error = (LoadState.Error) state;
      onLoadError(error.getError().getMessage());
    }
    return null;
  }

  private static void refreshGetListAdapter(MVipWelfareGetListAdapter adapter, RefreshLayout event) {
    // The event is unused. adapter.refresh reloads the list from its first page.
    adapter.refresh();
  }

  @Override
  public MVipWelfareGetListViewModel createViewModel() {
    return new ViewModelProvider(this).get(MVipWelfareGetListViewModel.class);
  }

  @Override
  public void initData() {
    final MVipWelfareGetListAdapter adapter = new MVipWelfareGetListAdapter();
    recyclerView.setAdapter(adapter);

    viewModel.getPaging().observe(this, data -> submitPagingData(adapter, data));
    adapter.addLoadStateListener(loadStates -> onLoadStateChanged(adapter, loadStates));
    refreshLayout.setOnRefreshListener(event -> refreshGetListAdapter(adapter, event));

  }

  @Override
  public void initView() {
    recyclerView = findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_recycler_view;
  }
}
