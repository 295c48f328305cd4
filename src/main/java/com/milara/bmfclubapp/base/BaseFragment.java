/*
 * Base for screens that inflate a layout, create a view model and show its load state in an
 * optional EmptyView and SmartRefreshLayout. Unlike the dialog base, the view model is created
 * before initViews and initView, so subclasses can use it while setting up views. The load-state
 * observer is tied to the view lifecycle. Events whose key differs from getLoadKey are ignored;
 * the rest drive loading, content or error display.
 */
package com.milara.bmfclubapp.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.utils.ToastUtils;
import com.milara.bmfclubapp.vm.LoadStateData;
import com.milara.bmfclubapp.widget.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class BaseFragment<VM extends BaseViewModel> extends Fragment {

    public Context context;
    protected VM viewModel;
    public EmptyView emptyView;
    public SmartRefreshLayout refreshLayout;

    public int getLoadKey() { return 1; }

    public int getEmptyImageResId() { return R.drawable.img_food_empty; }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = null;
        if (getLayoutId() != 0) {
            view = inflater.inflate(getLayoutId(), container, false);
        } else {
            view = createDefaultView(inflater, container, savedInstanceState);
        }

        // Created first so that both observeLoadState and the subclass's initView see a non-null
        // model.
        viewModel = createViewModel();

        initViews(view);
        observeLoadState();
        initView(view);
        initData();
        return view;
    }

    public abstract void initData();
    public abstract void initView(View view);
    public abstract VM createViewModel();

    @LayoutRes
    public abstract int getLayoutId();

    protected void initViews(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);

        emptyView = view.findViewById(R.id.empty_view);
        if (emptyView != null) {
            // Tapping the empty or error page retries by asking the view model to refresh.
            emptyView.setOnClickListener(v -> onRetryClick(v));
        }
        refreshLayout = view.findViewById(R.id.refresh_layout);
    }

    protected View createDefaultView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void onRetryClick(View v) {
        if (viewModel != null) {
            viewModel.refresh();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * When content is already showing (EmptyView hidden), an error only ends the pull-to-refresh
     * as failed; otherwise the error page is shown.
     */
    public void showError(String errorMsg) {
        if (emptyView != null) {
            if (emptyView.isHidden()) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                }
            } else {
                emptyView.showEmpty(getEmptyImageResId(), errorMsg);
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(false);
            }
        }
    }

    public void showLoading() {
        // Skipped when content is already visible, so a pull-to-refresh keeps the list on screen.
        if (emptyView != null && !emptyView.isHidden()) {
            emptyView.showLoading();
        }
    }

    public void showContent() {
        if (emptyView != null) {
            if (emptyView.isHidden()) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(true);
                }
            }
            // Always hides the EmptyView; the refresh is finished only if content was already
            // showing.
            emptyView.hide();
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(true);
            }
        }
    }

    public void observeLoadState() {
        if (viewModel == null) return;
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // added again on the next onCreateView.
        viewModel.loadState().observe(getViewLifecycleOwner(), state -> onLoadStateChanged((LoadStateData) state));
    }

    private void onLoadStateChanged(LoadStateData state) {
        // With the default key of 1, an event carrying key 2 is ignored.
        if (state.getKey() != getLoadKey()) {
            return;
        }
        if (state.getState() == LoadStateData.LoadState.LOADING) {
            showLoading();
        } else if (state.getState() == LoadStateData.LoadState.SUCCEED) {
            showContent();
        } else {
            showError(state.getMsg());
        }
    }

    public void showToast(String msg) {
        // Uses the context kept from onAttach, which is null once the fragment has detached.
        ToastUtils.show(context, msg);
    }
}
