/*
 * Paged ranking list of hot orchestra news. Each row shows a title, group name, cover and a rank
 * marker: the first three positions get a medal-style drawable and later ones a number. The group
 * label is a child click view. DiffUtil matches rows by news id and counts a row as changed when
 * its hot count, like count, cover, name or group differs.
 */
package com.milara.bmfclubapp.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BasePagingAdapter;
import com.milara.bmfclubapp.data.bean.OrchestraNewsInfoBean;

import app.glide.GlideRequests;

public class OrchestraHotNewsListAdapter extends BasePagingAdapter<OrchestraNewsInfoBean> {
    /**
     * Drawables for ranks one to three, indexed by adapter positions 0, 1 and 2.
     */
    private final int[] dotIconResIds = {R.drawable.shape_svg_bg_gold, R.drawable.shape_svg_bg_silver, R.drawable.shape_svg_bg_copper};

    public OrchestraHotNewsListAdapter() {
        super(R.layout.item_orc_hot, new DiffUtil.ItemCallback<OrchestraNewsInfoBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull OrchestraNewsInfoBean oldItem, @NonNull OrchestraNewsInfoBean newItem) {
                return oldItem.getNewsId() == newItem.getNewsId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull OrchestraNewsInfoBean oldItem, @NonNull OrchestraNewsInfoBean newItem) {
                // String fields are compared with the null-tolerant TextUtils.equals; likedNum is
                // compared with ==.
                return TextUtils.equals(oldItem.getHotNum(), newItem.getHotNum())
                        && oldItem.getLikedNum() == newItem.getLikedNum()
                        && TextUtils.equals(oldItem.getCoverImg(), newItem.getCoverImg())
                        && TextUtils.equals(oldItem.getNewsName(), newItem.getNewsName())
                        && TextUtils.equals(oldItem.getGroupName(), newItem.getGroupName());
            }
        });
        addChildClickViewIds(R.id.tv_group);
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        OrchestraNewsInfoBean item = getItemAt(position);
        holder.setText(R.id.tv_title, item.getNewsName())
                .setText(R.id.tv_group, item.getGroupName());
        TextView rankTv = holder.getView(R.id.tv_rank);
        // From position 3 on, the row shows its position plus one with no icon, so position 3
        // shows "4". Both branches reset the drawable and the text because recycled rows move
        // between the two cases.
        if (position > 2) {
            rankTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            rankTv.setText((position + 1) + "");
        } else {
            // position is 0, 1 or 2 here, which matches the three array entries.
            rankTv.setCompoundDrawablesRelativeWithIntrinsicBounds(dotIconResIds[position], 0, 0, 0);
            rankTv.setText("");
        }
        GlideRequests.withView(holder.itemView)
                .load(item.getCoverImg())
                .roundedCenterCrop(holder.itemView.getContext())
                .placeholder(R.drawable.ic_cover_default_228)
                .into((ImageView) holder.getView(R.id.iv_cover));
    }
}
