/*
 * Binds an activity's guest entries into item_guset_list rows with two name fields, a plain-text
 * description and a rounded portrait.
 */
package com.milara.bmfclubapp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.data.bean.ActivityBean;
import com.milara.bmfclubapp.utils.HtmlUtils;
import app.glide.GlideRequests;

public class GuestListAdapter extends BaseQuickAdapter<ActivityBean.GuestListBean, BaseViewHolder> {

    public GuestListAdapter() {
        super(R.layout.item_guset_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ActivityBean.GuestListBean item) {
        // The description goes through formatContent first, and the result is converted from HTML
        // to text, so markup isn't shown literally in item_desc.
        holder.setText(R.id.item_name1, item.getGuestNameZh())
        .setText(R.id.item_name2, item.getGuestNameEn())
        .setText(R.id.item_desc, HtmlUtils.htmlToText(HtmlUtils.formatContent(item.getDescription())));

        GlideRequests.withView(holder.itemView)
            .load(item.getPortrait())
            .roundedCenterCrop(holder.itemView.getContext())
            .into((ImageView) holder.getView(R.id.item_guest_image));
    }

}
