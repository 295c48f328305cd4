/*
 * Shows the cached user's nickname, WeChat name, masked mobile number and avatar, together with
 * the cache size and the version text. It also handles logout, cache clearing and navigation to
 * the nickname and mobile screens. initData reads user_info from UserCache and then observes that
 * key, so any later update reaches showUserInfo through onUserInfoChanged. There is no view model.
 */
package com.milara.bmfclubapp.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.dialog.CustomDialogFragment;
import com.milara.bmfclubapp.dialog.FirDialogFragment;
import com.milara.bmfclubapp.ui.mobile.MobileActivity;
import com.milara.bmfclubapp.ui.mobile.MobileBindActivity;
import com.milara.bmfclubapp.utils.CacheManager;

import app.glide.GlideRequests;

import app.network.PreferenceHelper;

import cache.UserCache;

public class SettingsActivity extends BaseActivity {
    TextView tvCacheSize, tvName, tvWechatName, tvMobile, tvVersion;
    ImageView ivAvatar;
    private UserInfoBean userInfo;
    /**
     * Counts taps on the WeChat row for onWeChatClick.
     */
    int wechatClickCount = 0;

    private void onUserInfoChanged(UserInfoBean newUserInfoBean){
        userInfo = newUserInfoBean;
        showUserInfo();
    }

    /**
     * Logs out by writing user id 0 both to preferences and to UserCache, and clearing user_info,
     * before closing the screen.
     */
    private void onLogoutConfirmed(View it) {
        PreferenceHelper.putInt("user_id", 0);
        UserCache.put("user_id", Integer.class, 0);
        UserCache.put("user_info", UserInfoBean.class, null);

        finish();
    }

    private void openMobileBind(View it) {
        startActivity(new Intent(this, MobileBindActivity.class));
    }

    private void openMobile(View it) {
        startActivity(new Intent(this, MobileActivity.class));
    }

    private void showUserInfo() {
        if (userInfo != null) {
            tvName.setText(userInfo.getNickName());
            tvWechatName.setText(userInfo.getWechatName());
            // An empty number shows "未绑定" and leads to the bind screen; otherwise the masked
            // number leads to MobileActivity.
            if (TextUtils.isEmpty(userInfo.getMobile())) {
                tvMobile.setText("未绑定");
                tvMobile.setTextColor(getResources().getColor(2131099711));
                tvMobile.setOnClickListener(this::openMobileBind);
            } else {
                String mobileText = userInfo.getMobile();
                // Characters 3 to 8 are masked and every occurrence of that run is replaced:
                // "12345678901" yields "456789", giving "123******01".
                String midPart = mobileText.substring(3, 9);
                tvMobile.setText(mobileText.replace(midPart, "******"));
                tvMobile.setTextColor(getResources().getColor(2131099911));
                tvMobile.setOnClickListener(this::openMobile);
            }
            GlideRequests.withActivity(this).load(userInfo.getHeadimgurl()).circleCrop().into(ivAvatar);
        }
    }

    public void changeNickName(View view) {
        startActivity(new Intent(this, ChangeNickActivity.class));
    }

    public void changeMobile(View view) {

    }

    public void clearCache(View view) {
        CacheManager.getInstance().clearAllCache(this);
        // The size label is reset straight to "0" after clearing, with no second size query.
        tvCacheSize.setText("0");
    }

    public void logout(View view) {
        new CustomDialogFragment.Builder()
                .setTitle("提醒")
                .setMessage("退出后，将无法查看相关内容")
                .setPositiveListener(this::onLogoutConfirmed).build()
                .show(getSupportFragmentManager(), "LogoutDialog");
    }

    @Override
    public int getLayoutId() {
        return 2131492946;
    }

    @Override
    public BaseViewModel createViewModel() {
        // Returns null because this screen has no view model.
        return null;
    }

    @Override
    public void initView() {
        tvCacheSize = findViewById(R.id.tv_cache_size);
        tvName = findViewById(R.id.tv_name);
        tvWechatName = findViewById(R.id.tv_abcd_num);
        tvMobile = findViewById(R.id.tv_mobile);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvVersion = findViewById(R.id.tv_version_code);
    }

    @Override
    public void initData() {
        tvVersion.setText("V1.0.8.130");
        tvCacheSize.setText(CacheManager.getInstance().getCacheSize(this));

        userInfo = UserCache.get("user_info", UserInfoBean.class);
        showUserInfo();
        // Observing after the first draw keeps the fields in step with later changes, such as a
        // new nickname or a bound mobile.
        UserCache.observe("user_info", UserInfoBean.class, this, this::onUserInfoChanged);
        FirDialogFragment.checkUpdate(this);
    }

    public void onWeChatClick(View v){
        // The pre-increment shows the toast on every tap from the sixth onward.
        if (++wechatClickCount > 5)
            showToast("统一打包渠道");
    }
}
