/*
 * Second step of changing the number: the user enters the SMS code that step one requested, and
 * the code is checked through the unbind call. initData masks the cached number and starts the
 * 60-second resend countdown at once, since the code was already sent. It also registers a content
 * observer on the SMS provider, and each codeData value it emits is typed into the code field.
 * Completing the split input calls verifyCode; on success the returned user info replaces the
 * cache and the result screen opens in its bind-new-number mode. onDestroy cancels the countdown
 * and unregisters the observer, so initData must have run first.
 */
package com.milara.bmfclubapp.ui.mobile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.king.view.splitedittext.SplitEditText;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.utils.CountdownTimer;
import com.milara.bmfclubapp.utils.LogUtils;
import com.milara.bmfclubapp.utils.SMSContentObserver;
import com.milara.bmfclubapp.utils.ValidateUtils;

import app.network.ApiClient;
import cache.UserCache;

public class ChangeMobileStep2Activity extends BaseActivity {

    private SMSContentObserver smsObserver;
    private CountdownTimer countDownTimer;
    private String mobile;

    private void onResendClick(View view) {
        requestSmsCode();
    }

    /**
     * Resend outcome: success restarts the countdown. Failure cancels it so the resend link works
     * again at once, and shows the server message.
     */
    private void handleSendResult(BaseApiBean bean) {
        if (bean.isSucceeded()) {
            startCountDown();
            showToast("验证码已发送");
        } else {
            stopCountDown();
            showToast(bean.getMsg());
        }
    }

    /**
     * getData is cast to UserInfoBean and cached under "user_info", the key every screen in this
     * flow reads, before the result screen opens with type 1.
     */
    private void handleVerifyResult(BaseApiBean baseApiBean) {
        if (baseApiBean.isSucceeded()) {
            UserInfoBean userInfoBean = (UserInfoBean) baseApiBean.getData();
            UserCache.put("user_info", UserInfoBean.class, userInfoBean);
            startActivity(new Intent(this, ChangeMobileResultActivity.class)
                    .putExtra("args_title", 1));
            finish();
        } else {
            showToast(baseApiBean.getMsg());
        }
    }

    private void requestSmsCode() {
        // Uses the same arguments as step one's request, so a resend asks for the same kind of
        // code.
        int type = ValidateUtils.isValidPhone(mobile) ? 1 : 2;
        ApiClient.service.sendSms(UserCache.getUserId(), mobile, 2, type).observe(this, this::handleSendResult);
    }

    private void verifyCode(String code) {
        ApiClient.service.unbindMobile(UserCache.getUserId(), mobile, code).observe(this, this::handleVerifyResult);
    }

    /**
     * Each tick shows the remaining seconds and keeps the resend link disabled; on completion the
     * link text resets and the link is enabled. initData creates the timer, so this must not run
     * before it.
     */
    public void startCountDown() {

        countDownTimer.start(60L, new CountdownTimer.CountdownListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onTick(long second) {
                resendText.setText(String.format("重新发送验证码(%d)", second));
                resendText.setEnabled(false);
            }

            @Override
            public void onComplete() {
                resendText.setText("重新发送验证码");
                resendText.setEnabled(true);
            }
        });

    }


    /**
     * The null check covers a destroy that happens before initData created the timer. The link is
     * reset even when no countdown was running.
     */
    public void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        resendText.setText("重新发送验证码");
        resendText.setEnabled(true);
    }

    @Override
    public void initData() {

        UserInfoBean userInfoBean = UserCache.get("user_info", UserInfoBean.class);

        mobile = userInfoBean.getMobile();
        String midStr = mobile.substring(3, 9);
        String newMobileStr = mobile.replace(midStr, "******");

        tipText.setText(String.format("短信已发送至 %s", newMobileStr));

        countDownTimer = new CountdownTimer();

        startCountDown();

        smsObserver = new SMSContentObserver(this);
        smsObserver.codeData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String code) {
                LogUtils.logInfo("收到的验证码：" + code);
                codeInput.setText(code);
            }
        });

        // notifyForDescendants is true, so changes under any SMS sub-URI also reach the observer.
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);

    }

    TextView tipText;
    TextView resendText;
    SplitEditText codeInput;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        stopCountDown();

        getContentResolver().unregisterContentObserver(smsObserver);
    }

    @Override
    public void initView() {

        tipText = findViewById(R.id.tv_mobile);
        resendText = findViewById(R.id.tv_resend);
        resendText.setOnClickListener(this::onResendClick);

        codeInput = findViewById(R.id.sms_code);
        // The whole entered code is passed to verifyCode, so no separate submit button is
        // involved.
        codeInput.setOnTextInputListener(new SplitEditText.OnTextInputListener() {
            @Override
            public void onTextInputCompleted(String sequence) {
                verifyCode(sequence);
            }
        });

    }

    @Override
    public BaseViewModel createViewModel() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_mobile_step2;
    }
}
