/*
 * Base for dialog fragments, docked at the bottom by default, that show a view model's load state.
 * onCreate applies a no-title style. onCreateView inflates the layout, collects the optional empty
 * view, refresh layout and close control, and lets the subclass set up its views. It then creates
 * the view model, subscribes to its load state and calls initData, in that order. onStart applies
 * window attributes taken from overridable getters. Load-state events with a matching key are sent
 * to showLoading, showContent or showError. Each of these either switches the EmptyView or
 * finishes a pull-to-refresh.
 */
package com.milara.bmfclubapp.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.Toolbar;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.vm.LoadStateData;
import com.milara.bmfclubapp.widget.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class BaseDialogFragment<VM extends BaseViewModel> extends AppCompatDialogFragment {

    public Context context;
    protected VM viewModel;
    private EmptyView emptyView;
    public SmartRefreshLayout refreshLayout;
    private View anchorView;

    /**
     * 0 asks setStyle for the default theme of the chosen style.
     */
    public int getThemeResId() {
        return 0;
    }

    /**
     * Only positive values are applied in updateWindow, so 0 keeps the window's default animation.
     */
    public int getWindowAnimations() {
        return 0;
    }

    public int getWindowBackgroundRes() {
        return R.color.colorTransparent;
    }

    /**
     * Fraction from 0 to 1 of how dark the area behind the dialog becomes. It only takes effect
     * together with FLAG_DIM_BEHIND.
     */
    public float getDimAmount() {
        return 0.4f;
    }

    public int getGravity() {
        return Gravity.BOTTOM;
    }

    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Only LoadStateData events carrying this key reach the display methods, so one view model can
     * report several loads and each screen picks one.
     */
    public int getLoadKey() { return 1; }

    public int getEmptyImageResId() { return R.drawable.img_food_empty; }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NO_TITLE, getThemeResId());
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

        // initViews runs first so that subclasses can use emptyView and refreshLayout inside
        // initView.
        initViews(view);
        initView(view);

        // The view model is created after initView, so initView must not use viewModel.
        // observeLoadState needs the model, and initData runs last so that its first load event is
        // observed.
        viewModel = createViewModel();
        observeLoadState();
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

        TextView tvCancel = view.findViewById(R.id.iv_close);
        if (tvCancel != null) {
            tvCancel.setOnClickListener(v -> onCloseClick(v));
        }
    }

    protected View createDefaultView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void onCloseClick(View v) {
        dismiss();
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
    public void onStart() {
        super.onStart();
        // Runs on every start, so the window attributes are applied again after the dialog is
        // shown again.
        updateWindow();
    }

    public void updateWindow() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(getWindowBackgroundRes());

            // 设置弹出位置/宽高
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = getGravity();
            if (anchorView != null) {
                lp.y = getAnchorOffset(anchorView);
            }
            if (getWindowAnimations() > 0) {
                lp.windowAnimations = getWindowAnimations();
            }
            lp.dimAmount = getDimAmount();
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            // With the default MATCH_PARENT width and bottom gravity, the dialog spans the full
            // width at the bottom edge.
            lp.width = getDialogWidth();
            lp.height = getDialogHeight();
            window.setAttributes(lp);
        }
    }

    private int getAnchorOffset(View anchor) {
        if (anchor == null) {
            return 0;
        }
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        return loc[1] + anchor.getHeight() - anchor.getPaddingTop() + DensityUtils.dp2px(getActivity(), 1);
    }

    /**
     * A hidden EmptyView means content is already on screen. An error then only ends the
     * pull-to-refresh as failed and keeps that content. Otherwise the error image and message
     * replace the loading page.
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
        // The loading page is shown only while the EmptyView is visible, so a refresh over
        // existing content is not covered.
        if (emptyView != null && !emptyView.isHidden()) {

            emptyView.showLoading();
        }
    }

    /**
     * Ends a pull-to-refresh as successful only when content was already showing, and always hides
     * the EmptyView.
     */
    public void showContent() {
        if (emptyView != null) {
            if (emptyView.isHidden()) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(true);
                }
            }
            emptyView.hide();
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(true);
            }
        }
    }

    public void observeLoadState() {
        if (viewModel == null) return;
        // The fragment itself is the lifecycle owner here, so the observer lasts as long as the
        // fragment, not its view.
        viewModel.loadState().observe(this, state -> onLoadStateChanged((LoadStateData) state));
    }

    private void onLoadStateChanged(LoadStateData state) {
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
}
