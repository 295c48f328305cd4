package com.milara.bmfclubapp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.data.bean.MVipRightsInfoBean;
import imageloader.ImageLoader;

/**
 * Membership rights preview.
 */
public class MVipRightsAdapter extends BaseQuickAdapter<MVipRightsInfoBean, BaseViewHolder> {
    public MVipRightsAdapter() {
        super(R.layout.item_mvip_rights);
    }

    @Override
    protected void convert(BaseViewHolder holder, MVipRightsInfoBean item) {
        ImageLoader.withView(holder.itemView)
                .r(item.getRightsLogo())
                .W(R.drawable.mb_ic_new)
                .w0((ImageView) holder.getView(R.id.item_image));
        holder.setText(R.id.item_title, item.getSimpleName());
    }

    @Override
    protected int getDefItemCount() {
        // Always 4 rows once any data exists, even with fewer items, so there must be at least 4
        // items or binding goes past the end of the list.
        return getData().size() == 0 ? 0 : 4;
    }
}
