/*
 * Shows one welfare item: logo, name, points cost, end date, HTML description, and an action
 * button styled by the item's state. The item id comes from the intent's "args_data" and reaches
 * the view model through ViewModelIntFactory. userInfo is read from UserCache at start and kept
 * current by a cache observer. The action button uses it to choose between a login toast, a
 * membership prompt, or the exchange bottom sheet. Buy load states drive a progress dialog. Each
 * new orderId refreshes the item, closes the exchange sheet and opens the payment result screen.
 */
package com.milara.bmfclubapp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;
import com.just.agentweb.AgentWebView;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.data.bean.MVipWelfareInfoBean;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.dialog.CustomDialogFragment;
import com.milara.bmfclubapp.dialog.MVipWelfareExchangeBottomSheet;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.utils.DateUtils;
import com.milara.bmfclubapp.utils.HtmlUtils;
import com.milara.bmfclubapp.utils.SpanUtils;
import com.milara.bmfclubapp.vm.LoadStateData;
import com.milara.bmfclubapp.vm.MVipWelfareInfoViewModel;
import com.milara.bmfclubapp.vm.factory.ViewModelIntFactory;
import com.milara.bmfclubapp.widget.SquareImageView;

import app.glide.GlideRequests;

import cache.UserCache;

public class MVipWelfareInfoActivity extends BaseActivity<MVipWelfareInfoViewModel> {

  private UserInfoBean userInfo;

  MaterialButton actionButton;
  SquareImageView logoImage;
  TextView nameText;
  TextView pointsText;
  TextView endTimeText;
  AgentWebView descriptionWebView;

  /**
   * Called by the UserCache observer, so later button clicks see the latest login and membership
   * state.
   */
  private void setUserInfo(UserInfoBean info) {
    userInfo = info;
  }

  private void showWelfareInfo(MVipWelfareInfoBean info) {
    GlideRequests.withActivity(this).load(info.getWelfareLogo()).into(logoImage);
    nameText.setText(info.getWelfareName());
    // Builds three spans: the label at 12sp in dark gray, the points at 18sp bold red, and the
    // unit at 14sp bold red. Each size is converted from sp to pixels first.
    SpanUtils.with(pointsText)
        .append("积分兑换：").setFontSize(DensityUtils.sp2px(this, 12)).setForegroundColor(Color.rgb(51, 51, 51))
        .append(info.getExchPoints() + "").setFontSize(DensityUtils.sp2px(this, 18)).setForegroundColor(Color.rgb(243, 60, 70)).setBold()
        .append("分").setFontSize(DensityUtils.sp2px(this, 14)).setForegroundColor(Color.rgb(243, 60, 70)).setBold()
        .create();
    // The end time is multiplied by 1000L, which treats it as seconds and keeps the product in
    // long arithmetic; for example 1700000000 becomes 1700000000000 ms before formatting as
    // yyyy-MM-dd.
    endTimeText.setText("时间至：" + DateUtils.formatDate(info.getEndTime() * 1000L, DateUtils.getThreadFormat("yyyy-MM-dd")));

    String html;
    // Same rule as the description elsewhere: a null or empty text shows the gray placeholder
    // table instead.
    if (info.getWelfareDesc() != null && !TextUtils.isEmpty(info.getWelfareDesc())) {
      html = HtmlUtils.formatContent(info.getWelfareDesc());
    } else {
      html = "<table width=100% height=100%><tr><td><center><span style=\"font-size:16px;color:gray;\">暂无简介</span></font></center></td></tr></table>";
    }
    descriptionWebView.loadDataWithBaseURL("", HtmlUtils.fitImagesWidth(html), "text/html", "UTF-8", "");

    // Runs on every data emission, so the button follows the state after each refresh, including
    // the one after an order.
    updateActionButton(info.getWelfareState());
  }

  private void handleLoadState(LoadStateData loadState) {
    // Load states with any other key are ignored, so only the buy request opens and closes the
    // progress dialog.
    if (loadState.getKey() != MVipWelfareInfoViewModel.KEY_BUY) return;
    switch (loadState.getState()) {
      case LOADING:
        showProgressDialog();
        break;
      case SUCCEED:
        dismissProgressDialog();
        break;
      case ERROR:
        dismissProgressDialog();
        showToast(loadState.getMsg());
        break;
    }
  }

