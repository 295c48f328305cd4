/*
 * Stand-in for BaseRecyclerViewAdapterHelper's OnItemChildClickListener (not served by any registry).
 */
package com.chad.library.adapter.base.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildClickListener {
    /** view is the clicked child (one of addChildClickViewIds); position is the row in the data. */
    void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
