/*
 * Footer for a Paging list that reflects the current load state. While loading it shows a loading
 * message with the retry button hidden; on error it shows the error's message with the retry
 * button visible. LoadStateAdapter decides when the footer exists and calls bind with the state.
 */
package com.milara.bmfclubapp.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.paging.LoadState;
import androidx.paging.LoadStateAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;

public class PagingFooter extends LoadStateAdapter<BaseViewHolder> {

    @Override
    public void onBindViewHolder(BaseViewHolder holder, LoadState loadState) {
        // By default LoadStateAdapter shows this item only for Loading and Error, which are the
        // two states handled here.
        if (loadState instanceof LoadState.Loading) {
            holder.setText(R.id.tv, "努力加载中...");
            holder.setGone(R.id.btn_retry, true);
        } else if (loadState instanceof LoadState.Error) {
            LoadState.Error errorState = (LoadState.Error) loadState;
            // Throwable.getMessage can return null, in which case the text is cleared.
            holder.setText(R.id.tv, errorState.getError().getMessage());
            holder.setGone(R.id.btn_retry, false);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, LoadState loadState) {
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fty_item_paging_footer, parent, false));
        return holder;
    }
}
