/*
 * Shows an album's course entries from a fixed list. It can cap the visible rows, so the same data
 * serves a collapsed preview and a full list. The cap lives in getDefItemCount, driven by the
 * showAll flag.
 */
package com.milara.bmfclubapp.adapter;

import android.widget.ImageView;

import app.glide.GlideRequests;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.data.bean.CourseInfoBean;

import java.util.List;

/**
 * 专辑课程内容
 */
public class AlbumContentAdapter extends BaseQuickAdapter<CourseInfoBean, BaseViewHolder> {

    /**
     * Set only in the constructor, so switching between preview and full list means creating a new
     * adapter.
     */
    boolean showAll;

    public AlbumContentAdapter(List<CourseInfoBean> data, boolean showAll) {
        super(R.layout.item_album_content, data);
        this.showAll = showAll;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseInfoBean item) {
        // The hot count is turned into a string with "" + so the text overload is used, not the
        // int overload that takes a string resource id.
        helper.setText(R.id.tv_course_item_name, item.getCourseTitle())
                .setText(R.id.tv_course_item_name_sub, item.getCourseTitleSub())
                .setText(R.id.tv_course_item_player, "" + item.getHotNum());

        GlideRequests.withView(helper.itemView).load(item.getCoverImgUrl())
                .roundedCenterCrop(getContext())
                .into((ImageView) helper.getView(R.id.iv_course_item_cover));
    }

    // 未展开时最多显示 4 项
    @Override
    protected int getDefItemCount() {
        if (showAll) {
            return getData().size();
        } else {
            // Caps the row count, e.g. 10 courses give 4 rows and 2 courses give 2.
            return Math.min(getData().size(), 4);
        }
    }
}
