/*
 * Shows the outcome of a payment whose status code and type string arrive as intent extras.
 * Course, welfare and recharge payments get a countdown that backs out of the screen, while
 * activity payments get booking instructions and a ticket button. initView binds the views and
 * must run before initData, which reads those fields. On success the view model is asked to
 * refresh, and whatever user info it emits is stored in UserCache. activityId and orderId are
 * parsed from the type string and only read when the ticket button is tapped.
 */
package com.milara.bmfclubapp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.utils.CountdownTimer;
import com.milara.bmfclubapp.vm.MineViewModel;

import cache.UserCache;

public class PayResultActivity extends BaseActivity<MineViewModel> implements View.OnClickListener {

    /**
     * Observer for viewModel.data(); each emitted bean replaces the cached "user_info" entry.
     */
    private static void saveUserInfo(UserInfoBean bean) {
        UserCache.put("user_info", UserInfoBean.class, bean);
    }

    ImageView resultImage;
    TextView titleView;
    TextView countdownView;
    TextView descriptionView;
    TextView statusView;
    LinearLayout contentLayout;
    MaterialButton confirmButton;
    MaterialButton ticketButton;

    private CountdownTimer countdownTimer;
    private int activityId;
    private int orderId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    public MineViewModel createViewModel() {
        return new ViewModelProvider(this).get(MineViewModel.class);
    }

    @Override
    public void initData() {
        viewModel.data().observe(this, PayResultActivity::saveUserInfo);
        // A missing extra yields -1, which takes the failure branch like any code other than 0.
        int payStatus = getIntent().getIntExtra("args_pay_code", -1);

        if (payStatus == 0) {
            viewModel.refresh();
            resultImage.setImageResource(R.drawable.ic_pay_success);
        } else {
            resultImage.setImageResource(R.drawable.ic_pay_fail);
        }
        // pay type may carry the activity id and order id, separated by '&'
        String payType = "";
        // For example "course_pay" splits into one part, so both ids stay 0, and
        // "activity_pay&12&34" gives activityId 12 and orderId 34. "activity_pay&12" has only two
        // parts and leaves both ids at 0.
        String[] param = getIntent().getStringExtra("args_pay_type").split("&");
        if (param.length > 0) {
            payType = param[0];
            if (param.length > 2) {
                activityId = Integer.parseInt(param[1]);
                orderId = Integer.parseInt(param[2]);
            }
        }
        // Any other type matches no case, so only the result image is set and no countdown starts.
        switch (payType) {
            case "course_pay":
            case "mvip_welfare_pay":
            case "recharge_pay":
                showCoursePayResult(payStatus);
                break;
            case "activity_pay":
                showActivityPayResult(payStatus);
                break;
        }
    }

    /**
     * Hides the content block and the description, leaving the title, status and countdown. A
     * failure also hides the ticket button. The timer is kept in a field so onDestroy can cancel
     * it.
     */
    private void showCoursePayResult(int status) {
        contentLayout.setVisibility(View.GONE);
        descriptionView.setVisibility(View.GONE);
        statusView.setText(getString(R.string.pay_result_course));
        if (status == 0) {
            titleView.setText("购买成功");
        } else {
            titleView.setText("购买失败");
            ticketButton.setVisibility(View.GONE);
        }
        countdownTimer = new CountdownTimer();
        countdownTimer.start(3, new CountdownTimer.CountdownListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onTick(long remain) {
                countdownView.setText(String.format("%d秒后将自动返回", remain));
            }

            @Override
            public void onComplete() {
                // Leaves the same way as the confirm button, so timing out and tapping confirm end
                // alike.
                PayResultActivity.this.onBackPressed();
            }
        });
    }

    private void showActivityPayResult(int payStatus) {
        countdownView.setVisibility(View.GONE);
        statusView.setText(getString(R.string.pay_result_activity));
        if (payStatus == 0) {
            titleView.setText("预定成功");
            descriptionView.setText("参加活动请提前30分钟到场签到\n签到时请出示预定二维码");
            // On a successful booking a broadcast with this action is sent, with no data attached,
            // for any component registered for it.
            sendBroadcast(new Intent("SEAT_ORDER_PAY_SUCCESS_BROADCAST_FINISH"));
        } else {
            titleView.setText("预定失败");
            descriptionView.setText("预定活动失败，请重试");
            ticketButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Confirm backs out of the screen. The ticket button opens the ticket list for the parsed
        // ids, which are 0 when the type string held none, and finishes this screen so back does
        // not return to the result.
        if (v.getId() == R.id.btn_confirm) {
            onBackPressed();
        } else if (v.getId() == R.id.btn_ticket) {
            startActivity(new Intent(this, TicketListActivity.class)
                    .putExtra("args_activity_id", activityId)
                    .putExtra("args_order_id", orderId));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is only created for course-style results, so it is null after an activity
        // payment. It is cancelled here so a countdown still running when the screen is destroyed
        // is stopped.
        if (null != countdownTimer) {
            countdownTimer.cancel();
        }
    }

    @Override
    public void initView() {
        // The toolbar field comes from BaseActivity; its title is cleared so only the back icon
        // shows.
        toolbar.setNavigationIcon(R.drawable.ic_base_back);
        toolbar.setTitle("");
        resultImage = findViewById(R.id.iv_result);
        titleView = findViewById(R.id.tv_title);
        countdownView = findViewById(R.id.tv_countdown);
        descriptionView = findViewById(R.id.tv_description);
        statusView = findViewById(R.id.tv_pay_status);
        contentLayout = findViewById(R.id.ll_content);
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        ticketButton = findViewById(R.id.btn_ticket);
        ticketButton.setOnClickListener(this);
    }
}
