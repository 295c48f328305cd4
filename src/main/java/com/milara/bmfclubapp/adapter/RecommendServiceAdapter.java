/*
 * Fixed list of service shortcuts whose data is the eight titles. Each row's top icon comes from
 * the parallel iconResIds array at the same position.
 */
package com.milara.bmfclubapp.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;

import java.util.Arrays;

public class RecommendServiceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private final static String[] titles = new String[]{
            "我要充值",
            "内容订单",
            "活动订单",
            "奖学金",
            "我的收藏",
            "历史记录",
            "意见反馈",
            "兑换码"
    };

    /**
     * Must keep the same length and order as titles, since index i is the icon for title i.
     */
    private final static int[] iconResIds = new int[]{
            R.drawable.ic_recharge,
            R.drawable.ic_orders,
            R.drawable.ic_consume_records,
            R.drawable.ic_scholarship,
            R.drawable.ic_favor,
            R.drawable.ic_history,
            R.drawable.ic_feedback,
            R.drawable.ic_exchange_coupon,
    };

    public RecommendServiceAdapter() {
        // Arrays.asList returns a fixed-size list backed by titles, so adding or removing items
        // through it throws UnsupportedOperationException.
        super(R.layout.txt_item_recommend_service, Arrays.asList(titles));
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        TextView titleTv = (TextView) helper.itemView;
        titleTv.setText(item);
        // The icon is looked up by layout position and placed in the top drawable slot, so it
        // stays aligned with the title only while the list order matches the two arrays.
        titleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, iconResIds[helper.getLayoutPosition()], 0, 0);
    }
}
