/*
 * Lists an artist's courses from a fixed list. Each row shows title, hot count, a type icon and
 * cover.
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
 * 艺人的课程列表
 */
public class ArtistContentAdapter extends BaseQuickAdapter<CourseInfoBean, BaseViewHolder> {
    public ArtistContentAdapter(List<CourseInfoBean> data) {
        super(R.layout.item_artist_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseInfoBean item) {
        // The package flag wins over the course type. isPack 1 gives the package icon; otherwise
        // courseType 1 gives audio and any other value gives video.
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
