/*
 * Lets the signed-in user swap their account mobile number for a new one confirmed by an SMS code.
 * initData reads the stored number from UserCache, shows it masked and sets nationCode to "+86";
 * tapping the nation code or its arrow opens NationSelectionActivity, and onActivityResult
 * replaces nationCode with the pick. sendSms and changeMobile run the same checks against the
 * stored number and the current nationCode before calling ApiClient.service. Their LiveData
 * replies go to handleSendSmsResult, which resets the SMS button on failure, and
 * handleChangeMobileResult, which opens ChangeMobileResultActivity and closes this screen.
 */
package com.milara.bmfclubapp.ui.mobile;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.network.ApiClient;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.utils.LogUtils;
import com.milara.bmfclubapp.utils.ToastUtils;
import com.milara.bmfclubapp.widget.SmsButton;

import cache.UserCache;

public class StopMobileStep2Activity extends BaseActivity implements View.OnClickListener {

    TextView tvOldMobileHint, tvNationCode, tvNationArrow;
    EditText etOldMobile, etNewMobile, etSmsCode;
    SmsButton btnSendSms;

    String originalMobile;
    String nationCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stop_mobile_step2;
    }

    @Override
    public void initData() {
        // The default also switches on the 11-character check and the unprefixed number in sendSms
        // and changeMobile until another code is picked.
        nationCode = "+86";
        originalMobile = UserCache.get("user_info",UserInfoBean.class).getMobile();
        // mask the middle digits of the original mobile number
        String s1=originalMobile.substring(3,9);
        tvOldMobileHint.setText(String.format("您的原手机号：%s", originalMobile.replace(s1,"******")));
        tvNationCode.setText(nationCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8686 is the request code used by onClick; a cancelled pick keeps the previous
        // nationCode.
        if (requestCode == 8686) {
            if (RESULT_OK == resultCode) {
                nationCode = data.getStringExtra("KEY_NATION_CODE");
                tvNationCode.setText(nationCode);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == tvNationCode.getId() || v.getId() == tvNationArrow.getId()) {
            startActivityForResult(new Intent(this, NationSelectionActivity.class),8686);
        }

    }

    @Override
    public void initView() {
        tvOldMobileHint = findViewById(R.id.tv_old_mobile_hint);
        etOldMobile = findViewById(R.id.et_old_mobile);
        etNewMobile = findViewById(R.id.et_new_mobile);
        etSmsCode = findViewById(R.id.et_sms_code);
        btnSendSms = findViewById(R.id.btn_send_sms);
        tvNationCode = findViewById(R.id.tv_nation_code);
        tvNationArrow = findViewById(R.id.tv_nation_arrow);
        tvNationCode.setOnClickListener(this);
        tvNationArrow.setOnClickListener(this);
    }

    @Override
    public BaseViewModel createViewModel() {
        return null;
    }

    public void sendSms(View view) {
        Editable oldMobileEditable = etOldMobile.getText();
        if (TextUtils.isEmpty(oldMobileEditable)) {
            ToastUtils.show(this, "请先输入完整的原手机号码");
            return;
        }
        // Compares the typed text character by character with the full cached number, so a number
        // with extra spaces or a prefix is rejected.
        if (!TextUtils.equals(oldMobileEditable, originalMobile)) {
            ToastUtils.show(this, "原手机号码输入有误");
            return;
        }
        Editable newMobileEditable = etNewMobile.getText();
        if (TextUtils.isEmpty(newMobileEditable)) {
            ToastUtils.show(this, "请先输入新手机号码");
            return;
        }
        // A minimum of 11 characters is enforced for +86 only; longer input passes.
        if (nationCode.equals("+86") && newMobileEditable.length() < 11) {
            ToastUtils.show(this, "新手机号码格式有误");
            return;
        }
        // The countdown starts before the request so the button cannot be pressed again while it
        // is pending; handleSendSmsResult resets it if the send fails.
        btnSendSms.startCountDown();
        String mobile = newMobileEditable.toString();
        // numbers outside +86 are sent with their nation code prefix
        int opcode = 1;
        // For "+852" and input "91234567" the request carries "+85291234567" with opcode 2; a +86
        // number goes bare with opcode 1.
        if (!nationCode.equals("+86")) {
            mobile = nationCode + mobile;
            opcode = 2;
        }
        ApiClient.service.sendSms(UserCache.getUserId(),mobile,3,opcode)
                .observe(this, this::handleSendSmsResult);
    }

    private void handleSendSmsResult(BaseApiBean baseApiBean) {
        // On success the countdown keeps running, which paces any resend.
        if (baseApiBean.isSucceeded()) {
            showToast("验证码已发送");
        } else {
            showToast(baseApiBean.getMsg());
            btnSendSms.resetCountDown();
        }
    }

    /**
     * Repeats every sendSms check, then also requires an SMS code before submitting.
     */
    public void changeMobile(View view) {
        LogUtils.logError("old:" + etOldMobile.getText().toString() + "--" + "new:" + etNewMobile.getText().toString() + "--" + "m：" + originalMobile);

        Editable oldMobileEditable = etOldMobile.getText();
        if (TextUtils.isEmpty(oldMobileEditable)) {
            ToastUtils.show(this, "请先输入完整的原手机号码");
            return;
        }
        if (!TextUtils.equals(oldMobileEditable, originalMobile)) {
            ToastUtils.show(this, "原手机号码输入有误");
            return;
        }
        Editable newMobileEditable = etNewMobile.getText();
        if (TextUtils.isEmpty(newMobileEditable)) {
            ToastUtils.show(this, "请先输入新手机号码");
            return;
        }
        if (nationCode.equals("+86") && newMobileEditable.length() < 11) {
            ToastUtils.show(this, "新手机号码格式有误");
            return;
        }

        Editable smsCodeEditable = etSmsCode.getText();
        if (TextUtils.isEmpty(smsCodeEditable)) {
            ToastUtils.show(this, "请先输入验证码");
            return;
        }

        // The dialog stays up until handleChangeMobileResult dismisses it.
        showProgressDialog();
        String newMobile = newMobileEditable.toString();
        if(!nationCode.equals("+86")){
            newMobile = nationCode + newMobile;
        }
        // The new number is prefixed the same way as in sendSms, while the old number goes exactly
        // as typed.
        ApiClient.service.changeMobile(UserCache.getUserId(),newMobile,oldMobileEditable.toString(),smsCodeEditable.toString(),2)
                .observe(this, this::handleChangeMobileResult);

    }

    private void handleChangeMobileResult(BaseApiBean baseApiBean) {
        dismissProgressDialog();
        if (baseApiBean.isSucceeded()) {
            // Replacing the cached user_info means later UserCache reads, including initData on a
            // new visit, see the updated number.
            UserCache.put("user_info",UserInfoBean.class, (UserInfoBean) baseApiBean.getData());
            Intent intent = new Intent(this, ChangeMobileResultActivity.class);
            intent.putExtra("args_title", 2);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ChangeMobileResultActivity.class);
            intent.putExtra("args_title", 2);
            intent.putExtra("args_data", baseApiBean.getMsg());
            startActivity(intent);
        }
        // Both outcomes finish this screen, so back from the result page does not return to the
        // form.
        finish();
    }
}
