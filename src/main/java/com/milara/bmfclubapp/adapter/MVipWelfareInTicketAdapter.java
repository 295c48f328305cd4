/*
 * Binds each welfare offer into an item_mvip_wf_ticket row with a rounded cover, the offer name, a
 * cash-plus-points price and an action button styled by the offer's state. The button is
 * registered as a child click view, so the hosting screen gets its taps through the adapter's
 * child click listener rather than the row click.
 */
package com.milara.bmfclubapp.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.button.MaterialButton;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.data.bean.MVipWelfareInfoBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import app.glide.GlideRequests;

public class MVipWelfareInTicketAdapter extends BaseQuickAdapter<MVipWelfareInfoBean, BaseViewHolder> {
    public MVipWelfareInTicketAdapter(List<MVipWelfareInfoBean> data) {
        super(R.layout.item_mvip_wf_ticket, data);
        // Without this registration, taps on btn_action would not reach the adapter's child click
        // listener.
        addChildClickViewIds(R.id.btn_action);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MVipWelfareInfoBean item) {
        GlideRequests.withView(helper.itemView)
                .load(item.getWelfareLogo())
                .roundedCenterCrop(helper.itemView.getContext())
                .into((ImageView) helper.getView(R.id.iv_cover));

        // The price is joined by plain string concatenation, money first and then points, with no
        // number formatting applied.
        helper.setText(R.id.tv_title, item.getWelfareName())
                .setText(R.id.tv_price, item.getExchMoney() + "元 / " + item.getExchPoints() + "积分");

        MaterialButton btn = helper.getView(R.id.btn_action);
        // Only states 0 to 4 are handled. Any other value changes nothing, so the button keeps
        // whatever text and background a recycled row last set.
        switch (item.getWelfareState()) {
            case 0://未开始
                btn.setText("未开始");
                btn.setTextColor(Color.WHITE);
                btn.setBackgroundResource(R.drawable.btn_solid_burnt_yellow);
                break;
            case 1:
                // State 1 is the only one with the red background, and its label offers redeem or
                // buy.
                btn.setText("兑换/购买");
                btn.setTextColor(Color.WHITE);
                btn.setBackgroundResource(R.drawable.btn_solid_red);
                break;
            case 2://已兑换
                btn.setText("已兑换");
                // State 2 uses the gray text color resource on a bordered background, unlike the
                // white text of the other states.
                btn.setTextColor(helper.itemView.getResources().getColor(R.color.text_gray));
                btn.setBackgroundResource(R.drawable.btn_solid_ecru_with_border_ecru);
                break;
            case 3://抢光了
                btn.setText("抢光了");
                btn.setTextColor(Color.WHITE);
                btn.setBackgroundResource(R.drawable.btn_solid_burnt_yellow);
                break;
            case 4://已结束
                btn.setText("已结束");
                btn.setTextColor(Color.WHITE);
                btn.setBackgroundResource(R.drawable.btn_solid_burnt_yellow);
                break;
        }
    }
}
