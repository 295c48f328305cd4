/*
 * First step of changing the bound number: it shows the cached number masked and, when the user
 * confirms, requests an SMS code for it. On success it hands over to step two and closes itself,
 * so pressing back does not return here.
 */
package com.milara.bmfclubapp.ui.mobile;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.utils.ValidateUtils;

import app.network.ApiClient;
import cache.UserCache;

public class ChangeMobileStep1Activity extends BaseActivity {

    private String mobile;

    public void sendSms(View view) {
        showProgressDialog();

        // The type argument is 1 when ValidateUtils accepts the number and 2 otherwise. The third
        // argument is fixed at 2, and step two's resend uses the same values.
        int type = ValidateUtils.isValidPhone(mobile) ? 1 : 2;
        ApiClient.service.sendSms(UserCache.getUserId(), mobile, 2, type).observe(this, this::handleSmsResult);
    }

    private void handleSmsResult(BaseApiBean baseApiBean) {
        dismissProgressDialog();
        if (baseApiBean.isSucceeded()) {
            startActivity(new Intent(this, ChangeMobileStep2Activity.class));
            finish();
        } else {
            showToast(baseApiBean.getMsg());
        }
    }

    @Override
    public void initData() {

        UserInfoBean userInfoBean = UserCache.get("user_info", UserInfoBean.class);

        mobile = userInfoBean.getMobile();
        // Masks characters 3 to 8, so "13812345678" becomes "138******78". A number shorter than 9
        // characters throws here, and replace swaps every occurrence of that six-character run.
        String midStr = mobile.substring(3, 9);
        String newMobileStr = mobile.replace(midStr, "******");

        mobileText.setText(newMobileStr);

    }

    TextView mobileText;

    @Override
    public void initView() {
        mobileText = findViewById(R.id.tv_mobile);
    }

    @Override
    public BaseViewModel createViewModel() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_mobile_step1;
    }
}
