/*
 * Paged adapter for news rows. BasePagingAdapter receives the layout and a DiffUtil callback, and
 * each bind fills the title, creation time, plain-text summary and rounded cover for the item at
 * that position.
 */
package com.milara.bmfclubapp.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BasePagingAdapter;
import com.milara.bmfclubapp.data.bean.NewsBean;
import com.milara.bmfclubapp.utils.DateUtils;
import com.milara.bmfclubapp.utils.HtmlUtils;

import app.glide.GlideRequests;

public class NewsListAdapter extends BasePagingAdapter<NewsBean> {

    public NewsListAdapter() {
        super(R.layout.item_news, new DiffUtil.ItemCallback<NewsBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull NewsBean oldItem, @NonNull NewsBean newItem) {
                // Rows are matched by news id.
                return oldItem.getNewsId() == newItem.getNewsId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull NewsBean oldItem, @NonNull NewsBean newItem) {
                // Only the name counts as content, so a change to other fields alone does not
                // rebind a row on diff. The old item's name must be non-null, or equals throws.
                return oldItem.getNewsName().equals(newItem.getNewsName());
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        NewsBean item = getItemAt(position);
        // createTime is in seconds and is multiplied by 1000L to get milliseconds. The content
        // goes through HtmlUtils.htmlToText so that markup is not shown in the summary line.
        holder.setText(R.id.tv_news_title, item.getNewsName())
                .setText(R.id.tv_news_time, DateUtils.formatDate(item.getCreateTime() * 1000L, DateUtils.getThreadFormat("yyyy-MM-dd HH:mm")))
                .setText(R.id.tv_news_desc, HtmlUtils.htmlToText(item.getContent()));
        GlideRequests.withView(holder.itemView)
                .load(item.getCoverImg())
                .roundedCenterCrop(holder.itemView.getContext())
                .into((ImageView) holder.getView(R.id.iv_news_src));
    }
}
