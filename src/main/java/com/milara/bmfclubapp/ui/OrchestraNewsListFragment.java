/*
 * Shows a paged list of orchestra news for one group id and news type, which newInstance stores as
 * fragment arguments. createViewModel reads those arguments into fields and builds the view model
 * from them, and initData then uses the same fields to set up the adapter. Paged data flows from
 * the view model into the adapter. The adapter's refresh load state switches the page between
 * loading, an empty message, an error and the list. Tapping an item opens a news detail screen
 * chosen by news type, and child views open the orchestra page or the top list.
 */
package com.milara.bmfclubapp.ui;

import android.content.Intent;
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
import com.milara.bmfclubapp.vm.OrchestraNewsListViewModel;
import com.milara.bmfclubapp.vm.factory.ViewModelIntsFactory;

import java.util.Objects;

public class OrchestraNewsListFragment extends BaseFragment<OrchestraNewsListViewModel> {
  /**
   * Set only in createViewModel from the "news_type" argument, with 0 when it is absent, and
   * passed to the adapter as its list type.
   */
  private int newsType;
  /**
   * Set only in createViewModel from the "group_id" argument; 0 means no group, which also changes
   * the adapter's selected position in initData.
   */
  private int groupId;

  RecyclerView recyclerView;

  @Override public void initData() {
    OrchestraNewsListAdapter orchestraNewsListAdapter = new OrchestraNewsListAdapter();
    orchestraNewsListAdapter.setListType(newsType);
    // With no group (an absent argument or 0), the adapter's selected position is set to 2; with
    // any other group id it keeps the adapter's own default.
    if (groupId == 0) {
      orchestraNewsListAdapter.setSelectedPosition(2);
    }
    orchestraNewsListAdapter.setOnItemClickListener(position -> {
      OrchestraNewsInfoBean orchestraNewsInfoBean = orchestraNewsListAdapter.getItemAt(position);
      // News type 4 opens the detail screen with live content and any other type opens the plain
      // detail screen; both get only the news id.
      if (orchestraNewsInfoBean.getNewsType() == 4) {
        startActivity(new Intent(context, OrchestraNewsInfoWithLiveActivity.class).putExtra("news_id", orchestraNewsInfoBean.getNewsId()));
      } else {
        startActivity(new Intent(context, OrchestraNewsInfoActivity.class).putExtra("news_id", orchestraNewsInfoBean.getNewsId()));
      }
    });
    // A tap on the orchestra name opens that item's group page by group id, and the more button
    // opens the top list with no extras.
    orchestraNewsListAdapter.setOnItemChildClickListener((view1, position) -> {
      if (view1.getId() == R.id.constOrcName) {
        startActivity(new Intent(context, OrchestraInfoActivity.class).putExtra("group_id", orchestraNewsListAdapter.getItemAt(position).getGroupId()));
      } else if (view1.getId() == R.id.btn_more) {
        startActivity(new Intent(context, OrchestraNewsTopListActivity.class));
      }
    });
    recyclerView.setAdapter(orchestraNewsListAdapter);
    // Each PagingData emitted is submitted together with the fragment's lifecycle, which ties its
    // collection to this fragment.
    viewModel.getPaging().observe(this, pagingData -> orchestraNewsListAdapter.submitData(getLifecycle(), pagingData));
    orchestraNewsListAdapter.addLoadStateListener(loadStates -> {
      LoadState refresh = loadStates.getRefresh();

      // Only the refresh state is checked, so loading more pages at the end does not switch the
      // page to the loading view.
      if (refresh instanceof LoadState.Loading) {
        showLoading();
      } else if (refresh instanceof LoadState.NotLoading) {
        // A finished refresh with no items shows the empty message instead of an empty list.
        if (orchestraNewsListAdapter.getItemCount() == 0) {
          showError("暂无数据～");
        } else {
          showContent();
        }
      } else if (refresh instanceof LoadState.Error) {
        String message = ((LoadState.Error) refresh).getError().getMessage();
        // An error whose message is exactly "throwable_msg" shows the same empty message as an
        // empty result; any other message, including null, is shown as it is.
        if (TextUtils.equals(message, "throwable_msg")) {
          showError("暂无数据～");
        } else {
          showError(message);
        }
      }

      // The Kotlin listener expects a Unit result
      return null;
    });
    // Pull to refresh reloads through the adapter, so the listener above sees Loading again and
    // then the new result.
    refreshLayout.setOnRefreshListener(refreshEvent -> orchestraNewsListAdapter.refresh());
  }

  @Override public void initView(View parentView) {
    // The list is assigned here and used in initData, so initData needs this method to have run
    // first.
    recyclerView = parentView.findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
    // requireNonNull makes a missing divider drawable fail here with a NullPointerException
    // instead of later while drawing.
    itemDecoration.setDrawable(Objects.requireNonNull(DrawableUtils.getDrawable(context, 2131230853)));
    recyclerView.addItemDecoration(itemDecoration);

  }

  /**
   * The ids are stored as arguments rather than fields so they survive the fragment being
   * recreated, and createViewModel reads them back.
   */
  public static OrchestraNewsListFragment newInstance(int groupId, int newsType) {
    OrchestraNewsListFragment orchestraNewsListFragment = new OrchestraNewsListFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("group_id", groupId);
    bundle.putInt("news_type", newsType);
    orchestraNewsListFragment.setArguments(bundle);
    return orchestraNewsListFragment;
  }

  @Override public OrchestraNewsListViewModel createViewModel() {
    // getArguments() is not checked for null, so the fragment has to be made through newInstance
    // or given arguments some other way.
    newsType = getArguments().getInt("news_type", 0);
    groupId = getArguments().getInt("group_id", 0);
    // The factory takes the group id first and the news type second. The provider is scoped to
    // this fragment, so a recreated view returns the same view model.
    return new ViewModelProvider(this, new ViewModelIntsFactory(groupId, newsType)).get(OrchestraNewsListViewModel.class);
  }

  public int getTitleRes() {
    return 0;
  }

  @Override public int getLayoutId() {
    return R.layout.common_refresh_recycler;
  }
}
