/*
 * Shows each news item's cover, rounded and center-cropped, in an img_item_news row whose root
 * view is itself the image.
 */
package com.milara.bmfclubapp.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.data.bean.NewsBean;

import app.glide.GlideRequests;

public class NewsImageAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {
    public NewsImageAdapter() {
        super(R.layout.img_item_news);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsBean item) {
        GlideRequests.withView(helper.itemView)
                .load(item.getCoverImg())
                .roundedCenterCrop(helper.itemView.getContext())
                .into((ImageView) helper.itemView);
    }
}
