/*
 * Shows the outcome of an exchange and refreshes the cached user info. The success look is the
 * layout's default. A non-empty "args_data" string switches to the failure icon, title and message
 * and restyles the retry button. At the same time MineViewModel is refreshed, and each user info
 * it emits is stored in UserCache under "user_info". The retry button goes back after a success or
 * opens a new ExchangeActivity after a failure; the history button opens ExchangeHistoryActivity.
 * The forward paths finish this screen.
 */
package com.milara.bmfclubapp.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.vm.MineViewModel;

import cache.UserCache;

public class ExchangeResultActivity extends BaseActivity<MineViewModel> implements View.OnClickListener {

    ImageView iconView;
    TextView titleView;
    TextView messageView;
    TextView retryButton;
    TextView historyButton;

    private String argsData;

    @Override
    public MineViewModel createViewModel() {
        return new ViewModelProvider(this).get(MineViewModel.class);
    }

    @Override
    public void initView() {
        // toolbar is inherited from BaseActivity. Its title is cleared, so only the back icon
        // shows.
        toolbar.setNavigationIcon(R.drawable.top_icon_back_black);
        toolbar.setTitle("");

        iconView = findViewById(R.id.image_view);
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_message);
        TextView tipMessage = findViewById(R.id.tv_tip_message);
        LinearLayout bottom = findViewById(R.id.ll_bottom);

        retryButton = findViewById(R.id.tv_button_retry);
        retryButton.setOnClickListener(this);
        historyButton = findViewById(R.id.tv_button_history);
        historyButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The observer is attached before refresh() starts the load. Each emission replaces the
        // cached user info.
        viewModel.data().observe(this, ExchangeResultActivity::saveUserInfo);
        viewModel.refresh();

        // A message in the extras means the exchange failed
        argsData = getIntent().getStringExtra("args_data");
        // A missing or empty extra leaves the success layout from exchange_result_activity
        // unchanged.
        if (!TextUtils.isEmpty(argsData)){
            iconView.setImageResource(R.drawable.pay_failure_icon);
            titleView.setText("兑换失败");
            messageView.setText(argsData);
            retryButton.setText("重新输入");
            retryButton.setBackgroundResource(R.drawable.whole_btn_gradient);
            retryButton.setTextColor(Color.WHITE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.exchange_result_activity;
    }

    @Override
    public void onClick(View v) {
        // argsData tells the two outcomes apart here too. After a success the retry button just
        // goes back; after a failure it opens a fresh code entry screen and finishes this one.
        if (v.getId() == R.id.tv_button_retry){
            if (TextUtils.isEmpty(argsData)){
                onBackPressed();
            } else {
                startActivity(new Intent(this, ExchangeActivity.class));
                finish();
            }
        } else if (v.getId() == R.id.tv_button_history){
            startActivity(new Intent(this, ExchangeHistoryActivity.class));
            finish();
        }
    }

    /**
     * The method is static and uses no activity state, so it can be passed as a method reference.
     */
    private static void saveUserInfo(UserInfoBean userInfo) {
        UserCache.put("user_info", UserInfoBean.class, userInfo);
    }
}
