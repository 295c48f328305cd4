/*
 * Paged adapter for notice rows showing a title, a subtitle and a rounded cover. DiffUtil matches
 * rows by notice id and compares only the title to detect content changes.
 */
package com.milara.bmfclubapp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BasePagingAdapter;
import com.milara.bmfclubapp.data.bean.NoticeInfoBean;

import app.glide.GlideRequests;

public class NoticeListAdapter extends BasePagingAdapter<NoticeInfoBean> {

    public NoticeListAdapter() {
        super(R.layout.item_h_notice, new DiffUtil.ItemCallback<NoticeInfoBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull NoticeInfoBean oldItem, @NonNull NoticeInfoBean newItem) {
                return oldItem.getNoticeId() == newItem.getNoticeId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull NoticeInfoBean oldItem, @NonNull NoticeInfoBean newItem) {
                // TextUtils.equals accepts nulls and treats two nulls as equal, so a missing title
                // compares without an exception. A change to the subtitle or cover alone does not
                // count as a content change.
                return TextUtils.equals(oldItem.getNoticeTitle(), newItem.getNoticeTitle());
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The item comes from the paged data through BasePagingAdapter's getItemAt, by adapter
        // position.
        NoticeInfoBean item = getItemAt(position);
        holder.setText(R.id.tv_notice_title, item.getNoticeTitle())
                .setText(R.id.tv_notice_desc, item.getNoticeTitleSub());
        GlideRequests.withView(holder.itemView)
                .load(item.getCoverImgUrl())
                .roundedCenterCrop(holder.itemView.getContext())
                .into((ImageView) holder.getView(R.id.iv_notice_src));
    }
}
