/*
 * Renders a paged exchange history in which each record's goods type picks its row layout.
 * getItemViewType returns that type, onCreateViewHolder maps it to a layout and inflates it, and
 * onBindViewHolder fills the views that layout holds. Types 1 and 2 share a coupon row with price,
 * exchange time and image. Type 3 adds a start time and a place. Type 4 shows a coin amount and
 * the exchange time. Items are diffed by id.
 */
package com.milara.bmfclubapp.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BasePagingAdapter;
import com.milara.bmfclubapp.data.bean.ExchangeGoodsBean;
import com.milara.bmfclubapp.utils.DateUtils;
import app.glide.GlideRequests;

public class ExchangeHistoryAdapter extends BasePagingAdapter<ExchangeGoodsBean> {

    public ExchangeHistoryAdapter() {
        // Layout 0 is passed here because onCreateViewHolder below inflates a layout chosen per
        // view type.
        super(0, new DiffUtil.ItemCallback<ExchangeGoodsBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull ExchangeGoodsBean oldItem, @NonNull ExchangeGoodsBean newItem) {
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull ExchangeGoodsBean oldItem, @NonNull ExchangeGoodsBean newItem) {
                return oldItem.getId() == newItem.getId();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // The goods type doubles as the view type, so RecyclerView keeps holders per type and
        // binds a record only into a row built for its type. getItemAt is used without a null
        // check, so the item at the position must be present.
        return getItemAt(position).getGoodsType();
    }

    @Override
    public @NonNull BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        int layout = 0;
        // Types 1 and 2 share the card coupon layout, while 3 and 4 each have their own; only the
        // ids 1 to 4 are given a layout.
        switch (viewType) {
            case 1:
            case 2:
                layout = R.layout.item_exchange_card_coupon;
                break;
            case 3:
                layout = R.layout.item_exchange_waters_coupon;
                break;
            case 4:
                layout = R.layout.item_exchange_deduct;
                break;
        }

        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false));
        // Click handling is wired once per holder at creation, not again on every bind.
        bindClickListeners(holder, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The type is read from the item again; it equals the type this holder was created for.
        int viewType = getItemViewType(position);

        ExchangeGoodsBean item = getItemAt(position);

        // The title is set for every type first: type 4 gives "+" plus changeCoin plus "奖学金", so
        // changeCoin 50 gives "+50奖学金", and other types give the goods name. The switch below sets
        // the title again for each type.
        holder.setText(R.id.item_history_title, viewType == 4 ? "+" + item.getChangeCoin() + "奖学金" : item.getGoodsName());

        switch (getItemViewType(position)) {
            case 1:
            case 2:
                // Coupon rows: the price as text, the exchange time scaled from seconds to
                // milliseconds and formatted as yyyy-MM-dd HH:mm, and the image with a corner
                // radius of 4.
                holder.setText(R.id.item_history_title, item.getGoodsName())
                        .setText(R.id.item_coupon_value, item.getGoodsPrice() + "")
                        .setText(R.id.item_exchange_time, DateUtils.formatDate(item.getExchangeTime() * 1000L, DateUtils.getThreadFormat("yyyy-MM-dd HH:mm")));

                GlideRequests.withView(holder.itemView)
                        .load(item.getGoodsImgUrl())
                        .roundedCenterCropRadius(holder.itemView.getContext(),4)
                        .into((ImageView) holder.getView(R.id.item_history_image));
                break;
            case 3:
                // Type 3 also reads getPlaceInfo without a null check, so these records must carry
                // place info.
                holder.setText(R.id.item_history_title, item.getGoodsName())
                        .setText(R.id.item_history_opentime, DateUtils.formatDate(item.getStartTime() * 1000L, DateUtils.getThreadFormat("yyyy-MM-dd HH:mm")))
                        .setText(R.id.item_history_addr, item.getPlaceInfo().getPlaceName())
                        .setText(R.id.item_exchange_time, DateUtils.formatDate(item.getExchangeTime() * 1000L, DateUtils.getThreadFormat("yyyy-MM-dd HH:mm")));
                GlideRequests.withView(holder.itemView)
                        .load(item.getGoodsImgUrl())
                        .roundedCenterCropRadius(holder.itemView.getContext(),4)
                        .into((ImageView) holder.getView(R.id.item_history_image));
                break;
            case 4:
                // The type 4 branch loads no image; only the title and the exchange time are set.
                holder.setText(R.id.item_history_title, "+" + item.getChangeCoin() + "奖学金")
                        .setText(R.id.item_exchange_time, DateUtils.formatDate(item.getExchangeTime() * 1000L, DateUtils.getThreadFormat("yyyy-MM-dd HH:mm")));
                break;
        }
    }

}
