/*
 * Shows coin-giving exchange goods in a paged list of item_exchange_give_coin rows that display
 * only the coin amount. Items are diffed by id, and item_content is registered as a child-click
 * view id so the host screen can act on a tapped row.
 */
package com.milara.bmfclubapp.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BasePagingAdapter;
import com.milara.bmfclubapp.data.bean.ExchangeGoodsBean;

public class ExchangeGiveCoinAdapter extends BasePagingAdapter<ExchangeGoodsBean> {

    public ExchangeGiveCoinAdapter() {
        // Id equality serves as both the identity and the content check.
        super(R.layout.item_exchange_give_coin, new DiffUtil.ItemCallback<ExchangeGoodsBean>() {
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
        // A null item leaves the row unbound.
        if (item == null) {
            return;
        }

        // changeCoin is the only field bound; joining it with an empty string makes setText take
        // it as text, not as a resource id.
        holder.setText(R.id.item_coin_value, item.getChangeCoin() + "");
    }
}
