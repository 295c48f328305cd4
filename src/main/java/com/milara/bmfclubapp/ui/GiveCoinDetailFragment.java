/*
 * Shows a paged list of coin records for one type, which is passed in through newInstance and
 * handed to the view model factory. initData connects a paging adapter to the view model's paging
 * stream. It maps the adapter's refresh load state to the base class's loading, content and error
 * views, and lets pull-to-refresh reload the list.
 */
package com.milara.bmfclubapp.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.paging.LoadState;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.InoutAdapter;
import com.milara.bmfclubapp.base.BaseFragment;
import com.milara.bmfclubapp.vm.GiveCoinDetailViewModel;
import com.milara.bmfclubapp.vm.factory.ViewModelIntFactory;

public class GiveCoinDetailFragment extends BaseFragment<GiveCoinDetailViewModel> {
    RecyclerView recyclerView;

    /**
     * Create instances through this method. createViewModel reads the type back from the
     * "args_data" argument, and without it getArguments() would be null there.
     */
    public static GiveCoinDetailFragment newInstance(int type) {
        GiveCoinDetailFragment fragment = new GiveCoinDetailFragment();
        Bundle args = new Bundle();
        args.putInt("args_data", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public GiveCoinDetailViewModel createViewModel() {
        return new ViewModelProvider(
                this,
                new ViewModelIntFactory(getArguments().getInt("args_data"))
        ).get(GiveCoinDetailViewModel.class);
    }

    @Override
    public void initData() {
        InoutAdapter adapter = new InoutAdapter();
        recyclerView.setAdapter(adapter);

        // Each emitted PagingData replaces the adapter's contents. submitData is tied to the
        // fragment lifecycle, so collection is cancelled when that lifecycle is destroyed.
        viewModel.getPaging().observe(this, pagingData -> {
            adapter.submitData(getLifecycle(), pagingData);
        });

        adapter.addLoadStateListener(combinedLoadStates -> {
            LoadState loadState = combinedLoadStates.getRefresh();

            if (loadState instanceof LoadState.Loading) {
                //正在加载
                showLoading();

            } else if (loadState instanceof LoadState.NotLoading) {
                // A finished refresh with zero items counts as empty, so the empty-state message
                // is shown instead of a blank list.
                if (adapter.getItemCount() == 0) {
                    showError("暂无记录");
                } else {
                    showContent();
                }
            } else if (loadState instanceof LoadState.Error) {
                //加载错误
                showError("暂无记录");
            }

            // The listener is a Kotlin function returning Unit, so the Java lambda must return
            // null.
            return null;
        });

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            adapter.refresh();
        });
    }

}
