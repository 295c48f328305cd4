/*
 * Binds activity beans into item_mvip_activity rows showing the activity name, its place name and
 * a rounded cover.
 */
package com.milara.bmfclubapp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.data.bean.ActivityBean;
import app.glide.GlideRequests;

public class MVipActivityAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {
    public MVipActivityAdapter() {
        super(R.layout.item_mvip_activity);
    }

    @Override
    protected void convert(BaseViewHolder holder, ActivityBean item) {
        // getPlaceInfo is read without a null check, so each activity bound here must carry place
        // info.
        holder.setText(R.id.item_title, item.getActName())
                .setText(R.id.item_addr, item.getPlaceInfo().getPlaceName());
        GlideRequests.withView(holder.itemView)
                .load(item.getCoverImage())
                .roundedCenterCrop(holder.itemView.getContext())
                .into((ImageView) holder.getView(R.id.item_image));
    }

}
