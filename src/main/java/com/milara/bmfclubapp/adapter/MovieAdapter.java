/*
 * Binds each show into an item_movie row with the title, a month-day hour:minute start time, a
 * reservation toggle and a rounded cover with a placeholder. The toggle's label and selected state
 * both follow orderState, and it is a child click target.
 */
package com.milara.bmfclubapp.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.data.bean.MovieInfoBean;
import com.milara.bmfclubapp.utils.DateUtils;

import app.glide.GlideRequests;

public class MovieAdapter extends BaseQuickAdapter<MovieInfoBean, BaseViewHolder> {

    public MovieAdapter() {
        super(R.layout.item_movie);
        addChildClickViewIds(R.id.tv_preorder);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MovieInfoBean item) {
        // The divider shows on every row except the last. With 5 items, positions 0–3 show it and
        // position 4 hides it. Start time is in seconds and multiplying by 1000L converts it to
        // milliseconds.
        int position = helper.getLayoutPosition();
        helper.setText(R.id.tv_title, item.getShowName())
                .setText(R.id.tv_time, DateUtils.formatDate(item.getStartTime() * 1000L, DateUtils.getThreadFormat("MM月dd日 HH:mm")))
                .setText(R.id.tv_preorder, item.getOrderState() == 1 ? "已预约" : "预约")
                .setVisible(R.id.v_divider, position < getItemCount() - 1);
        // orderState 1 means reserved both here and in the label above. The selected flag lets the
        // layout's state-based styling mark reserved rows.
        helper.getView(R.id.tv_preorder).setSelected(item.getOrderState() == 1);

        GlideRequests.withView(helper.itemView)
                .load(item.getCoverImgUrl())
                .roundedCenterCropRadius(helper.itemView.getContext(), 4)
                .placeholder(R.drawable.ic_cover_default_520)
                .into((ImageView) helper.getView(R.id.iv_cover));
    }
}
