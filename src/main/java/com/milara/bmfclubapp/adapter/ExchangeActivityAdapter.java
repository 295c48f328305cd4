/*
 * Shows exchangeable goods in a paged list, one item_exchange_goods row each. A row holds the
 * name, start time, place name, price, the first module category as a label, and a cover cropped
 * with 8 dp rounded corners. Items are diffed by id, and item_content is registered as a
 * child-click view id with the base adapter. Binding reads each item from the paging base and
 * skips positions that have no item.
 */
package com.milara.bmfclubapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BasePagingAdapter;
import com.milara.bmfclubapp.data.bean.CateBean;
import com.milara.bmfclubapp.data.bean.ExchangeGoodsBean;
import com.milara.bmfclubapp.utils.DateUtils;
import com.milara.bmfclubapp.utils.DensityUtils;

import java.util.List;

public class ExchangeActivityAdapter extends BasePagingAdapter<ExchangeGoodsBean> {

    public ExchangeActivityAdapter() {
        // Both callbacks compare only ids, so two items with equal ids count as the same item with
        // the same content.
        super(R.layout.item_exchange_goods, new DiffUtil.ItemCallback<ExchangeGoodsBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull ExchangeGoodsBean oldItem, @NonNull ExchangeGoodsBean newItem) {
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull ExchangeGoodsBean oldItem, @NonNull ExchangeGoodsBean newItem) {
                return oldItem.getId() == newItem.getId();
            }
        });
        addChildClickViewIds(R.id.item_content);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // A null item returns before any view is touched, so a recycled holder keeps whatever it
        // showed last; the binding below assumes a non-null item.
        ExchangeGoodsBean item = getItem(position);
        if (item == null) {
            return;
        }

        // startTime is scaled by 1000L, seconds to milliseconds, in long arithmetic: 1,700,000,000
        // becomes 1,700,000,000,000 before it is formatted as yyyy-MM-dd HH:mm. getPlaceInfo is
        // dereferenced directly, so every item bound here must carry place info.
        holder.setText(R.id.item_goods_title, item.getGoodsName())
                .setText(R.id.item_opentime, DateUtils.formatDate(item.getStartTime() * 1000L, DateUtils.getThreadFormat("yyyy-MM-dd HH:mm")))
                .setText(R.id.item_goods_addr, item.getPlaceInfo().getPlaceName())
                .setText(R.id.item_value, item.getGoodsPrice() + "");

        // Both branches set visibility, so a recycled row never keeps the previous item's label; a
        // null or empty category list gives GONE.
        TextView label = holder.getView(R.id.item_cate_label);
        List<CateBean> cateBeanList = item.getModuleCateList();
        if(cateBeanList != null && cateBeanList.size() > 0){
            label.setText(cateBeanList.get(0).getCateName());
            label.setVisibility(View.VISIBLE);
        }else{
            label.setVisibility(View.GONE);
        }

        // 8 dp is turned into pixels for the row's context; CenterCrop runs first, so the corners
        // are rounded on the image after cropping.
        Glide.with(holder.itemView)
                .load(item.getGoodsImgUrl())
                .apply(new RequestOptions().transform(
                        new CenterCrop(),
                        new RoundedCorners(DensityUtils.dp2px(holder.itemView.getContext(), 8))
                    )
                )
                .into((ImageView) holder.getView(R.id.item_goods_image));

    }
}
