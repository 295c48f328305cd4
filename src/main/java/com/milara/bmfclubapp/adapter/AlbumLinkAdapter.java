/*
 * Shows linked albums as rows with title, price and rounded cover, taken from a list given at
 * construction.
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
 * 关联专辑
 */
public class AlbumLinkAdapter extends BaseQuickAdapter<CourseInfoBean, BaseViewHolder> {
    public AlbumLinkAdapter(List<CourseInfoBean> data) {
        super(R.layout.item_album_link, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseInfoBean item) {
        // The price is joined to "" so it is shown as text, not looked up as a string resource id.
        helper.setText(R.id.tv_course_item_name, item.getCourseTitle())
                .setText(R.id.tv_course_item_price, "" + item.getPrice());

        // Loads the cover with the shared rounded centre-crop request, sized with the adapter's
        // context.
        GlideRequests.withView(helper.itemView).load(item.getCoverImgUrl())
                .roundedCenterCrop(getContext())
                .into((ImageView) helper.getView(R.id.iv_course_item_cover));
    }
}
