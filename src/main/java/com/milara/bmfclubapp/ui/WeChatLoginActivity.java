/*
 * Runs WeChat sign-in. A button click sends a SendAuth request through WeChatHelper's API. A value
 * posted under the "WeChat_Info" cache key then shows the progress dialog and calls the view
 * model's login. The view model's data LiveData delivers the user, who is saved to preferences and
 * the cache before the screen routes to mobile binding or the main screen and finishes. Its
 * load-state LiveData only matters on error, when the dialog closes and a toast appears. The
 * toolbar back button skips login, and two links open agreement pages in WebActivity.
 */
package com.milara.bmfclubapp.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.ui.mobile.MobileBindActivity;
import com.milara.bmfclubapp.utils.ToastUtils;
import com.milara.bmfclubapp.utils.WeChatHelper;
import com.milara.bmfclubapp.vm.LoadStateData;
import com.milara.bmfclubapp.vm.WXLoginViewModel;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import cache.UserCache;

import app.network.PreferenceHelper;

/**
 * 微信登陆入口
 */
public class WeChatLoginActivity extends BaseActivity<WXLoginViewModel> {

    @Override
    public WXLoginViewModel createViewModel() {
        return new ViewModelProvider(this).get(WXLoginViewModel.class);
    }

    @Override
    public void initData() {
        // The WeChat user info (Base64 JSON that WeChatHelper loads with the auth code WXEntryActivity
        // gets) arrives under the "WeChat_Info" cache key; each posted value starts one login request.
        UserCache.observe("WeChat_Info", String.class, this, wxcode -> {
            loginWithCode(wxcode);
        });

        // Fires once per successful login result; the dialog shown in loginWithCode is closed
        // inside onLoginSuccess, not here.
        viewModel.data().observe(this, userInfo-> {
            onLoginSuccess(userInfo);
        });

        viewModel.loadState().observe(this, state-> {
            showLoadError(state);
        });
    }

    private void loginWithCode(String code) {
        showProgressDialog();
        viewModel.login(code);
    }

    private void onLoginSuccess(UserInfoBean userInfo) {
        dismissProgressDialog();
        // The uid is written to both PreferenceHelper and UserCache, under the same "user_id" key,
        // so later screens can read it from either.
        PreferenceHelper.putInt("user_id", userInfo.getUid());
        UserCache.put("user_id", int.class, userInfo.getUid());
        UserCache.put("user_info", UserInfoBean.class, userInfo);

        // TextUtils.isEmpty treats null and "" the same, so a user with no mobile number is always
        // sent to MobileBindActivity first.
        if (TextUtils.isEmpty(userInfo.getMobile())) {
            Intent intent = new Intent(WeChatLoginActivity.this, MobileBindActivity.class);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }

        // Finishing removes the login screen from the back stack for both destinations.
        finish();
    }

    private void showLoadError(LoadStateData state) {
        // Only an error state dismisses the progress dialog and shows its message.
        if (state.getState() != LoadStateData.LoadState.ERROR) {
            return;
        }
        // This is the only path that closes the progress dialog when login fails; other states
        // return above and leave it showing.
        dismissProgressDialog();
        ToastUtils.show(this, state.getMsg());
    }

    @Override
    public void initView() {
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(this::skipToMain);
        toolbar.setTitle("");
        // 登录
        findViewById(R.id.wx_login_btn).setOnClickListener(this::onLoginClick);
        // 用户协议
        findViewById(R.id.agreement_tv).setOnClickListener(this::openUserAgreement);
        // 隐私协议
        findViewById(R.id.privacy_tv).setOnClickListener(this::openSecretService);
    }

    private void skipToMain(View v) {
        Intent intent = new Intent(this, MainActivity.class);
        // The launching intent's action is passed on to MainActivity, so whatever action opened
        // this screen reaches the main screen.
        intent.setAction(getIntent().getAction());
        startActivity(intent);

        // Zero enter and exit animations make the switch to the main screen instant.
        overridePendingTransition(0, 0);
        finish();
    }

    private void onLoginClick(View v) {
        requestWeChatAuth();
    }

    /**
     * 用户使用协议
     */
    private void openUserAgreement(View v) {
        openWebPage("http://h5.example/userAgreement");
    }

    /**
     * 隐私保护条款
     */
    private void openSecretService(View v) {
        openWebPage("http://h5.example/secretService");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_login;
    }

    private void requestWeChatAuth() {
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope asks WeChat for profile access; WeChat returns the state
        // string unchanged in its response.
        req.scope = "snsapi_userinfo";
        req.state = "com_example_app";
        // Relies on WeChatHelper.api being set up before the user can click; this line reads the
        // static field directly.
        WeChatHelper.api.sendReq(req);
    }

    public void openWebPage(String url) {
        Intent intent = new Intent(this, WebActivity.class);
        // "args_url" is the extra key WebActivity reads to choose the page it loads.
        intent.putExtra("args_url", url);
        startActivity(intent);
    }
}
