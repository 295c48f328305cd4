/*
 * Fills item_home_module rows from a caller-supplied list of modules, each with its name and an
 * icon loaded through Glide.
 */
package com.milara.bmfclubapp.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.data.bean.ModuleBean;

import java.util.List;

public class HomeModuleAdapter extends BaseQuickAdapter<ModuleBean, BaseViewHolder> {

    public HomeModuleAdapter(@Nullable List<ModuleBean> data) {
        super(R.layout.item_home_module, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ModuleBean item) {
        holder.setText(R.id.name, item.getModuleName());
        // A plain Glide load with no placeholder or transform, so the icon appears as delivered,
        // with no cropping or rounding.
        Glide.with(holder.itemView)
            .load(item.getIconImg())
            .into((ImageView) holder.getView(R.id.icon));
    }

}
