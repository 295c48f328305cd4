/*
 * Shows a paged ledger of coin records diffed by id, each row with a title, a signed amount, a
 * pay-type tag and a formatted time.
 */
package com.milara.bmfclubapp.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BasePagingAdapter;
import com.milara.bmfclubapp.data.bean.InoutBean;
import com.milara.bmfclubapp.utils.DateUtils;

public class InoutAdapter extends BasePagingAdapter<InoutBean>  {

    public InoutAdapter() {
        super(R.layout.item_inout, new DiffUtil.ItemCallback<InoutBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull InoutBean oldItem, @NonNull InoutBean newItem) {
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull InoutBean oldItem, @NonNull InoutBean newItem) {
                return oldItem.getId() == newItem.getId();
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        InoutBean item = getItemAt(position);

        // inoutType 1 adds the prefix "+", and every other value adds "-", so type 2 with payCoin
        // 30 shows "-30". The pay type name gets a leading "#". inoutTime is scaled from seconds
        // to milliseconds before it is formatted as yyyy-MM-dd HH:mm.
        holder.setText(R.id.item_title, item.getInoutTitle())
                .setText(R.id.item_price, (item.getInoutType() == 1 ? "+" : "-") + item.getPayCoin())
                .setText(R.id.item_type, "#" + item.getPayTypeName())
                .setText(R.id.item_time, DateUtils.formatDate(item.getInoutTime() * 1000L, DateUtils.getThreadFormat("yyyy-MM-dd HH:mm")));
    }
}
