/*
 * Previews membership gifts in item_mvip rows, each with the welfare name, a state label and a
 * rounded logo. The row count is capped at four. The state label is derived from the exchange flag
 * and from the end time compared with the current clock.
 */
package com.milara.bmfclubapp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.data.bean.MVipGiftBean;
import com.milara.bmfclubapp.utils.DateUtils;
import app.glide.GlideRequests;

public class MVipGiftAdapter extends BaseQuickAdapter<MVipGiftBean, BaseViewHolder> {
    public MVipGiftAdapter() {
        super(R.layout.item_mvip);
    }

    @Override
    protected void convert(BaseViewHolder holder, MVipGiftBean item) {
        // State text: isExch 1 gives "已兑换"; otherwise "已过期" once now is past endTime times 1000,
        // else an empty string. The label is hidden exactly when it would be empty, meaning not
        // exchanged and not yet past the end time.
        holder.setText(R.id.item_title, item.getWelfareName())
                .setText(R.id.item_state, item.getIsExch() == 1 ? "已兑换" : (DateUtils.now() > item.getEndTime() * 1000L ? "已过期" : ""))
                .setGone(R.id.item_state, item.getIsExch() == 0 && DateUtils.now() <= item.getEndTime() * 1000L);
        TextView state = holder.getView(R.id.item_state);
        // Selected is true only for exchanged gifts, which sets them apart from expired ones that
        // share the same label view.
        state.setSelected(item.getIsExch() == 1);
        GlideRequests.withView(holder.itemView)
                .load(item.getWelfareLogo())
                .roundedCenterCrop(holder.itemView.getContext())
                .into((ImageView) holder.getView(R.id.item_image));
    }

    @Override
    protected int getDefItemCount() {
        // Ten gifts still give 4 rows, two gifts give 2, and an empty list gives 0.
        return Math.min(4, getData().size());
    }
}
