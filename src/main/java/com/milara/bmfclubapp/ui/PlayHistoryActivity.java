/*
 * Lists play history page by page with Paging 3 and maps the adapter's refresh load state onto the
 * base activity's loading, success and error views. The adapter is created in initData and handed
 * to each callback: the item click, the paging stream, the load states and pull-to-refresh.
 * Tapping an entry passes its subject, module, course, content and pack flag to CourseNavigator.
 */
package com.milara.bmfclubapp.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.RecyclerView;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.PlayHistoryAdapter;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.data.bean.PlayHistoryBean;
import com.milara.bmfclubapp.utils.CourseNavigator;
import com.milara.bmfclubapp.vm.PlayHistoryViewModel;
import com.milara.bmfclubapp.widget.recycler.TabDecoration;

import kotlin.Unit;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class PlayHistoryActivity extends BaseActivity<PlayHistoryViewModel> {

    RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_history;
    }

    @Override
    public PlayHistoryViewModel createViewModel() {
        return new ViewModelProvider(this).get(PlayHistoryViewModel.class);
    }

    @Override
    public void initData() {
        final PlayHistoryAdapter adapter = new PlayHistoryAdapter();
        adapter.setOnItemClickListener(position -> onItemClick(adapter, position));
        recyclerView.setAdapter(adapter);
        viewModel.getPaging().observe(this, data -> submitPagingData(adapter, data));
        adapter.addLoadStateListener(loadStates -> onLoadStateChanged(adapter, loadStates));
        refreshLayout.setOnRefreshListener(event -> refreshAdapter(adapter, event));
    }

    private void onItemClick(PlayHistoryAdapter adapter, int position) {
        final PlayHistoryBean bean = adapter.getItemAt(position);
        CourseNavigator.navigate(this,
                bean.getSubjectType(), bean.getModuleId(), bean.getCourseType(),
                bean.getCourseId(), bean.getContentId(), bean.getIsPack() == 1);
    }

    private void submitPagingData(PlayHistoryAdapter adapter, PagingData<PlayHistoryBean> data) {
        // Submitting with the activity lifecycle lets the adapter collect each PagingData emitted
        // by the view model.
        adapter.submitData(getLifecycle(), data);
    }

    private Unit onLoadStateChanged(PlayHistoryAdapter adapter, CombinedLoadStates loadStates) {
        final LoadState refreshState = loadStates.getRefresh();
        // Only the refresh state is inspected, so loading later pages does not change the loading
        // or error views. A finished refresh with no items goes through onLoadError with the
        // empty-history message.
        if (refreshState instanceof LoadState.Loading) {
            showLoading();
        } else if (refreshState instanceof LoadState.NotLoading) {
            if (adapter.getItemCount() == 0) {
                onLoadError("暂无播放历史～");
            } else {
                onLoadSuccess();
            }
        } else if (refreshState instanceof LoadState.Error) {
            // The message comes from the load's exception and can be null if the exception carries
            // none.
            onLoadError(((LoadState.Error) refreshState).getError().getMessage());
        }
        return null;
    }

    private static void refreshAdapter(PlayHistoryAdapter adapter, RefreshLayout event) {
        // Reloads from the first page; the load-state listener then shows progress and the
        // outcome.
        adapter.refresh();
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        // recyclerView must be bound here, before initData sets its adapter.
        recyclerView.addItemDecoration(new TabDecoration(this));
    }
}
