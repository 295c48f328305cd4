package com.milara.bmfclubapp.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.c_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.data.bean.ModuleBean;

import java.util.List;

/**
 * Home grid of modules, each with a name and an icon drawn without corner rounding.
 */
public class HomeModuleAdapter extends BaseQuickAdapter<ModuleBean, BaseViewHolder> {

    public HomeModuleAdapter(@Nullable List<ModuleBean> data) {
        super(R.layout.item_home_module, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ModuleBean item) {
        holder.setText(R.id.item_module_title, item.getModuleName());
        c_2.v(holder.itemView)
            .r(item.getIconImg())
            .w0((ImageView) holder.getView(R.id.item_module_image));
    }

}
