/*
 * Binds each redeemed-welfare record into an item_mvip_wf_ticket_use row. The row shows the title,
 * exchange time, courier number and exchange number, plus a status label whose text and color
 * depend on the delivery method and on whether delivery is done.
 */
package com.milara.bmfclubapp.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.data.bean.MVipExchBean;
import com.milara.bmfclubapp.utils.DateUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class MVipWelfareGetListInTicketAdapter extends BaseQuickAdapter<MVipExchBean, BaseViewHolder> {

    public MVipWelfareGetListInTicketAdapter(List<MVipExchBean> data) {
        super(R.layout.item_mvip_wf_ticket_use, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, MVipExchBean item) {
        // Exchange time is in seconds. Multiplying by 1000L turns it into milliseconds in long
        // arithmetic, so 1,000,000,000 s becomes 1,000,000,000,000 ms without int overflow. A null
        // or empty courier number is shown as "-".
        holder.setText(R.id.tv_title, item.getWelfareName())
                .setText(R.id.tv_time, DateUtils.formatDate(item.getExchTime() * 1000L, DateUtils.getThreadFormat("yyyy-MM-dd HH:mm")))
                .setText(R.id.tv_logistics_no, TextUtils.isEmpty(item.getExpressNo()) ? "-" : item.getExpressNo())
                .setText(R.id.tv_exch_no, item.getExchNo());

        //已领取(现场领取、快递发货)
        TextView exchStateTv = holder.getView(R.id.tv_exch_state);
        // sendType 1 is treated as courier delivery and any other value as on-site pickup. In both
        // branches, deliverState 1 gets the completed text with the first color, and any other
        // value gets the waiting text with the second color.
        if (item.getSendType() == 1) {
            if (item.getDeliverState() == 1) {//已发货
                exchStateTv.setText("已发货");
                exchStateTv.setTextColor(0xFF1BB15A);
            } else {//快递
                exchStateTv.setText("等待快递");
                exchStateTv.setTextColor(0xFFFF9E3A);
            }
        } else {
            if (item.getDeliverState() == 1) {//领取
                exchStateTv.setText("已现场领取");
                exchStateTv.setTextColor(0xFF1BB15A);
            } else {//等待
                exchStateTv.setText("现场领取");
                exchStateTv.setTextColor(0xFFFF9E3A);
            }
        }
    }
}
