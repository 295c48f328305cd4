/*
 * Shows the bound number masked, so "13812345678" shows as "138******78". It offers two actions:
 * change the number, which opens the change flow, or stop using it, which opens the stop flow.
 * Both actions finish this screen so it does not stay on the back stack.
 */
package com.milara.bmfclubapp.ui.mobile;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.UserInfoBean;

import cache.UserCache;

public class MobileActivity extends BaseActivity {

    TextView mobileText;

    @Override
    public void initData() {

        UserInfoBean userInfoBean = UserCache.get("user_info", UserInfoBean.class);

        // A number shorter than 9 characters throws at the substring call below.
        String mobile = userInfoBean.getMobile();
        String midStr = mobile.substring(3, 9);
        String newMobileStr = mobile.replace(midStr, "******");

        mobileText.setText(newMobileStr);

    }

    @Override
    public void initView() {
        mobileText = findViewById(R.id.tv_mobile);
    }

    public void changeMobile(View view) {
        startActivity(new Intent(this, ChangeMobileStep1Activity.class));
        finish();
    }

    public void stopMobile(View view) {
        startActivity(new Intent(this, StopMobileStep1Activity.class));
        finish();
    }

    @Override
    public BaseViewModel createViewModel() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mobile;
    }
}
