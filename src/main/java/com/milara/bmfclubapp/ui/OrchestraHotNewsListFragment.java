/*
 * Shows the paged hot list of orchestra news. initData builds one adapter and routes row taps to a
 * news detail screen and taps on a row's group label to that group's page. It submits the view
 * model's paging data to the adapter, maps the adapter's refresh load state to loading, empty,
 * content or error screens, and reloads the adapter on pull-to-refresh.
 */
package com.milara.bmfclubapp.ui;

import kotlin.Unit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.RecyclerView;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.OrchestraHotNewsListAdapter;
import com.milara.bmfclubapp.base.BaseFragment;
import com.milara.bmfclubapp.data.bean.OrchestraNewsInfoBean;
import com.milara.bmfclubapp.vm.OrchestraHotNewsListViewModel;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class OrchestraHotNewsListFragment extends BaseFragment<OrchestraHotNewsListViewModel> {

    RecyclerView recyclerView;

    private void onItemChildClick(OrchestraHotNewsListAdapter baseQuickAdapter, View view,int i){
        // Only taps on the tv_group child react; any other child click reported by the adapter is
        // ignored.
        if(view.getId() == R.id.tv_group){
            OrchestraNewsInfoBean itemData = baseQuickAdapter.getItemAt(i);
            startActivity(
                    new Intent(context, OrchestraInfoActivity.class)
                            .putExtra("group_id",itemData.getGroupId())
            );
        }
    }

    private void submitPagingData(OrchestraHotNewsListAdapter adapter,PagingData data){
        // Collection is tied to this fragment's lifecycle and ends when that lifecycle is
        // destroyed.
        adapter.submitData(getLifecycle(), data);
    }

    @SuppressWarnings("unchecked")
    private Unit onLoadStateChanged(OrchestraHotNewsListAdapter adapter, CombinedLoadStates states){

        LoadState refresh = states.getRefresh();

        if (refresh instanceof LoadState.Loading) {
            showLoading();
        } else if (refresh instanceof LoadState.NotLoading) {
            // A completed refresh with zero items shows the no-data text instead of a blank list.
            if(adapter.getItemCount() == 0){
                showError("暂无数据～");
            }else {
                showContent();
            }
        } else if (refresh instanceof LoadState.Error) {
            Throwable error = ((LoadState.Error) refresh).getError();
            String msg = error.getMessage();

            // The sentinel message throwable_msg is treated as no data; any other error shows its
            // own message, which may be null.
            if (TextUtils.equals(msg, "throwable_msg")) {
                showError("暂无数据～");
            }else {
                showError(msg);
            }
        }
        return null;
    }

    private static void refreshAdapter(OrchestraHotNewsListAdapter adapter,RefreshLayout refreshEvent){
        adapter.refresh();
    }

    private void onItemClick(OrchestraHotNewsListAdapter baseQuickAdapter, int i){
        OrchestraNewsInfoBean itemData = baseQuickAdapter.getItemAt(i);

        // A newsType of 4 opens the live variant of the detail screen; every other type opens the
        // plain news detail screen. Both are keyed by news id.
        if(itemData.getNewsType() == 4){
            startActivity(
                    new Intent(context,OrchestraNewsInfoWithLiveActivity.class)
                            .putExtra("news_id",itemData.getNewsId())
            );
        }else {
            startActivity(
                    new Intent(context,OrchestraNewsInfoActivity.class)
                            .putExtra("news_id",itemData.getNewsId())
            );
        }
    }

    @Override
    public void initData() {
        OrchestraHotNewsListAdapter adapter = new OrchestraHotNewsListAdapter();

        adapter.setOnItemClickListener(
                i -> onItemClick(adapter, i)
        );

        adapter.setOnItemChildClickListener(
                (view, i) -> onItemChildClick(adapter, view, i)
        );

        recyclerView.setAdapter(adapter);

        viewModel.getPaging().observe(this, pagingData ->
                submitPagingData(adapter, pagingData)
        );

        adapter.addLoadStateListener(
                states -> onLoadStateChanged(adapter, states)
        );

        refreshLayout.setOnRefreshListener(refreshEvent ->
                refreshAdapter(adapter, refreshEvent)
        );
    }

    @Override
    public void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @Override
    public OrchestraHotNewsListViewModel createViewModel() {
        return new ViewModelProvider(this).get(OrchestraHotNewsListViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return 2131493007;
    }

    @Override
    public int getEmptyImageResId() {
        return 0;
    }
}
