/*
 * Lets the user change their nickname from a save menu item. submitNick sends the new name. When
 * that succeeds, the user info is fetched again, cached under "user_info", and the screen closes.
 * Failures show a toast.
 */
package com.milara.bmfclubapp.ui;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.annotation.NonNull;

import app.network.ApiClient;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.UserInfoBean;

import cache.UserCache;

/**
 * 修改昵称
 */

public class ChangeNickActivity extends BaseActivity {
    EditText nickInput;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_nick;
    }

    /**
     * Replacing the cached "user_info" lets readers of the cache see the new nickname. The rename
     * has already succeeded by this point, so the failure toast concerns only this refresh.
     */
    private void handleSaveResult(BaseApiBean<UserInfoBean> resp){
        if (resp.isSucceeded()) {
            UserInfoBean userInfo = resp.getData();
            UserCache.put("user_info", UserInfoBean.class, userInfo);
            showToast("修改成功");
            onBackPressed();
        } else {
            showToast("网络异常请重试");
        }
    }

    /**
     * Second step of the save: success chains into fetchUserInfo, and failure hides the progress
     * dialog and shows the server's message.
     */
    private void handleNickResult(BaseApiBean resp) {
        if (resp.isSucceeded()) {
            fetchUserInfo();
        } else {
            dismissProgressDialog();
            showToast(resp.getMsg());
        }
    }

    private void fetchUserInfo(){
        ApiClient.service.getUserInfo(UserCache.getUserId())
                .observe(this, this::handleSaveResult);
    }

    private void submitNick() {
        String nick = nickInput.getText().toString();
        // Empty input is rejected before any request, but whitespace-only text still passes, since
        // isEmpty checks only the length.
        if (TextUtils.isEmpty(nick)){
            showToast("请输入昵称");
        } else {
            showProgressDialog();
            ApiClient.service.changeNickName(UserCache.getUserId(), nick)
                    .observe(this, this::handleNickResult);
        }
    }

    @Override
    public BaseViewModel createViewModel() {
        return null;
    }

    @Override
    public void initData() {
        UserInfoBean userInfo = UserCache.get("user_info", UserInfoBean.class);
        // The current nickname appears as a hint, which needs user info already cached under
        // "user_info".
        nickInput.setHint(userInfo.getNickName());
    }

    @Override
    public void initView() {
        setSupportActionBar(toolbar);
        nickInput = findViewById(R.id.edit);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_choice, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.save){
            submitNick();
        } else {
            // Any item other than save, such as the toolbar's back arrow, leaves the screen.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
