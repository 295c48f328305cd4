/*
 * Pages through claimed welfare records, one item_mvip_goods_list row each with the name, exchange
 * time, tracking code, exchange number and a colored delivery state. Records are matched by
 * welfare name and count as unchanged only while exchId and deliverState also match, so a delivery
 * update rebinds the row. sendType picks the express or pickup wording, and deliverState picks
 * between the done and pending wording and color.
 */
package com.milara.bmfclubapp.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BasePagingAdapter;
import com.milara.bmfclubapp.data.bean.MVipExchBean;
import com.milara.bmfclubapp.utils.DateUtils;

public class MVipWelfareGetListAdapter extends BasePagingAdapter<MVipExchBean> {

    public MVipWelfareGetListAdapter() {
        super(R.layout.item_mvip_goods_list, new DiffUtil.ItemCallback<MVipExchBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull MVipExchBean oldItem, @NonNull MVipExchBean newItem) {
                // Identity is by name alone, so two records of the same welfare count as the same
                // item; the old item's name must be non-null.
                return oldItem.getWelfareName().equals(newItem.getWelfareName());
            }

            @Override
            public boolean areContentsTheSame(@NonNull MVipExchBean oldItem, @NonNull MVipExchBean newItem) {
                return oldItem.getWelfareName().equals(newItem.getWelfareName()) &&
                        oldItem.getExchId() == newItem.getExchId() &&
                        oldItem.getDeliverState() == newItem.getDeliverState();
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        MVipExchBean item = getItemAt(position);

        // A null or empty express number shows "-"; exchTime is scaled from seconds to
        // milliseconds before it is formatted as yyyy-MM-dd HH:mm.
        holder.setText(R.id.item_title, item.getWelfareName())
                .setText(R.id.item_time, DateUtils.formatDate(item.getExchTime() * 1000L, DateUtils.getThreadFormat("yyyy-MM-dd HH:mm")))
                .setText(R.id.item_code, TextUtils.isEmpty(item.getExpressNo()) ? "-" : item.getExpressNo())
                .setText(R.id.item_num, item.getExchNo());

        TextView state = holder.getView(R.id.item_state);
        // sendType 1 takes the express branch, and any other value, 0 included, takes the pickup
        // branch.
        if (item.getSendType() == 1) {
            if (item.getDeliverState() == 1){
                state.setText("已发货");
                // Every branch sets both the text and the color, so a recycled row never keeps the
                // previous state; the colors are opaque ARGB values.
                state.setTextColor(0xFF1BB15A);
            }else {
                state.setText("等待快递");
                state.setTextColor(0xFFFF9E3A);
            }
        } else {
            // For pickup, a deliverState of 1 gives the done green label and any other value
            // gives the pending orange one, as for express delivery.
            if (item.getDeliverState() != 1) {
                state.setText("现场领取");
                state.setTextColor(0xFFFF9E3A);
            } else {
                state.setText("已现场领取");
                state.setTextColor(0xFF1BB15A);
            }
        }
    }
}
