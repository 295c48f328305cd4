/*
 * Shows the membership introduction page. The register button is hidden for a cached member;
 * otherwise it opens registration. The page finishes as soon as the cached user info changes.
 */
package com.milara.bmfclubapp.ui;

import android.content.Intent;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.UserInfoBean;

import cache.UserCache;

public class MVipIntroductionActivity extends BaseActivity {

    MaterialButton registerButton;

    @Override
    public BaseViewModel createViewModel() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mvip_introduction;
    }

    @Override
    public void initData() {
        UserInfoBean bean = UserCache.get("user_info", UserInfoBean.class);
        // Only a musicVip value of exactly 1 hides the button, and then no click listener is set.
        if (bean != null && bean.getMusicVip() == 1) {
            registerButton.setVisibility(View.GONE);
        } else {
            registerButton.setOnClickListener(this::onRegisterClick);
        }
        UserCache.observe("user_info", UserInfoBean.class, this,
                this::onUserInfoChanged);
    }

    @Override
    public void initView() {
        registerButton = findViewById(R.id.register_button);
    }

    private void onRegisterClick(View v) {
        startActivity(new Intent(this, MVipRegisterActivity.class));
    }

    private void onUserInfoChanged(UserInfoBean bean) {
        // Any update to the cached user closes this page, whatever the new value is.
        finish();
    }
}
