/*
 * Paged play-history list grouped by day. TabDecoration calls isDateHeader and formatPlayDate
 * through the DateHeaders interface to draw a relative-day header wherever playDate changes. Each
 * row shows the course name, file name, play time and cover.
 */
package com.milara.bmfclubapp.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BasePagingAdapter;
import com.milara.bmfclubapp.data.bean.PlayHistoryBean;
import com.milara.bmfclubapp.utils.DateUtils;
import com.milara.bmfclubapp.widget.recycler.TabDecoration;

import app.glide.GlideRequests;

public class PlayHistoryAdapter extends BasePagingAdapter<PlayHistoryBean> implements TabDecoration.DateHeaders {

    public PlayHistoryAdapter() {
        super(R.layout.item_play_history, new DiffUtil.ItemCallback<PlayHistoryBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull PlayHistoryBean oldItem, @NonNull PlayHistoryBean newItem) {
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull PlayHistoryBean oldItem, @NonNull PlayHistoryBean newItem) {
                // Two entries count as the same content when their contentId matches.
                return oldItem.getContentId() == newItem.getContentId();
            }
        });
    }

    /**
     * 日期分隔显示设计
     */
    public boolean isDateHeader(int position) {
        // The first row always starts a group, and positions past the end never do.
        if (position == 0) return true;
        if (position >= getItemCount()) return false;
        // A header is drawn where this row's playDate differs from the previous row's. For dates
        // D, D, E, headers land at positions 0 and 2, which relies on every play on one day
        // carrying the same playDate value.
        return getItem(position).getPlayDate() != getItem(position - 1).getPlayDate();
    }

    public String formatPlayDate(int position) {
        // playDate is in seconds and is multiplied by 1000L to get milliseconds for
        // formatRelativeDay.
        return DateUtils.formatRelativeDay(getItem(position).getPlayDate() * 1000L);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        PlayHistoryBean item = getItem(position);
        // getContentInfo() must be non-null because its file name is read directly. Only hour and
        // minute are shown, since the day comes from the header.
        holder.setText(R.id.tv_name, item.getCourseName())
                .setText(R.id.tv_content, item.getContentInfo().getFileName())
                .setText(R.id.tv_time, DateUtils.formatDate(item.getPlayTime() * 1000L, DateUtils.getThreadFormat("HH:mm")));
        GlideRequests.withView(holder.itemView)
                .load(item.getCoverImgUrl())
                .roundedCenterCropRadius(holder.itemView.getContext(), 4)
                .into((ImageView) holder.getView(R.id.iv_course_cover));
    }
}
