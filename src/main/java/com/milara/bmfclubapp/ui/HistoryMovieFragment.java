/*
 * Lists past movies page by page and opens the video screen for a tapped movie by its show id. The
 * view model's paging stream feeds the adapter, and the adapter's refresh load state drives the
 * base class's loading, content and error views. Pull-to-refresh and a tap on the empty view both
 * retry by refreshing the adapter.
 */
package com.milara.bmfclubapp.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.paging.LoadState;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.adapter.HistoryMovieAdapter;
import com.milara.bmfclubapp.base.BaseFragment;
import com.milara.bmfclubapp.data.bean.MovieInfoBean;
import com.milara.bmfclubapp.vm.HistoryMovieViewModel;

public class HistoryMovieFragment extends BaseFragment<HistoryMovieViewModel> {
    RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history_movie;
    }

    /**
     * This layout has its own empty view and refresh layout ids, and initData uses both fields, so
     * they are bound here.
     */
    @Override
    protected void initViews(View view) {
        emptyView = view.findViewById(R.id.empty_view);
        refreshLayout = view.findViewById(R.id.refresh_layout);
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public HistoryMovieViewModel createViewModel() {
        return new ViewModelProvider(this).get(HistoryMovieViewModel.class);
    }

    @Override
    public void initData() {
        HistoryMovieAdapter adapter = new HistoryMovieAdapter();

        adapter.setOnItemClickListener(position -> {
            onMovieClick(adapter, position);
        });
        recyclerView.setAdapter(adapter);

        viewModel.getPaging().observe(this, pagingData -> {
            adapter.submitData(getLifecycle(), pagingData);
        });

        adapter.addLoadStateListener(combinedLoadStates -> {
            LoadState loadState = combinedLoadStates.getRefresh();

            if (loadState instanceof LoadState.Loading) {
                showLoading();

            } else if (loadState instanceof LoadState.NotLoading) {
                // A finished refresh with no items shows the no-past-movies message.
                if (adapter.getItemCount() == 0) {
                    showError("暂无往期影片～");
                } else {
                    showContent();
                }
            } else if (loadState instanceof LoadState.Error) {
                // The error's message decides the text. The marker "throwable_msg" is replaced by
                // the no-past-movies message, and any other message is shown as it is.
                String error = ((LoadState.Error) loadState).getError().getMessage();

                if (TextUtils.equals(error, "throwable_msg")) {
                    showError("暂无往期影片～");
                } else {
                    showError(error);
                }
            }

            return null;
        });

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            adapter.refresh();
        });

        // Tapping the empty or error view retries the load.
        emptyView.setOnClickListener(v -> {
            adapter.refresh();
        });
    }

    /**
     * The position comes from the adapter's click callback and is resolved against the adapter's
     * current items.
     */
    private void onMovieClick(HistoryMovieAdapter adapter, int position) {
        startCinemaVideo(adapter.getItemAt(position));
    }

    private void startCinemaVideo(MovieInfoBean movie) {
        startActivity(new Intent(context, CinemaVideoActivity.class)
                .putExtra("show_id", movie.getShowId()));
    }
}
