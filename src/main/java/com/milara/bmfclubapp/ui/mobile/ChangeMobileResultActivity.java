/*
 * Shows the end of the change-number flow: either a prompt to bind a new number, or the outcome of
 * a change. initData reads the "args_title" extra into resultType, defaulting to 1, and reads the
 * optional "args_data" message, then fills the views that initView found. complete reads the same
 * resultType later to decide where the action button leads. The second step of the flow opens this
 * screen with type 1.
 */
package com.milara.bmfclubapp.ui.mobile;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.base.BaseViewModel;

public class ChangeMobileResultActivity extends BaseActivity {

    private int resultType;

    /**
     * Bound to the action button. For type 1 it opens the bind screen before finishing, so
     * unbinding the old number leads straight to binding a new one. Any other type just closes the
     * screen.
     */
    public void complete(View view) {
        if (resultType == 1) {
            // 判定是换绑，那么需要引导用户回到绑定界面重新绑定新的手机号码
            startActivity(new Intent(this, MobileBindActivity.class));
        }
        finish();
    }

    @Override
    public void initData() {
        resultType = getIntent().getIntExtra("args_title", 1);
        String msg = getIntent().getStringExtra("args_data");

        if (resultType == 1) {
            descText.setVisibility(View.GONE);
            actionButton.setText("绑定新手机号码");
        } else {
            // For any other type, an empty or missing message counts as success. A non-empty
            // message is shown as the failure text, with the default status icon.
            if (TextUtils.isEmpty(msg)) {
                titleText.setText("更换成功");
                descText.setVisibility(View.GONE);
            } else {
                statusImage.setImageResource(R.drawable.ic_status_default);
                titleText.setText("无法更换");
                descText.setText(msg);
            }
            actionButton.setText("完成");
        }
    }

    ImageView statusImage;
    TextView titleText;
    TextView descText;
    Button actionButton;

    @Override
    public void initView() {

        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left);

        statusImage = findViewById(R.id.iv_status);
        titleText = findViewById(R.id.tv_title);
        descText = findViewById(R.id.tv_desc);
        actionButton = findViewById(R.id.btn_action);

    }

    @Override
    public BaseViewModel createViewModel() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_mobile_result;
    }
}
