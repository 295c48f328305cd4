/*
 * Stand-in for BaseRecyclerViewAdapterHelper's OnItemClickListener (not served by any registry).
 */
package com.chad.library.adapter.base.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener {
    /** position is the row in the adapter's data, header not counted. */
    void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
