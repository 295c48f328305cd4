/*
 * Collects feedback text and contact details and submits them with the user id. feedback() checks
 * the content first and then the contact field. It shows a toast for the first empty one and stops
 * there. onFeedbackResult thanks the user and goes back on success, or otherwise shows the server
 * message, falling back to a generic failure text when that message is empty.
 */
package com.milara.bmfclubapp.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.network.ApiClient;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.utils.StatusBarUtils;
import com.milara.bmfclubapp.utils.ToastUtils;

import cache.UserCache;

public class FeedbackActivity extends BaseActivity {

    EditText contactInput;
    EditText contentInput;

    @Override
    public BaseViewModel createViewModel() {
        // There is no view model, because submission goes straight through ApiClient.
        return null;
    }

    @Override
    public void initView() {
        contactInput = findViewById(R.id.input_contact);
        contentInput = findViewById(R.id.input_content);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setupStatusBar() {
        // This replaces the base status bar setup with a white bar in light mode.
        getWindow().setStatusBarColor(Color.WHITE);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.feedback;
    }

    public void feedback(View view) {
        // Only null or zero length counts as empty. Example: a content of two spaces passes this
        // check and is submitted.
        if (contentInput.getText() == null || contentInput.getText().length() == 0) {
            ToastUtils.show(this, "请填写反馈内容~");
            return;
        }

        if (contactInput.getText() == null || contactInput.getText().length() == 0) {
            ToastUtils.show(this, "请填写联系方式~");
            return;
        }

        // Both fields are sent untrimmed, content before contact. The reply is observed with this
        // activity as lifecycle owner.
        ApiClient.service.submitFeedback(
                UserCache.getUserId(),
                contentInput.getText().toString(),
                contactInput.getText().toString()
        ).observe(this, this::onFeedbackResult);

    }

    private void onFeedbackResult(BaseApiBean bean) {
        if (bean.isSucceeded()) {
            ToastUtils.show(this, "感谢您的反馈~");
            onBackPressed();
        } else {
            // An empty or null server message falls back to "提交失败", so a failure never shows a
            // blank toast.
            ToastUtils.show(this, TextUtils.isEmpty(bean.getMsg()) ? "提交失败" : bean.getMsg());
        }
    }
}
