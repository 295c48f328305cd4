/*
 * Shows the user's movie history as a paged list of item_my_movie rows, each with the show name
 * and a cover that has a placeholder and a rounded center crop. Items are diffed by showId.
 */
package com.milara.bmfclubapp.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BasePagingAdapter;
import com.milara.bmfclubapp.data.bean.MovieInfoBean;
import app.glide.GlideRequests;

public class HistoryMovieAdapter extends BasePagingAdapter<MovieInfoBean> {

    public HistoryMovieAdapter() {
        // showId serves as both identity and content, so a refreshed item with the same showId
        // counts as unchanged.
        super(R.layout.item_my_movie, new DiffUtil.ItemCallback<MovieInfoBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull MovieInfoBean oldItem, @NonNull MovieInfoBean newItem) {
                return oldItem.getShowId() == newItem.getShowId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull MovieInfoBean oldItem, @NonNull MovieInfoBean newItem) {
                return oldItem.getShowId() == newItem.getShowId();
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Bound without a null check, so every position reached must already hold an item.
        MovieInfoBean item = getItemAt(position);
        holder.setText(R.id.item_title, item.getShowName());
        // place_holder shows while the cover loads, and the rounded, center-cropped cover then
        // replaces it.
        GlideRequests.withView(holder.itemView)
                .load(item.getCoverImgUrl())
                .placeholder(R.drawable.place_holder)
                .roundedCenterCrop(holder.itemView.getContext())
                .into((ImageView) holder.getView(R.id.item_image));
    }

}
