/*
 * Shows the user's saved items as a paged list and opens the matching course screen on tap.
 * CollectListViewModel's paging LiveData is submitted to CollectListAdapter. The adapter's refresh
 * load state is then mapped onto the base activity's loading, success and error views.
 * Pull-to-refresh calls adapter.refresh to reload from the start.
 */
package com.milara.bmfclubapp.ui;

import kotlin.Unit;

import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.RecyclerView;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.CollectListAdapter;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.data.bean.CollectBean;
import com.milara.bmfclubapp.utils.CourseNavigator;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.vm.CollectListViewModel;
import com.milara.bmfclubapp.widget.recycler.LineSpacesItemDecoration;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class CollectActivity extends BaseActivity<CollectListViewModel> {

    RecyclerView recyclerView;

    private void openCollectItem(CollectBean item) {
        // Only an isPack value of 1 opens the item as a pack; any other value opens it as a single
        // course.
        CourseNavigator.navigate(CollectActivity.this, item.getSubjectType(), item.getModuleId(),
                item.getCourseType(), item.getCourseId(), item.getIsPack() == 1);
    }

    private void onItemClick(CollectListAdapter adapter, int pos) {
        openCollectItem(adapter.getItemAt(pos));
    }

    private void submitPagingData(CollectListAdapter adapter, PagingData<CollectBean> pagingData) {
        // Passing the activity lifecycle ties the adapter's collection of this PagingData to the
        // activity.
        adapter.submitData(this.getLifecycle(), pagingData);
    }

    /**
     * The Unit return type is required by the Kotlin load-state listener signature. Only the
     * refresh state is examined; append states are ignored.
     */
    private Unit onLoadStateChanged(CollectListAdapter adapter, CombinedLoadStates loadStates) {
        LoadState refreshState = loadStates.getRefresh();
        if (refreshState instanceof LoadState.Loading) {
            showLoading();
        } else if (refreshState instanceof LoadState.NotLoading) {
            // A refresh that finishes with zero items is shown through the error view with the
            // empty-list text, not as success.
            if (adapter.getItemCount() == 0) {
                onLoadError("收藏记录为空～");
            } else {
                onLoadSuccess();
            }
        } else if (refreshState instanceof LoadState.Error) {
            String message = ((LoadState.Error) refreshState).getError().getMessage();
            // An error whose message equals "throwable_msg" gets the same empty-list text; any
            // other message is shown as it stands.
            if (TextUtils.equals(message, "throwable_msg")) {
                onLoadError("收藏记录为空～");
            } else {
                onLoadError(message);
            }
        }
        return null;
    }

    /**
     * The refresh event is unused; refreshing the adapter reloads the list from its first page.
     */
    private static void refreshAdapter(CollectListAdapter adapter, RefreshLayout refreshEvent) {
        adapter.refresh();
    }

    @Override
    public CollectListViewModel createViewModel() {
        return new ViewModelProvider(this).get(CollectListViewModel.class);
    }

    @Override
    public void initData() {
        //设置分页组件
        CollectListAdapter adapter = new CollectListAdapter();
        adapter.setOnItemClickListener(pos -> this.onItemClick(adapter, pos));
        recyclerView.setAdapter(adapter);
        viewModel.getPaging().observe(this, pagingData -> this.submitPagingData(adapter, pagingData));
        //Adapter的loadState状态监听
        adapter.addLoadStateListener(loadStates -> this.onLoadStateChanged(adapter, loadStates));

        // refreshLayout is inherited from BaseActivity, which also owns the loading, success and
        // error views used above.
        refreshLayout.setOnRefreshListener(event -> refreshAdapter(adapter, event));
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recycler_pager);
        recyclerView.addItemDecoration(new LineSpacesItemDecoration(DensityUtils.dp2px(this, 24)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection;
    }
}
