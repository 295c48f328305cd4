/*
 * Binds paged order records into order rows showing name, status, time, venue, price, ticket count
 * and cover. The two arrays below turn the order state into the status label and its colour, and
 * the diff callback decides when a row is rebound.
 */
package com.milara.bmfclubapp.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import app.glide.GlideRequests;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BasePagingAdapter;
import com.milara.bmfclubapp.data.bean.OrderBean;
import com.milara.bmfclubapp.utils.DateUtils;

/**
 * 活动订单
 */
public class ActivityOrderListAdapter extends BasePagingAdapter<OrderBean> {
    /**
     * Indexed directly by getOrderState(), so the state must be 0 to 4; states 0 and 1 share the
     * same label.
     */
    private final String[] statusTexts = {
            "未兑票",
            "未兑票",
            "部分兑票",
            "已全部兑票",
            "已结束"
    };
    /**
     * Runs parallel to statusTexts: both must keep the same length and order, or a state gets a
     * label and colour that do not belong together.
     */
    private final int[] statusColors = {
            R.color.mainColor,
            R.color.mainColor,
            R.color.greyC_7,
            R.color.greyC_7,
            R.color.colorBlack
    };

    public ActivityOrderListAdapter() {
        super(R.layout.item_activity_order, new DiffUtil.ItemCallback<OrderBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull OrderBean oldItem, @NonNull OrderBean newItem) {
                // The order id identifies a row across page loads.
                return oldItem.getOrderId() == newItem.getOrderId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull OrderBean oldItem, @NonNull OrderBean newItem) {
                // Contents compare the order id and state, so a changed state on the same order
                // rebinds the row.
                return oldItem.getOrderId() == newItem.getOrderId()
                        && oldItem.getOrderState() == newItem.getOrderState();
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder helper, int position) {
        // Both arrays are read with the raw state, e.g. state 2 gives "部分兑票" in greyC_7 and state
        // 4 gives "已结束" in black.
        OrderBean item = getItemAt(position);
        // Start time is in seconds and scaled to milliseconds before formatting; the venue needs a
        // non-null place info object.
        helper.setText(R.id.tv_order_item_name, item.getCourseName())
                .setText(R.id.tv_order_item_status, statusTexts[item.getOrderState()])
                .setTextColorRes(R.id.tv_order_item_status, statusColors[item.getOrderState()])
                .setText(R.id.tv_order_item_time,
                        "时间：" + DateUtils.formatDate(item.getStartTime() * 1000L,
                                DateUtils.getThreadFormat("yyyy.MM.dd HH:mm")))
                .setText(R.id.tv_order_item_addr, "地址：" + item.getPlaceInfo().getPlaceName())
                .setText(R.id.tv_order_step1, "价格：¥" + item.getGoodsPrice())
                .setText(R.id.tv_order_step2, "票数：*" + item.getOrderCount());

        // Loads the cover with the shared rounded centre-crop request.
        GlideRequests.withView(helper.itemView)
                .load(item.getCoverImgUrl())
                .roundedCenterCrop(helper.itemView.getContext())
                .into((ImageView) helper.getView(R.id.iv_activity_item_cover));
    }
}
