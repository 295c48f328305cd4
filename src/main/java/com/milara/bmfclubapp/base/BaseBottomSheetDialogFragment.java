/*
 * Base for bottom-sheet dialogs that inflate a subclass layout, wire a close button and pin the
 * sheet to a fixed height. onCreateView inflates the layout and then calls initView before
 * initData. onStart then sizes the sheet. Sizing writes the height into the Material sheet
 * container's layout params. After a posted step, it takes the container's BottomSheetBehavior,
 * expands it, sets the peek height and registers a callback that turns any drag back into the
 * collapsed state. The attached Context is held from onAttach until onDetach.
 */
package com.milara.bmfclubapp.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.utils.LogUtils;

public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Assigned only in setupBottomSheet, in the same step that registers the drag callback, so the
     * callback never reads it before it is set.
     */
    private BottomSheetBehavior<View> behavior;
    public Context context;
    private final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Dragging is not allowed: snap back to the collapsed state
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                // Peek height is set equal to the sheet height, so collapsing to the peek height
                // still leaves the whole sheet visible.
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) { }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = null;
        int layoutId = getLayoutId();
        // A layout id of 0 selects createDefaultView instead of inflating.
        if (layoutId != 0) {
            // attachToRoot is false because the dialog, not the container, parents this view.
            view = inflater.inflate(layoutId, container, false);
        } else {
            view = createDefaultView(inflater, container, savedInstanceState);
        }

        // No null check is made on the lookup, so every layout used here must contain a view with
        // id iv_close.
        bindCloseButton(view);
        initView(view);
        initData();
        return view;
    }

    protected View createDefaultView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void bindCloseButton(View view) {
        view.findViewById(com.milara.bmfclubapp.R.id.iv_close).setOnClickListener(v -> onCloseClick(v));
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing is done in onStart because getDialog() is non-null by then, which setSheetHeight
        // requires.
        adjustSheetHeight();
    }

    private void onContentMeasured(View view) {
        setSheetHeight(view.getHeight());
        LogUtils.logInfo("BottomSheetViewHeight:"+view.getHeight()+"  BottomSheetViewMeasuredHeight:"+view.getMeasuredHeight());
    }

    public void adjustSheetHeight() {
        // For a screen 2400 px high this gives 1200 px, used both as the container height and as
        // the peek height.
        if (getHalfScreenHeight() > 0) {
            setSheetHeight(getHalfScreenHeight());
        } else {
            View view = getView();
            if (view != null) {
                // Posting defers the read until after layout, so getHeight() reports the laid-out
                // size instead of 0.
                view.post(() -> onContentMeasured(view));
            } else {
                setSheetHeight(DensityUtils.getScreenHeight(context)/2);
            }
        }
    }

    public int getHalfScreenHeight() {
        return DensityUtils.getScreenHeight(context)/2;
    }

    private void setupBottomSheet(View view, int peekHeight) {
        // In a Material bottom-sheet dialog the content view's parent is the sheet container
        // inside a CoordinatorLayout, so its params carry the BottomSheetBehavior.
        View bottomSheet = (View) view.getParent();
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
        behavior = (BottomSheetBehavior<View>) layoutParams.getBehavior();
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.addBottomSheetCallback(bottomSheetCallback);
            behavior.setPeekHeight(peekHeight);
        }
        // Clears the container's background so only the inflated layout's own background is drawn.
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
    }

    public void setSheetHeight(int sheetHeight){
        LogUtils.logInfo("BottomSheetViewHeight:"+sheetHeight);
        ViewGroup.LayoutParams layoutParams;
        Dialog dialog = getDialog();
        if (dialog != null) {
            // This R is the Material library's R, whose design_bottom_sheet id names the sheet
            // container.
            layoutParams = dialog.findViewById(R.id.design_bottom_sheet).getLayoutParams();
            // The height is written into the existing params object, so it takes effect when the
            // container next lays out.
            layoutParams.height = sheetHeight;
            View view = getView();
            if (view != null) {
                // Posted so that the behavior is configured after the new height has been queued
                // for layout.
                view.post(() -> setupBottomSheet(view, sheetHeight));
            }
        }
    }

    protected abstract void initView(View root);
    protected abstract void initData();
    protected abstract int getLayoutId();
}
