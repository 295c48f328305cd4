/*
 * Shows welfare gifts from a paged view model in a two-column grid. Tapping a gift opens
 * MVipWelfareInfoActivity with its welfare id. One adapter is created in initData and shared by
 * every callback. It receives paging data, its refresh state drives the base loading, success and
 * error views, and it is reloaded on pull-to-refresh and on any change to the cached user. The
 * prize menu item opens MVipWelfareGetListActivity, and any other item goes back.
 */
package com.milara.bmfclubapp.ui;

import kotlin.Unit;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.MVipGiftListAdapter;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.data.bean.MVipGiftBean;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.vm.MVipGiftListViewModel;
import com.milara.bmfclubapp.widget.recycler.GridSpacesItemDecoration;

import cache.UserCache;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MVipWelfareListActivity extends BaseActivity<MVipGiftListViewModel> {

  RecyclerView recyclerView;

  /**
   * The position comes from the adapter's click. The id is sent under "args_data", which
   * MVipWelfareInfoActivity reads with a default of 0.
   */
  private void openWelfareDetail(MVipGiftListAdapter adapter, int position) {
    MVipGiftBean gift = adapter.getItemAt(position);
    startActivity(new Intent(this, MVipWelfareInfoActivity.class)
        .putExtra("args_data", gift.getWelfareId()));
  }

  private void submitPagingData(MVipGiftListAdapter adapter, PagingData data) {
    adapter.submitData(getLifecycle(), data);
  }

  /**
   * Same mapping as the received-items list: only the refresh state counts, and an empty finished
   * load shows the "no data" error.
   */
  private Unit onLoadStateChanged(MVipGiftListAdapter adapter, CombinedLoadStates loadStates) {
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

  private static void refreshWelfareAdapter(MVipGiftListAdapter adapter, RefreshLayout event) {
    adapter.refresh();
  }

  /**
   * The new user value is unused. Every emission from the user cache reloads the list from its
   * first page.
   */
  private static void refreshOnUserChange(MVipGiftListAdapter adapter, UserInfoBean info) {
    adapter.refresh();
  }

  @Override
  public MVipGiftListViewModel createViewModel() {
    return new ViewModelProvider(this).get(MVipGiftListViewModel.class);
  }

  @Override
  public void initData() {
    final MVipGiftListAdapter adapter = new MVipGiftListAdapter();
    adapter.setOnItemClickListener(position -> openWelfareDetail(adapter, position));
    recyclerView.setAdapter(adapter);

    viewModel.getPaging().observe(this, data -> submitPagingData(adapter, data));
    adapter.addLoadStateListener(loadStates -> onLoadStateChanged(adapter, loadStates));
    refreshLayout.setOnRefreshListener(event -> refreshWelfareAdapter(adapter, event));
    // The observer is tied to this activity's lifecycle, so reloads on user changes stop with the
    // screen.
    UserCache.observe("user_info", UserInfoBean.class, this, info -> refreshOnUserChange(adapter, info));
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_mvip_welfare, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    if (item.getItemId() == R.id.nav_prize) {
      startActivity(new Intent(this, MVipWelfareGetListActivity.class));
    } else {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void initView() {
    recyclerView = findViewById(R.id.recycler_view);
    setSupportActionBar(toolbar);

    // The grid's two columns must match the span count of 2 given to the spacing decoration below.
    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    // 16dp converted to pixels; at density 3 this is 48px, used for the side padding and for both
    // the horizontal and vertical gaps.
    int spaceSize = DensityUtils.dp2px(this, 16);
    recyclerView.setPadding(spaceSize, 0, spaceSize, 0);
    recyclerView.addItemDecoration(new GridSpacesItemDecoration(spaceSize, spaceSize, 2));
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_recycler_view;
  }
}
