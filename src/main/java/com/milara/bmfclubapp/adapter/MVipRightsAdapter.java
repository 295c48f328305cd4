/*
 * Shows membership rights in item_mvip_rights rows, each with its logo and a short name, capped at
 * four entries.
 */
package com.milara.bmfclubapp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.data.bean.MVipRightsInfoBean;
import app.glide.GlideRequests;

public class MVipRightsAdapter extends BaseQuickAdapter<MVipRightsInfoBean, BaseViewHolder> {
    public MVipRightsAdapter() {
        super(R.layout.item_mvip_rights);
    }

    @Override
    protected void convert(BaseViewHolder holder, MVipRightsInfoBean item) {
        // mb_ic_new stays in item_image until the rights logo loads; no crop or rounding is
        // applied to it.
        GlideRequests.withView(holder.itemView)
                .load(item.getRightsLogo())
                .placeholder(R.drawable.mb_ic_new)
                .into((ImageView) holder.getView(R.id.item_image));
        holder.setText(R.id.item_title, item.getSimpleName());
    }

    @Override
    protected int getDefItemCount() {
        // At most 4 rows, as the gift preview does.
        return Math.min(4, getData().size());
    }
}
