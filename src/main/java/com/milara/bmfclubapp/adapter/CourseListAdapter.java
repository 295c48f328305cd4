/*
 * Binds paged courses into rows with the first category label, title, optional subtitle, hot
 * count, type icon and cover. The diff callback rebinds a row only when its title or subtitle
 * changes.
 */
package com.milara.bmfclubapp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import app.glide.GlideRequests;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BasePagingAdapter;
import com.milara.bmfclubapp.data.bean.CateBean;
import com.milara.bmfclubapp.data.bean.CourseInfoBean;

import java.util.List;

/**
 * 课程列表
 */
public class CourseListAdapter extends BasePagingAdapter<CourseInfoBean> {
    public CourseListAdapter() {
        super(R.layout.item_course, new DiffUtil.ItemCallback<CourseInfoBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull CourseInfoBean oldItem, @NonNull CourseInfoBean newItem) {
                // The course id identifies a row across page loads.
                return oldItem.getCourseId() == newItem.getCourseId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull CourseInfoBean oldItem, @NonNull CourseInfoBean newItem) {
                // Only the two title strings are compared, so a change in hot count, icon or cover
                // alone does not rebind.
                return TextUtils.equals(oldItem.getCourseTitle(), newItem.getCourseTitle()) &&
                        TextUtils.equals(oldItem.getCourseTitleSub(), newItem.getCourseTitleSub());
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder helper, int position) {
        CourseInfoBean item = getItem(position);
        List<CateBean> cates = item.getModuleCateList();
        CateBean category = null;
        // Only the first category is used; a null or empty list hides the label.
        if (cates != null && cates.size() > 0) {
            category = cates.get(0);
        }
        if (category != null) {
            helper.setText(R.id.tv_course_item_type, category.getCateName())
                    .setVisible(R.id.tv_course_item_type, true);
        } else {
            helper.setVisible(R.id.tv_course_item_type, false);
        }

        // Icon order: package flag first, then courseType 1 for audio, otherwise video.
        helper
                .setText(R.id.tv_course_item_name, item.getCourseTitle())
                .setText(R.id.tv_course_item_player, "" + item.getHotNum())
                .setImageResource(R.id.iv_course_item_icon,
                        item.getIsPack() == 1 ? R.drawable.ic_tag_package :
                                item.getCourseType() == 1 ? R.drawable.ic_tag_audio : R.drawable.ic_tag_video);

        // The subtitle's container is hidden when the subtitle is null or empty.
        helper.setText(R.id.tv_course_item_name_sub, item.getCourseTitleSub())
                .setVisible(R.id.fl_album_item_name_sub, !TextUtils.isEmpty(item.getCourseTitleSub()));

        // Loads the cover with the shared rounded centre-crop request.
        GlideRequests.withView(helper.itemView).load(item.getCoverImgUrl())
                .roundedCenterCrop(helper.itemView.getContext())
                .into((ImageView) helper.getView(R.id.iv_album_item_cover));
    }
}
