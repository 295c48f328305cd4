/*
 * Paged version of the artist course list, using the same row layout and binding as the non-paged
 * adapter. The diff callback looks only at course id, so the paging base redraws rows on
 * insertions, removals and moves, not on field changes.
 */
package com.milara.bmfclubapp.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import app.glide.GlideRequests;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BasePagingAdapter;
import com.milara.bmfclubapp.data.bean.CourseInfoBean;

/**
 * 艺人的课程列表
 */
public class ArtistContentPagingAdapter extends BasePagingAdapter<CourseInfoBean> {

    public ArtistContentPagingAdapter() {
        super(R.layout.item_artist_content, new DiffUtil.ItemCallback<CourseInfoBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull CourseInfoBean oldItem, @NonNull CourseInfoBean newItem) {
                // The course id identifies a row across page loads.
                return oldItem.getCourseId() == newItem.getCourseId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull CourseInfoBean oldItem, @NonNull CourseInfoBean newItem) {
                // Content equality also uses only the course id, so two items with the same id
                // never count as changed.
                return oldItem.getCourseId() == newItem.getCourseId();
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder helper, int position) {
        // The item is read by position from the paging base and is used without a null check.
        CourseInfoBean item = getItemAt(position);
        // Icon order: package flag first, then courseType 1 for audio, anything else video. Hot
        // count is made text with "" +.
        helper.setText(R.id.tv_course_item_name, item.getCourseTitle())
                .setText(R.id.tv_course_item_player, "" + item.getHotNum())
                .setImageResource(R.id.iv_course_item_icon,
                        item.getIsPack() == 1 ? R.drawable.ic_tag_package :
                                item.getCourseType() == 1 ? R.drawable.ic_tag_audio : R.drawable.ic_tag_video);

        // Loads the cover with the shared rounded centre-crop request.
        GlideRequests.withView(helper.itemView).load(item.getCoverImgUrl())
                .roundedCenterCrop(helper.itemView.getContext())
                .into((ImageView) helper.getView(R.id.iv_album_item_cover));
    }
}
