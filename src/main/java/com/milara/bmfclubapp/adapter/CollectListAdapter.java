/*
 * Binds paged favourite records into rows with the course name, module name and a cover with small
 * rounded corners.
 */
package com.milara.bmfclubapp.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import app.glide.GlideRequests;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BasePagingAdapter;
import com.milara.bmfclubapp.data.bean.CollectBean;

/**
 * 我的收藏
 */
public class CollectListAdapter extends BasePagingAdapter<CollectBean> {

    public CollectListAdapter() {
        super(R.layout.item_collect, new DiffUtil.ItemCallback<CollectBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull CollectBean oldItem, @NonNull CollectBean newItem) {
                // The favourite record's own id identifies a row across page loads.
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull CollectBean oldItem, @NonNull CollectBean newItem) {
                // Content is compared by course id only, so changes to the name, module or cover
                // alone do not rebind a row.
                return oldItem.getCourseId() == newItem.getCourseId();
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder helper, int position) {
        // The item is used without a null check.
        CollectBean item = getItem(position);
        helper.setText(R.id.tv_course_item_name, item.getCourseName())
                .setText(R.id.tv_my_collect_tag, item.getModuleName());
        // Radius 4 here, where the other course rows use the default rounded crop.
        GlideRequests.withView(helper.itemView).load(item.getCoverImgUrl())
                .roundedCenterCropRadius(helper.itemView.getContext(), 4)
                .into((ImageView) helper.getView(R.id.iv_course_item_cover));
    }
}
