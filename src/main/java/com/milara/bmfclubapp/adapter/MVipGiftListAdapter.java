/*
 * Pages through the full gift list using the same item_mvip row and binding rules as the four-row
 * preview adapter, with no cap on the count. Items are diffed by welfare name, plus the exchange
 * flag for content.
 */
package com.milara.bmfclubapp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BasePagingAdapter;
import com.milara.bmfclubapp.data.bean.MVipGiftBean;
import com.milara.bmfclubapp.utils.DateUtils;
import app.glide.GlideRequests;

public class MVipGiftListAdapter extends BasePagingAdapter<MVipGiftBean> {

    public MVipGiftListAdapter() {
        super(R.layout.item_mvip, new DiffUtil.ItemCallback<MVipGiftBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull MVipGiftBean oldItem, @NonNull MVipGiftBean newItem) {
                // The welfare name is the identity, and equals is called on the old item's name,
                // so that name must be non-null.
                return oldItem.getWelfareName().equals(newItem.getWelfareName());
            }

            @Override
            public boolean areContentsTheSame(@NonNull MVipGiftBean oldItem, @NonNull MVipGiftBean newItem) {
                // Content also compares isExch, so exchanging a gift with the same name counts as
                // a change and rebinds the row.
                return oldItem.getWelfareName().equals(newItem.getWelfareName()) &&
                        oldItem.getIsExch() == newItem.getIsExch();
            }
        });
    }


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        MVipGiftBean item = getItemAt(position);
        // For example, isExch 0 with an endTime already past shows "已过期", while isExch 0 with an
        // endTime still ahead leaves the label empty and GONE.
        holder.setText(R.id.item_title, item.getWelfareName())
                .setText(R.id.item_state, item.getIsExch() == 1 ? "已兑换" : (DateUtils.now() > item.getEndTime() * 1000L ? "已过期" : ""))
                .setGone(R.id.item_state, item.getIsExch() == 0 && DateUtils.now() <= item.getEndTime() * 1000L);
        TextView state = holder.getView(R.id.item_state);
        // Selected marks exchanged gifts only.
        state.setSelected(item.getIsExch() == 1);
        GlideRequests.withView(holder.itemView)
                .load(item.getWelfareLogo())
                .roundedCenterCrop(holder.itemView.getContext())
                .into((ImageView) holder.getView(R.id.item_image));
    }

}
