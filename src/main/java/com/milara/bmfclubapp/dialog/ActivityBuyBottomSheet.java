/*
 * Bottom sheet for picking a ticket price tier, a quantity and an optional coin deduction, then
 * handing the choice to the activity-scoped ActivityInfoViewModel's buy. initView finds the views
 * and creates priceAdapter, and initData relies on both, so initView has to run first. Each
 * ActivityBean the ViewModel emits rebinds the limit text, coin balance, tier list, maximum count
 * and buy button. A change of tier, quantity or the coin toggle reruns updatePrice. updatePrice
 * multiplies the tier price by the count and subtracts the cached coin balance.
 */
package com.milara.bmfclubapp.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseBottomSheetDialogFragment;
import com.milara.bmfclubapp.data.bean.ActivityBean;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.utils.SpanUtils;
import com.milara.bmfclubapp.utils.ToastUtils;
import com.milara.bmfclubapp.vm.ActivityInfoViewModel;
import com.milara.bmfclubapp.widget.AddGoodsView;
import com.milara.bmfclubapp.widget.recycler.GridSpacesItemDecoration;

import cache.UserCache;

public class ActivityBuyBottomSheet extends BaseBottomSheetDialogFragment {
    RecyclerView recyclerView;
    TextView limitText;
    TextView coinText;
    TextView coinToggleView;
    TextView totalPriceText;
    AddGoodsView addGoodsView;
    private TicketPriceAdapter priceAdapter;
    /**
     * Starts false; only toggleCoin flips it, and onBuyClick passes it to buy as a flag rather
     * than as an amount.
     */
    private boolean useCoin;
    ActivityInfoViewModel viewModel;

    /**
     * Listeners are wired here rather than in initView because the ViewModel lookup needs
     * requireActivity().
     */
    @Override
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    protected void initData() {
        priceAdapter.setOnItemClickListener(
                (adapter, view, position) -> onPriceItemClick(adapter, view, position));
        // Scoped to the activity, so this sheet shares one ActivityInfoViewModel instance with the
        // host activity and outlives nothing it depends on after dismiss.
        viewModel = new ViewModelProvider(requireActivity()).get(ActivityInfoViewModel.class);
        viewModel.data().observe(this, activityBean -> bindActivity(activityBean));
    }

    /**
     * Runs on every emission, so the tier list, max count and buy listener are replaced each time
     * rather than added to.
     */
    private void bindActivity(ActivityBean activityBean) {
        limitText.setText(String.format("本演出最多购买%d张", activityBean.getBuyLimited()));
        // The balance comes from UserCache under "user_info"; with no cached user the text shows a
        // zero balance.
        UserInfoBean userInfoBean = UserCache.get(
                "user_info", UserInfoBean.class);
        if (userInfoBean == null) {
            coinText.setText("当前：0乐币");
        } else {
            coinText.setText("当前：" + userInfoBean.getMusicCoin() + "乐币");
        }
        priceAdapter.setList(activityBean.getPriceList());
        // Caps the quantity stepper at the show's purchase limit.
        addGoodsView.setMax(activityBean.getBuyLimited());
        addGoodsView.setListener(count -> onGoodsCountChanged(count));
        getView().findViewById(R.id.buyButton)
                .setOnClickListener(v -> onBuyClick(activityBean, v));
    }

    private void onCoinToggleClick(View v) {
        toggleCoin();
    }

    /**
     * getCompoundDrawables returns left, top, right and bottom, so index 2 is the end icon. mutate
     * keeps the tint from leaking into other users of the same drawable. The tint is orange while
     * coins are on and grey while off.
     */
    private void toggleCoin() {
        useCoin = !useCoin;
        Drawable drawable = coinToggleView.getCompoundDrawables()[2].mutate();
        if (drawable != null) {
            drawable.setTint(Color.parseColor(useCoin ? "#FF7D00" : "#DADADA"));
        }
        updatePrice();
    }

    /**
     * With no tier selected it returns early and leaves the old total on screen. Coins count
     * one-to-one against the price. Example with a tier of 120 and a count of 2, giving 240: 100
     * coins show "-100" and a total of 140. 300 coins show "-240" and a total of 0. 0 coins fall
     * to the last branch and clear the text.
     */
    @SuppressLint("DefaultLocale")
    private void updatePrice() {
        // 按选中票档计算总价
        ActivityBean.PriceListBean selectedPrice = priceAdapter.getSelectedPrice();
        if (selectedPrice == null) return;
        int totalPrice = selectedPrice.getTicketPrice() * addGoodsView.getGoodsCount();
        // 使用乐币抵扣
        if (useCoin) {
            UserInfoBean userInfoBean = UserCache.get(
                    "user_info", UserInfoBean.class);
            // If no user is cached while useCoin is on, the deduction text keeps its previous
            // value and nothing is subtracted.
            if (userInfoBean != null) {
                int coins = userInfoBean.getMusicCoin();
                if (coins > 0 && coins < totalPrice) {
                    coinToggleView.setText(String.format("-%d乐币(%d元)", coins, coins));
                    totalPrice -= coins;
                } else if (coins >= totalPrice) {
                    coinToggleView.setText(String.format("-%d乐币(%d元)", totalPrice, totalPrice));
                    totalPrice = 0;
                } else {
                    coinToggleView.setText("");
                }
            }
        } else {
            coinToggleView.setText("");
        }
        totalPriceText.setText(String.format("%d", totalPrice));
    }