  /**
   * The id's value is unused; each emission reloads the item so its state and button update.
   */
  private void onOrderCreated(Integer orderId) {
    viewModel.refresh();
    // The lookup uses the same tag that onActionClick shows the sheet with. The sheet is dismissed
    // only when it is found and visible.
    MVipWelfareExchangeBottomSheet bottomSheet = (MVipWelfareExchangeBottomSheet) getSupportFragmentManager().findFragmentByTag("MVipWelfareExchangeBottomSheet");
    if (bottomSheet != null && bottomSheet.isVisible()) {
      bottomSheet.dismiss();
    }
    // The result screen gets pay type "mvip_welfare_pay" and pay code 0.
    startActivity(new Intent(this, PayResultActivity.class)
        .putExtra("args_pay_type", "mvip_welfare_pay")
        .putExtra("args_pay_code", 0));
  }

  private void openIntroduction(View v) {
    // Stores 10002 under "router_tag" in the cache before opening the introduction screen.
    UserCache.put("router_tag", Integer.class, 10002);
    startActivity(new Intent(this, MVipIntroductionActivity.class));
  }

  private void onActionClick(View v) {
    // Three outcomes: no cached user gives a login toast, a non-VIP user (flag not 1) gets the
    // membership dialog, and a VIP user gets the exchange sheet.
    if (userInfo == null) {
      showToast("请先登录");
      return;
    }
    if (userInfo.getMusicVip() != 1) {
      new CustomDialogFragment.Builder()
          .setMessage("成为Aria之友\n" +
              "享积分换礼特权")
          .setPositiveText("立即成为")
          .setPositiveListener(this::openIntroduction)
          .build()
          .show(getSupportFragmentManager(), "CustomDialogFragment");
    } else {
      new MVipWelfareExchangeBottomSheet()
          .show(getSupportFragmentManager(), "MVipWelfareExchangeBottomSheet");
    }
  }

  private void updateActionButton(int state) {
    /**
     * welfare_state类型  0未开始  1可领取  2已领取  3已领完  4已过期
     */
    switch (state) {
      case 1:
        actionButton.setText("立即领取");
        actionButton.setTextColor(getResources().getColor(R.color.white));
        actionButton.setBackgroundResource(R.drawable.lottery_order_take_bg_2);
        actionButton.setEnabled(true);
        break;
      // State 2 uses raw resource ids for colour and background, and the button is disabled.
      case 2:
        actionButton.setText("已兑换");
        actionButton.setTextColor(getResources().getColor(2131099711));
        actionButton.setBackgroundResource(2131231146);
        actionButton.setEnabled(false);
        break;
      case 3:
        actionButton.setText("抢光了");
        actionButton.setTextColor(getResources().getColor(R.color.clickTextColor));
        actionButton.setBackgroundResource(R.drawable.lottery_order_take_bg_1);
        actionButton.setEnabled(false);
        break;
      case 4:
        actionButton.setText("已过期");
        actionButton.setTextColor(getResources().getColor(R.color.clickTextColor));
        actionButton.setBackgroundResource(R.drawable.lottery_order_take_bg_1);
        actionButton.setEnabled(false);
        break;
      default:
        actionButton.setText("未开始");
        actionButton.setTextColor(Color.WHITE);
        actionButton.setBackgroundResource(R.drawable.lottery_order_take_bg_3);
        actionButton.setEnabled(false);
    }
  }

  @Override
  public MVipWelfareInfoViewModel createViewModel() {
    // The factory receives the welfare id before the view model is built; a missing extra gives 0.
    return new ViewModelProvider(this, new ViewModelIntFactory(
        getIntent().getIntExtra("args_data", 0)
    )).get(MVipWelfareInfoViewModel.class);
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void initData() {
    // The cache is read synchronously first so userInfo is set before the observer delivers
    // anything.
    userInfo = UserCache.get("user_info", UserInfoBean.class);
    UserCache.observe("user_info", UserInfoBean.class, this, this::setUserInfo);

    viewModel.refresh();
    viewModel.data().observe(this, this::showWelfareInfo);
    viewModel.loadState().observe(this, this::handleLoadState);
    viewModel.orderId.observe(this, this::onOrderCreated);

  }

  @Override
  public void initView() {
    actionButton = findViewById(R.id.action_button);
    logoImage = findViewById(R.id.logo_image);
    nameText = findViewById(R.id.name_text);
    pointsText = findViewById(R.id.points_text);
    endTimeText = findViewById(R.id.end_time_text);
    descriptionWebView = findViewById(R.id.description_web_view);

    // The listener is attached before any data arrives; until then the click outcome depends only
    // on userInfo.
    actionButton.setOnClickListener(this::onActionClick);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_mvip_welfare_info;
  }
}
