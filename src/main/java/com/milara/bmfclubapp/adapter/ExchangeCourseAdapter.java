/*
 * Lists exchangeable goods in a paged list of item_exchange_course rows, each showing the goods
 * name, its price and a cover cropped with 8 dp rounded corners. Items are diffed by id only, and
 * item_content is registered as a child-click view id. Unlike the activity variant, it binds no
 * time, place or category.
 */
package com.milara.bmfclubapp.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BasePagingAdapter;
import com.milara.bmfclubapp.data.bean.ExchangeGoodsBean;
import com.milara.bmfclubapp.utils.DensityUtils;

public class ExchangeCourseAdapter extends BasePagingAdapter<ExchangeGoodsBean> {

    public ExchangeCourseAdapter() {
        // The id decides both identity and content, so a refreshed item with the same id counts as
        // unchanged.
        super(R.layout.item_exchange_course, new DiffUtil.ItemCallback<ExchangeGoodsBean>() {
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
        ExchangeGoodsBean item = getItem(position);
        // Positions with no item are skipped, which leaves a recycled row showing its old content.
        if (item == null) {
            return;
        }

        // The price is joined with an empty string so setText treats it as text rather than a
        // string resource id.
        holder.setText(R.id.item_course_title, item.getGoodsName())
                .setText(R.id.item_course_value, item.getGoodsPrice() + "");

        // CenterCrop, then RoundedCorners with 8 dp turned into pixels for the row's context.
        Glide.with(holder.itemView)
                .load(item.getGoodsImgUrl())
                .apply(new RequestOptions().transform(
                        new CenterCrop(),
                        new RoundedCorners(DensityUtils.dp2px(holder.itemView.getContext(), 8))
                    )
                )
                .into((ImageView) holder.getView(R.id.item_course_goods_image));

    }
}
