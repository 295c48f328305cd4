/*
 * Binds paged course orders into rows with name, purchase time, a payment breakdown and cover. The
 * breakdown shows up to three amounts, coin, music coin and cash, each with its label. Each amount
 * and each plus sign between them is hidden depending on which amounts are zero.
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
 * 课程订单列表
 */
public class CourseOrderListAdapter extends BasePagingAdapter<OrderBean> {

    public CourseOrderListAdapter() {
        // Rows are matched and compared by course id only, so an order is never treated as changed
        // while its course id stays the same.
        super(R.layout.item_course_order, new DiffUtil.ItemCallback<OrderBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull OrderBean oldItem, @NonNull OrderBean newItem) {
                return oldItem.getCourseId() == newItem.getCourseId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull OrderBean oldItem, @NonNull OrderBean newItem) {
                return oldItem.getCourseId() == newItem.getCourseId();
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder helper, int position) {
        // The item is used without a null check.
        OrderBean item = getItemAt(position);
        // Order time is in seconds and is scaled to milliseconds. The first plus shows only when
        // both coin amounts are non-zero. The second plus shows when cash is non-zero and at least
        // one coin amount is non-zero. With giveCoin 10, musicCoin 0 and cash 5, the row reads "10
        // coin + 5 cash": the music amount and the first plus are hidden.
        helper.setText(R.id.tv_course_item_name, item.getCourseName())
                .setText(R.id.tv_orderInfo_buyTime,
                        DateUtils.formatDate(item.getOrderTime() * 1000L,
                                DateUtils.getThreadFormat("yyyy.MM.dd HH:mm")))
                .setText(R.id.tv_orderInfo_coin, "" + item.getGiveCoin())
                .setText(R.id.tv_orderInfo_music, "" + item.getMusicCoin())
                .setText(R.id.tv_orderInfo_cash, "" + item.getCash())
                .setGone(R.id.tv_orderInfo_plus, item.getGiveCoin() == 0 || item.getMusicCoin() == 0)
                .setGone(R.id.tv_orderInfo_plus2, item.getGiveCoin() == 0 && item.getMusicCoin() == 0 || item.getCash() == 0)
                .setGone(R.id.tv_orderInfo_coin, item.getGiveCoin() == 0)
                .setGone(R.id.tv_orderInfo_coinSub, item.getGiveCoin() == 0)
                .setGone(R.id.tv_orderInfo_music, item.getMusicCoin() == 0)
                .setGone(R.id.tv_orderInfo_musicSub, item.getMusicCoin() == 0)
                .setGone(R.id.tv_orderInfo_cash, item.getCash() == 0)
                .setGone(R.id.tv_orderInfo_cashSub, item.getCash() == 0);

        // Loads the cover with the shared rounded centre-crop request.
        GlideRequests.withView(helper.itemView).load(item.getCoverImgUrl())
                .roundedCenterCrop(helper.itemView.getContext())
                .into((ImageView) helper.getView(R.id.iv_course_item_cover));
    }
}
