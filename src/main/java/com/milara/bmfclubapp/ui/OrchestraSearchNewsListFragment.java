/*
 * Shows paged news search results for one query string, which newInstance stores as an argument;
 * the search screen adds it as its results fragment. createViewModel passes the query to a view
 * model through a string factory. Paged data flows from that view model into the adapter, and the
 * adapter's refresh load state switches the page between loading, a no-results message, an error
 * and the list. Tapping an item opens a news detail screen chosen by news type, and tapping the
 * orchestra name opens that group's page.
 */
package com.milara.bmfclubapp.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.paging.LoadState;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.OrchestraNewsListAdapter;
import com.milara.bmfclubapp.base.BaseFragment;
import com.milara.bmfclubapp.data.bean.OrchestraNewsInfoBean;
import com.milara.bmfclubapp.utils.DrawableUtils;
import com.milara.bmfclubapp.vm.OrchestraSearchNewsListViewModel;
import com.milara.bmfclubapp.vm.factory.ViewModelStringFactory;

import java.util.Objects;

public class OrchestraSearchNewsListFragment extends BaseFragment<OrchestraSearchNewsListViewModel> {

  RecyclerView recyclerView;

  @Override public void initData() {
    OrchestraNewsListAdapter orchestraNewsListAdapter = new OrchestraNewsListAdapter();
    // The list type is always 0 here; the other news list takes its type from its arguments.
    orchestraNewsListAdapter.setListType(0);
    orchestraNewsListAdapter.setOnItemClickListener(position -> {
      OrchestraNewsInfoBean orchestraNewsInfoBean = orchestraNewsListAdapter.getItemAt(position);
      // News type 4 opens the detail screen with live content and any other type opens the plain
      // detail screen, passing only the news id.
      if (orchestraNewsInfoBean.getNewsType() == 4) {
        startActivity(new Intent(context, OrchestraNewsInfoWithLiveActivity.class).putExtra("news_id", orchestraNewsInfoBean.getNewsId()));
      } else {
        startActivity(new Intent(context, OrchestraNewsInfoActivity.class).putExtra("news_id", orchestraNewsInfoBean.getNewsId()));
      }
    });
    // Only the orchestra name child view is handled here; other child clicks do nothing.
    orchestraNewsListAdapter.setOnItemChildClickListener((view1, position) -> {
      if (view1.getId() == R.id.constOrcName) {
        startActivity(new Intent(context, OrchestraInfoActivity.class).putExtra("group_id", orchestraNewsListAdapter.getItemAt(position).getGroupId()));
      }
    });
    recyclerView.setAdapter(orchestraNewsListAdapter);
    viewModel.getPaging().observe(this, pagingData -> orchestraNewsListAdapter.submitData(getLifecycle(), pagingData));
    orchestraNewsListAdapter.addLoadStateListener(loadStates -> {
      LoadState refresh = loadStates.getRefresh();
      // Only the refresh state is checked, so loading more pages does not bring back the loading
      // view.
      if (refresh instanceof LoadState.Loading) {
        showLoading();
      } else if (refresh instanceof LoadState.NotLoading) {
        // A finished refresh with no items shows the no-results message instead of an empty list.
        if (orchestraNewsListAdapter.getItemCount() == 0) {
          showError("什么都没搜到～");
        } else {
          showContent();
        }
      } else if (refresh instanceof LoadState.Error) {
        String message = ((LoadState.Error) refresh).getError().getMessage();
        // An error whose message is exactly "throwable_msg" shows the same no-results message; any
        // other message, including null, is shown as it is.
        if (TextUtils.equals(message, "throwable_msg")) {
          showError("什么都没搜到～");
        } else {
          showError(message);
        }
      }
      // The Kotlin listener expects a Unit result
      return null;
    });
    // Pull to refresh reloads the same query through the adapter, and the listener above then sees
    // Loading again.
    refreshLayout.setOnRefreshListener(refreshEvent -> orchestraNewsListAdapter.refresh());
  }

  @Override public void initView(View parentView) {
    parentView.setBackgroundColor(Color.WHITE);
    recyclerView = parentView.findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
    // requireNonNull makes a missing divider drawable fail here with a NullPointerException
    // instead of later while drawing.
    itemDecoration.setDrawable(Objects.requireNonNull(DrawableUtils.getDrawable(context, 2131230853)));
    recyclerView.addItemDecoration(itemDecoration);
  }

  public static OrchestraSearchNewsListFragment newInstance(String data) {
    OrchestraSearchNewsListFragment orchestraNewsListFragment = new OrchestraSearchNewsListFragment();
    Bundle bundle = new Bundle();
    // The query is stored under "args_data", the key createViewModel reads back.
    bundle.putString("args_data", data);
    orchestraNewsListFragment.setArguments(bundle);
    return orchestraNewsListFragment;
  }

  @Override public OrchestraSearchNewsListViewModel createViewModel() {
    // If the fragment was not made through newInstance, this gives null, and the factory receives
    // null as its string.
    String stringData = getArguments().getString("args_data");
    return new ViewModelProvider(this, new ViewModelStringFactory(stringData)).get(OrchestraSearchNewsListViewModel.class);
  }

  public int getTitleRes() {
    return 0;
  }

  @Override public int getLayoutId() {
    return R.layout.common_refresh_recycler;
  }
}
