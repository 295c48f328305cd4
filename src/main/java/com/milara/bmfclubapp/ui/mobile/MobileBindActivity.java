/*
 * Binds a phone number: the user picks a country calling code, requests an SMS code, and submits
 * the number and code through BindMobileViewModel. nationCode starts as "+86" and is replaced by
 * the code returned from NationSelectionActivity, and every request builds the full number from
 * it. The view model reports progress through loadState, keyed 1 for binding and 2 for the SMS
 * request. It emits the bound user on data, which is cached before leaving. isBackToMain, read
 * from the "nav_back_is_back" extra, chooses between simply finishing and restarting MainActivity
 * in a fresh task.
 */
package com.milara.bmfclubapp.ui.mobile;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.ui.MainActivity;
import com.milara.bmfclubapp.utils.ToastUtils;
import com.milara.bmfclubapp.vm.BindMobileViewModel;
import com.milara.bmfclubapp.vm.LoadStateData;
import com.milara.bmfclubapp.widget.SmsButton;

import cache.UserCache;

public class MobileBindActivity extends BaseActivity<BindMobileViewModel> implements View.OnClickListener {

    private String nationCode;

    /**
     * When the flag is false, NEW_TASK together with CLEAR_TASK drops every activity in the task
     * and starts MainActivity as its root, keeping this intent's action. The zero transition turns
     * off the animation for that swap.
     */
    private void navigateBack() {
        if (isBackToMain) {
            finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setAction(getIntent().getAction());
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }
    }

    private void handleBindState(LoadStateData state) {
        // Key 1 is the bind request: any state other than SUCCEED or ERROR shows the progress
        // dialog, even though default is listed first. Key 2 is the SMS request, where states
        // other than SUCCEED and ERROR are ignored.
        int type = state.getKey();
        switch (type) {
            case 1:
                switch (state.getState()) {
                    default:
                        showProgressDialog();
                        break;
                    case SUCCEED:
                        dismissProgressDialog();
                        showToast("绑定成功");
                        break;
                    case ERROR:
                        dismissProgressDialog();
                        showToast(state.getMsg());
                        break;
                }
                break;
            case 2:
                if (state.getState() == LoadStateData.LoadState.SUCCEED) {
                    showToast("验证码已发送");
                    // sendSms already started the countdown before sending the request. Success
                    // starts it again and an error resets it.
                    smsButton.startCountDown();
                } else if (state.getState() == LoadStateData.LoadState.ERROR) {
                    smsButton.resetCountDown();
                    showToast(state.getMsg());
                }
                break;
        }

    }

    /**
     * Runs only when the view model emits a bound user. The cache is updated before navigating, so
     * screens that read "user_info" see the new number.
     */
    private void handleUserInfo(UserInfoBean userInfoBean) {
        UserCache.put("user_info", UserInfoBean.class, userInfoBean);
        navigateBack();
    }

    private void onBackClick(View view) {
        navigateBack();
    }

    @Override
    public BindMobileViewModel createViewModel() {
        return new ViewModelProvider(this).get(BindMobileViewModel.class);
    }

    public void bindMobile(View view) {
        Editable mobile = mobileInput.getText();
        Editable code = codeInput.getText();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show(this, "请输入手机号码");
            return;
        }
        // A minimum length of 11 is checked for the +86 country code only.
        if (nationCode.equals("+86") && mobile.length() < 11) {
            ToastUtils.show(this, "手机号码格式有误");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(this, "请输入验证码");
            return;
        }

        // For +86 the digits are sent as typed. Any other code is prefixed, so "+44" with
        // "7700900123" gives "+447700900123".
        String realMobile = nationCode.equals("+86") ? mobile.toString() : nationCode + mobile.toString();
        viewModel.bindMobile(realMobile, code.toString());

    }

    @Override
    public void initData() {

        // Sets the default country code. The label and nationCode must agree, because requests use
        // the field, not the label.
        nationCodeText.setText("+86"); nationCode = "+86";

        viewModel.loadState().observe(this, this::handleBindState);
        viewModel.data().observe(this, this::handleUserInfo);
        // A missing extra counts as false, which leads navigateBack to restart MainActivity.
        isBackToMain = getIntent().getBooleanExtra("nav_back_is_back", false);
    }

    /**
     * 标记来源页面，根据来源选择需要返回的页面
     */
    Boolean isBackToMain;
    TextView nationCodeText;
    TextView nationArrow;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8686 is the request code that onClick uses. A cancelled selection leaves the previous
        // code in place.
        if (requestCode == 8686 && resultCode == RESULT_OK) {
            nationCode = data.getStringExtra("KEY_NATION_CODE");
            nationCodeText.setText(nationCode);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == nationCodeText.getId() || view.getId() == nationArrow.getId()) {
            startActivityForResult(new Intent(this, NationSelectionActivity.class), 8686);
        }
    }

    EditText codeInput;
    EditText mobileInput;
    SmsButton smsButton;

    @Override
    public void initView() {

        toolbar.setNavigationIcon(R.drawable.ic_arrow_left);
        toolbar.setNavigationOnClickListener(this::onBackClick);
        toolbar.setTitle("");

        smsButton = findViewById(R.id.btn_code);
        codeInput = findViewById(R.id.et_code);
        mobileInput = findViewById(R.id.et_account);

        nationCodeText = findViewById(R.id.tv_code);
        // Both views are optional in the layout; when one is absent, no listener is set on it.
        if (nationCodeText != null) {
            nationCodeText.setOnClickListener(this);
        }

        nationArrow = findViewById(R.id.iv_arrow);
        if (nationArrow != null) {
            nationArrow.setOnClickListener(this);
        }

    }

    public void sendSms(View view) {

        Editable editable = mobileInput.getText();
        if (TextUtils.isEmpty(editable)) {
            ToastUtils.show(this, "请先输入手机号码");
            return;
        }
        if (nationCode.equals("+86") && editable.length() < 11) {
            ToastUtils.show(this, "手机号码格式有误");
            return;
        }

        // The countdown starts before the request so the button cannot be pressed again while the
        // request is in flight. handleBindState resets it if the request fails.
        smsButton.startCountDown();

        String realMobile = nationCode.equals("+86") ? editable.toString() : nationCode + editable.toString();
        viewModel.sendSms(realMobile);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile_bind;
    }
}
