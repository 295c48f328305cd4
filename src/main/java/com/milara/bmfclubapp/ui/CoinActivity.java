/*
 * Shows the user's music-coin balance and a three-column grid of fixed recharge amounts, and
 * starts an order for the amount picked. The balance is read once from UserCache under "user_info"
 * and then kept current by an observer on the same key. The selection lives only in
 * CoinAmountAdapter; recharge reads it from there and hands the amount to
 * RechargeViewModel.genOrder. Load-state events with key 1 then drive the progress dialog and the
 * error toast. initData relies on the views found in initView.
 */
package com.milara.bmfclubapp.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.utils.ToastUtils;
import com.milara.bmfclubapp.vm.LoadStateData;
import com.milara.bmfclubapp.vm.RechargeViewModel;
import com.milara.bmfclubapp.widget.recycler.GridSpacesItemDecoration;

import cache.UserCache;

import java.util.Arrays;

public class CoinActivity extends BaseActivity<RechargeViewModel> {

    TextView amountText;

    RecyclerView recyclerView;

    /**
     * 我的乐币
     */
    int musicCoin;
    /**
     * Null when the cache holds no user entry; refreshBalanceText then shows 0.
     */
    UserInfoBean userInfo;

    private CoinAmountAdapter coinAdapter;

    private void onUserInfoChanged(UserInfoBean userInfoBean) {
        userInfo = userInfoBean;
        refreshBalanceText();
    }

    /**
     * Forwards only the position; the adapter records the amount and redraws the affected rows.
     */
    private void onAmountClick(BaseQuickAdapter adapter, View v, int pos) {
        coinAdapter.selectAmount(pos);
    }

    private void onRechargeState(LoadStateData loadState) {
        // Only key 1 events are handled here; any other key is ignored. LOADING shows the dialog,
        // SUCCEED and ERROR dismiss it, and ERROR also toasts the message.
        if (loadState.getKey() != 1) return;
        switch (loadState.getState()) {
            case SUCCEED:
                dismissProgressDialog();
                break;
            case ERROR:
                dismissProgressDialog();
                ToastUtils.show(CoinActivity.this, loadState.getMsg());
                break;
            case LOADING:
                showProgressDialog();
                break;
        }
    }

    private void refreshBalanceText() {
        musicCoin = (userInfo != null) ? userInfo.getMusicCoin() : 0;
        // Concatenating with "" turns the int into text, because TextView.setText(int) would treat
        // the number as a string resource id.
        amountText.setText(musicCoin + "");
    }

    @Override
    public RechargeViewModel createViewModel() {
        return new ViewModelProvider(this).get(RechargeViewModel.class);
    }

    @Override
    public void initData() {
        // Reading the cached value first puts a balance on screen at once, instead of waiting for
        // the observer's first delivery.
        userInfo = UserCache.get("user_info", UserInfoBean.class);
        refreshBalanceText();
        UserCache.observe("user_info", UserInfoBean.class, this, this::onUserInfoChanged);
        coinAdapter = new CoinAmountAdapter();
        recyclerView.setAdapter(coinAdapter);
        coinAdapter.setOnItemClickListener(this::onAmountClick);
        viewModel.loadState().observe(this, this::onRechargeState);
    }

    @Override
    public void initView() {
        amountText = findViewById(R.id.tv_coin);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new GridSpacesItemDecoration(DensityUtils.dp2px(this, 10), DensityUtils.dp2px(this, 16), 3));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coin;
    }

    public void recharge(View view) {
        // 0 means nothing has been picked yet, because every amount in the grid is positive.
        if (coinAdapter.getSelectedAmount() == 0) {
            ToastUtils.show(CoinActivity.this, "请选择充值金额");
        } else {
            viewModel.genOrder(coinAdapter.getSelectedAmount());
        }
    }


    /**
     * Grid adapter over six fixed amounts. Each cell shows the same number as both the coin amount
     * and the price in yuan, so 68 reads "68乐币" and "68元".
     */
    static class CoinAmountAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        /**
         * 0 until the first tap. Rows are matched to it by value, not by position.
         */
        private int selectedAmount;
        /**
         * Starts at 0, so the first selection also redraws row 0, which only repaints it.
         */
        private int previousPosition;

        public CoinAmountAdapter() {
            super(R.layout.item_recharge_grid, Arrays.asList(6, 28, 68, 108, 218, 488));
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            // selectedAmount is an int, so the Integer item is unboxed and compared by value
            // rather than by reference.
            boolean selected = item == selectedAmount;
            helper.setText(R.id.tv_coin_amount, item + "乐币")
                    .setTextColor(R.id.tv_coin_amount, selected? Color.WHITE : 0xFF333333)
                    .setText(R.id.tv_money_amount, item + "元")
                    .setTextColor(R.id.tv_money_amount, selected ? Color.WHITE : 0xFFAAAAAA);
            helper.itemView.setSelected(selected);
        }

        public int getSelectedAmount() {
            return selectedAmount;
        }

        public void selectAmount(int position) {
            selectedAmount = getItem(position);
            // Both the new row and the old row are notified, so the old one loses its highlight.
            // For example, tapping position 2 (68) and then position 4 (218) redraws rows 4 and 2,
            // and previousPosition becomes 4.
            notifyItemChanged(position);
            notifyItemChanged(previousPosition);
            previousPosition = position;
        }
    }


}