    private void onPriceItemClick(BaseQuickAdapter adapter, View v, int position) {
        priceAdapter.selectItem(position);
        updatePrice();
    }

    private void onGoodsCountChanged(int count) {
        updatePrice();
    }

    /**
     * A selected tier is required, otherwise a toast asks for one. The request carries the
     * activity id, tier id, coin flag and quantity.
     */
    private void onBuyClick(ActivityBean activityBean, View v) {
        if (priceAdapter.getSelectedPrice() == null) {
            ToastUtils.show(context, "请选择票档");
            return;
        }
        // Dismissing first is fine for the call below because viewModel is owned by the activity,
        // not this sheet.
        dismiss();
        viewModel.buy(activityBean.getActId(),
                priceAdapter.getSelectedPrice().getId(), useCoin, addGoodsView.getGoodsCount());
    }

    @Override
    protected void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.priceRecyclerView);
        // Spacing values are given in dp and converted to pixels for the current density.
        recyclerView.addItemDecoration(new GridSpacesItemDecoration(DensityUtils.dp2px(context, 16),
                DensityUtils.dp2px(context, 17), 2));
        // initData uses priceAdapter, so it must be created here before initData runs.
        priceAdapter = new TicketPriceAdapter();
        recyclerView.setAdapter(priceAdapter);

        limitText = rootView.findViewById(R.id.limitText);
        coinText = rootView.findViewById(R.id.coinTextView);
        coinToggleView = rootView.findViewById(R.id.coinToggleView);
        coinToggleView.setOnClickListener(v -> onCoinToggleClick(v));
        totalPriceText = rootView.findViewById(R.id.totalPriceText);
        addGoodsView = rootView.findViewById(R.id.addGoodsView);
    }

    /**
     * 票档adapter
     */
    static class TicketPriceAdapter extends BaseQuickAdapter<ActivityBean.PriceListBean,
                BaseViewHolder> {
        /**
         * Index of the row selected before; it starts at 0, so the first selectItem also refreshes
         * row 0.
         */
        private int lastPosition;
        /**
         * The selected tier bean, or null until the user taps a row; updatePrice and onBuyClick
         * read it.
         */
        private ActivityBean.PriceListBean selectedPrice;

        public TicketPriceAdapter() {
            super(R.layout.item_ticket_price);
        }
        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(BaseViewHolder holder, ActivityBean.PriceListBean item) {
            TextView textView = (TextView) holder.itemView;
            // Matched by id rather than by object, so a tier keeps its highlight after setList
            // supplies new bean instances.
            boolean isSelected = selectedPrice != null && item.getId() == selectedPrice.getId();
            final int saleCount = item.getSaleCount();
            final int ticketPrice = item.getTicketPrice();
            textView.setEnabled(saleCount > 0);
            textView.setSelected(isSelected);
            String issString = "(余票" + saleCount + ")";
            if (saleCount <= 0) {
                String saleOutStr = ticketPrice + "元  (售完)";
                int len = saleOutStr.length();
                CharSequence span = SpanUtils.applyAbsoluteSize(saleOutStr,
                        len - 4, len, DensityUtils.sp2px(textView.getContext(), 12));
                textView.setText(span);
            } else if (saleCount < 10) {
                String saleOutStr = ticketPrice + "元  " + issString;
                CharSequence span = SpanUtils.applyAbsoluteSize(saleOutStr,
                        saleOutStr.length() - issString.length(), saleOutStr.length(),
                        DensityUtils.sp2px(textView.getContext(), 12));
                textView.setText(span);
            } else {
                textView.setText(ticketPrice + "元");
            }
        }

        public ActivityBean.PriceListBean getSelectedPrice() {
            return selectedPrice;
        }

        /**
         * Both the new row and the old row are redrawn so that convert moves the selected state
         * from one to the other.
         */
        public void selectItem(int position) {
            selectedPrice = getItem(position);
            notifyItemChanged(position);
            notifyItemChanged(lastPosition);
            lastPosition = position;
        }
    }

    @Override
    public int getHalfScreenHeight() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_activity_buy;
    }
}
