/*
 * Shows the points rules with two exchange buttons and a home button, under a toolbar that fades
 * in as the content scrolls. initData uses the first-buy flag from the intent to grey out the
 * first exchange button, and uses the cached membership state for the second. The first exchange
 * button and the home button both open MainActivity on the events tab, while the member exchange
 * button leads to the introduction page. initView makes the toolbar transparent and ties its
 * colours to the scroll offset.
 */
package com.milara.bmfclubapp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.utils.ColorUtils2;

import cache.UserCache;

public class MVipPointsRuleActivity extends BaseActivity<BaseViewModel> {

    NestedScrollView scrollView;
    MaterialButton exchangeButton;
    TextView pointsText;
    MaterialButton vipExchangeButton;
    MaterialButton homeButton;

    @Override
    public BaseViewModel createViewModel() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mvip_points_rule;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // The flag comes from MVipInfoActivity and defaults to 0 when it is absent; only 1 counts
        // as already exchanged.
        int state = getIntent().getIntExtra("args_data", 0);
        if (state == 1) {
            // mutate() gives this button its own drawable state, so the grey tint does not spread
            // to other views that share the background.
            exchangeButton.getBackground().mutate().setTint(getResources().
                    getColor(R.color.darkGrey));
            exchangeButton.setText("已兑换");
        } else {
            exchangeButton.setOnClickListener(this::onExchangeClick);
        }
        UserInfoBean bean = UserCache.get("user_info", UserInfoBean.class);
        // Members see their points and an exchanged-state button with no listener, and everyone
        // else sees 0 points and a button that leads to the introduction page.
        if (bean != null && bean.getMusicVip() == 1) {
            pointsText.setText("我的积分：" + bean.getMusicPoints());
            vipExchangeButton.setText("已兑换");
            vipExchangeButton.getBackground().mutate().setTint(getResources().
                    getColor(R.color.darkGrey));
        } else {
            pointsText.setText("我的积分：0");
            vipExchangeButton.setOnClickListener(this::onVipExchangeClick);
        }
        homeButton.setOnClickListener(this::onHomeClick);
    }

    /**
     * Shared by the first exchange button and the home button.
     */
    private void openMainTab() {
        Intent intent = new Intent(this, MainActivity.class);
        // MainActivity opens on the events tab, chosen by this tab id.
        intent.putExtra("args_data", R.id.navigation_activity);
        startActivity(intent);
    }

    private void onExchangeClick(View v) {
        openMainTab();
    }

    private void onVipExchangeClick(View v) {
        startActivity(new Intent(this, MVipIntroductionActivity.class));
    }

    private void onHomeClick(View v) {
        openMainTab();
    }

    @Override
    public void initView() {
        scrollView = findViewById(R.id.content_scroll_view);
        exchangeButton = findViewById(R.id.exchange_button);
        pointsText = findViewById(R.id.points_tv);
        vipExchangeButton = findViewById(R.id.register_button);
        homeButton = findViewById(R.id.home_button);
        // A colour value of 0 is fully transparent, so the toolbar and its title start invisible
        // over the page header.
        toolbar.setBackgroundColor(0);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
        toolbar.setTitleTextColor(0);
        // Wrapping and mutating the icon lets the scroll listener tint it without changing other
        // uses of that drawable.
        final Drawable drawable = DrawableCompat.wrap(toolbar.getNavigationIcon()).mutate();
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // The toolbar height in pixels is the scroll distance over which the fade
                    // runs.
                    float ratio = toolbar.getHeight();
                    // alpha is 1 at the top and falls to 0 once the scroll passes the toolbar
                    // height; for example, a height of 168 and scrollY of 42 give (168 − 42) / 168
                    // = 0.75.
                    float alpha = (scrollY > ratio ? 0 : ratio - scrollY) / ratio;
                    DrawableCompat.setTintList(drawable, ColorStateList.valueOf(
                            ColorUtils2.blendColors(Color.BLACK, Color.WHITE, alpha)));
                    // Title and background opacity is 1 − alpha, so with the example above both
                    // are drawn at 0.25 opacity.
                    toolbar.setTitleTextColor(ColorUtils2.withAlpha(Color.BLACK, 1 - alpha));
                    toolbar.setBackgroundColor(ColorUtils2.withAlpha(Color.WHITE, 1 - alpha));
                });
    }
}
