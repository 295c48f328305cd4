/*
 * Shows the order summary for seats chosen earlier and handles paying for them or giving them up.
 * initData reads the pre-order bean, activity, optional address and the seat and people JSON
 * strings from the intent. It fills in a per-price ticket summary, the address, a music-friend
 * discount line and the totals, then registers observers and a pay-success receiver and starts the
 * countdown. The pay button hands everything to the view model's WeChat pay request, and an
 * order-number result stores orderId and pauses the timer. Leaving through the back dialog or when
 * the countdown ends goes through releaseSeatAndExit, which cancels any stored order.
 */
package com.milara.bmfclubapp.ui.seat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.data.bean.ActivityBean;
import com.milara.bmfclubapp.data.bean.PreCommitOrderInfoBean;
import com.milara.bmfclubapp.data.bean.UserAddressBean;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.dialog.CustomDialogFragment;
import com.milara.bmfclubapp.ui.PayResultActivity;
import com.milara.bmfclubapp.ui.WebActivity;
import com.milara.bmfclubapp.utils.CountdownTimer;
import com.milara.bmfclubapp.utils.DateUtils;
import com.milara.bmfclubapp.vm.LoadStateData;
import com.milara.bmfclubapp.vm.SeatOrderViewModel;

import cache.UserCache;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class SeatOrderActivity extends BaseActivity<SeatOrderViewModel> implements View.OnClickListener {

    private TextView secondText;
    private TextView hourText;
    private TextView minuteText;
    private TextView priceText;
    private TextView agreementButton;
    private TextView payButton;
    private TextView activityNameText; // 活动名称
    private TextView venueTimeText;
    private TextView ticketInfoText;
    private TextView addressText;
    private LinearLayout discountLayout;
    private TextView discountText;// 优惠

    /**
     * Filled from intent extras in initData; serialized with Gson as the order info sent to the
     * pay request.
     */
    PreCommitOrderInfoBean preCommitInfo;
    ActivityBean activityBean;
    UserAddressBean userAddress;
    /**
     * Both arrays are parsed in initData and sent back as strings when paying; the seat array's
     * length is also the ticket count.
     */
    JSONArray seatJsonArray;
    JSONArray peopleJsonArray;
    /**
     * Set only when the view model reports KEY_ORDER_NO success; while empty, releaseSeatAndExit
     * skips unOrder.
     */
    String orderId;

    /**
     * Created in startCountdown and set to null by releaseSeatAndExit and onDestroy; the null
     * checks in those methods and onResume depend on this.
     */
    CountdownTimer countdownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_seat_order;
    }

    @Override
    public SeatOrderViewModel createViewModel() {
        return new ViewModelProvider(this).get(SeatOrderViewModel.class);
    }

    @Override
    public void initView() {
        hourText = findViewById(R.id.hour);
        minuteText = findViewById(R.id.minute);
        secondText = findViewById(R.id.second);
        priceText = findViewById(R.id.price);
        activityNameText = findViewById(R.id.activity_name);
        venueTimeText = findViewById(R.id.venue_time);
        ticketInfoText = findViewById(R.id.ticket_info);
        addressText = findViewById(R.id.address);
        discountText = findViewById(R.id.discount);
        discountLayout = findViewById(R.id.discount_layout);

        payButton = findViewById(R.id.pay_btn);
        payButton.setOnClickListener(this);
        agreementButton = findViewById(R.id.agreement_tv);
        agreementButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        preCommitInfo = intent.getParcelableExtra("SEAT_PRE_ORDER_INFO");
        activityBean = intent.getParcelableExtra("activity_info");
        // A null address means no delivery: the pay button adds no fee, and the request sends type
        // 2, an empty address id and fee "0" instead of type 1 and "10".
        if (intent.hasExtra("SEAT_USER_ADDRESS_INFO")) {
            userAddress = intent.getParcelableExtra("SEAT_USER_ADDRESS_INFO");
        } else {
            userAddress = null;
        }
        String seatJsonStr = intent.getStringExtra("SEAT_JSONARRAY_STR");
        String peopleInfosStr = intent.getStringExtra("SEAT_PEOPLE_INFOS");

        // Counts seats per raw seat_price string, so "180" and "180.0" are kept apart. Example:
        // prices "180", "180", "280" give {"180":2, "280":1} and text "票档：¥180.00x2 ¥280.00x1 ",
        // in HashMap iteration order rather than seat order.
        Map<String, Integer> countMap = new HashMap<>();
        try {
            seatJsonArray = new JSONArray(seatJsonStr);
            peopleJsonArray = new JSONArray(peopleInfosStr);
            int length = seatJsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject json =  seatJsonArray.getJSONObject(i);
                String key = json.getString("seat_price");
                if (countMap.containsKey(key)) {
                    countMap.put(key, countMap.get(key) + 1);
                } else {
                    countMap.put(key, 1);
                }
            }
            String seatInfo = "票档：";
            Set<String> priceSet = countMap.keySet();
            for (String p : priceSet) {
                // A price that is not numeric throws here; the catch below then skips the address
                // and discount setup as well.
                seatInfo += "¥" + String.format("%.2f", Float.valueOf(p)) + "x" + countMap.get(p) + " ";
            }
            ticketInfoText.setText(seatInfo);

            if (userAddress != null) {
                addressText.setVisibility(View.VISIBLE);
                addressText.setText(userAddress.getConsignee() + " " + userAddress.getMobile() + " "
                        + userAddress.getAddressName() + " " + userAddress.getDetail());
            } else {
                addressText.setVisibility(View.GONE);
            }

            // 音乐之友折扣
            float oriPrice = preCommitInfo.getOriPrice();
            float discountPrice = preCommitInfo.getDiscountPrice();
            UserInfoBean userInfoBean = UserCache.get("user_info", UserInfoBean.class);
            boolean isMusicVip = userInfoBean != null && userInfoBean.getMusicVip() > 0;
            // The line shows only if the cached user has musicVip above 0 and the discount price
            // is more than 0.1 below the original. Example: 200 and 180 show "-¥20.00"; 200 and
            // 199.95 hide it.
            if (discountPrice + 0.1 < oriPrice && isMusicVip) {
                discountText.setVisibility(View.VISIBLE);
                discountText.setText(String.format("音乐之友折扣：-¥%.2f", oriPrice - discountPrice));
                discountLayout.setVisibility(View.VISIBLE);
            } else {
                discountText.setVisibility(View.GONE);
                discountLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The price text leaves out the delivery fee that the pay button adds. Example: discount
        // price 180 with an address shows "180.00" here and "微信支付¥190.00" on the button.
        priceText.setText(String.format("%.2f", preCommitInfo.getDiscountPrice()));
        activityNameText.setText(activityBean.getActName());
        String placeName;
        if (activityBean.getPlaceInfo() != null) {
            placeName = activityBean.getPlaceInfo().getPlaceName();
        } else {
            placeName = "";
        }
        venueTimeText.setText(DateUtils.formatDateTime(activityBean.getStartTime()) + " " + placeName);

        payButton.setText("微信支付¥" + String.format("%.2f", preCommitInfo.getDiscountPrice() + (userAddress == null ? 0 : 10)));

        // KEY_BUY states drive the progress dialog, and KEY_ORDER_NO carries the order id. Any
        // value posted to orderId opens the pay result screen.
        viewModel.loadState().observe(this, loadStateData -> onLoadStateChanged(loadStateData));
        viewModel.orderId.observe(this, activityId -> navigateToPayResult(activityId));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SEAT_ORDER_PAY_SUCCESS_BROADCAST_FINISH");
        // Not exported, so only broadcasts sent from within this app reach it; the receiver
        // unregisters itself when the broadcast arrives.
        ContextCompat.registerReceiver(this, new PaySuccessReceiver(), intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        startCountdown();

    }

    private void onLoadStateChanged(LoadStateData loadStateData) {
        if (loadStateData.getKey() == SeatOrderViewModel.KEY_BUY) {
            switch (loadStateData.getState()) {
                case ERROR:
                    showToast(loadStateData.getMsg());
                    dismissProgressDialog();
                    break;
                case LOADING:
                    showProgressDialog();
                    break;
                case SUCCEED:
                    dismissProgressDialog();
                    break;
            }
        } else if (loadStateData.getKey() == SeatOrderViewModel.KEY_ORDER_NO && loadStateData.getState() == LoadStateData.LoadState.SUCCEED) {
            // Once an order number exists the countdown is paused; onResume resumes it whenever
            // the timer still exists.
            countdownTimer.pause();
            orderId = loadStateData.getMsg();
        }
    }

    /**
     * Back never leaves directly: only the dialog's positive button reaches releaseSeatAndExit,
     * and closing the dialog keeps the screen.
     */
    @Override
    public void onBackPressed() {
        new CustomDialogFragment.Builder()
                .setMessage("返回将自动放弃座位")
                .setTitle("提示")
                .setPositiveText("放弃支付")
                .setPositiveListener(v -> onAbandonClicked(v))
                .build()
                .show(getSupportFragmentManager(), "LocationDialog");
    }

    @Override
    public void onClick(View v) {
        // The arguments are user id, people JSON, seat JSON, seat count, pre-order JSON, activity
        // id, delivery type, address id and delivery fee.
        if (v.getId() == payButton.getId()) {
            Gson gson = new Gson();
            String info = gson.toJson(preCommitInfo);
            viewModel.request4WXPay(UserCache.getUserId(), peopleJsonArray.toString(),
                    seatJsonArray.toString(), seatJsonArray.length(), info, "" + activityBean.getActId(),
                    userAddress == null ? 2 : 1,
                    userAddress == null ? "" : userAddress.getAddressId().toString(), userAddress == null ? "0" : "10");
        } else if (v.getId() == agreementButton.getId()) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("args_url", "http://h5.example/my/about/userOrderAgreement");
            startActivity(intent);
        }
    }

    private void onAbandonClicked(View view) {
        releaseSeatAndExit();
    }

    /**
     * Starts with 300. Each tick writes hours as value/3600 and minutes as value/60, without
     * taking minutes mod 60, and seconds mod 60. Example: 125 shows 00:02:05.
     */
    private void startCountdown() {
        countdownTimer = new CountdownTimer();
        countdownTimer.start(300, new CountdownTimer.CountdownListener() {
            @Override
            public void onTick(long mills) {
                long mtime = mills;
                long h = mtime / 3600;
                hourText.setText(String.format("%02d", h));
                long m = mtime / 60;
                minuteText.setText(String.format("%02d", m));
                secondText.setText(String.format("%02d", mtime % 60));
            }

            @Override
            public void onComplete() {
                // Running out of time has the same effect as choosing to give up the seats.
                releaseSeatAndExit();
            }
        });
    }

    /**
     * The timer is cancelled first so it cannot complete again during exit. unOrder runs only when
     * an order id was received. super.onBackPressed skips this class's dialog override and closes
     * the screen.
     */
    void releaseSeatAndExit() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (!TextUtils.isEmpty(orderId)) {
            viewModel.unOrder(UserCache.getUserId(), orderId);
        }
        super.onBackPressed();
    }

    /**
     * Builds args_pay_type as "activity_pay&<actId>&<observed value>" with args_pay_code 0.
     */
    private void navigateToPayResult(Integer msg) {
        startActivity(new Intent(this, PayResultActivity.class).putExtra("args_pay_type", "activity_pay&" + activityBean.getActId() + "&" + msg)
                .putExtra("args_pay_code", 0));
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so no tick or completion runs after the views are gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (countdownTimer != null) {
            countdownTimer.resume();
        }
    }

    /**
     * Unregisters itself before finishing, so each registration handles one pay-success broadcast;
     * the context it receives is cast to Activity and finished.
     */
    class PaySuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            unregisterReceiver(this);
            ((Activity)context).finish();
        }
    }
}
