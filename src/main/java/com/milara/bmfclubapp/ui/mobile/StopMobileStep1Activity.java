/*
 * First step of stopping the bound number. It only shows its layout, and on confirmation it opens
 * step two and finishes, so pressing back does not return here.
 */
package com.milara.bmfclubapp.ui.mobile;

import android.content.Intent;
import android.view.View;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.base.BaseViewModel;

public class StopMobileStep1Activity extends BaseActivity {

    @Override
    public void initData() {

    }

    public void confirmMobile(View view) {
        startActivity(new Intent(this, StopMobileStep2Activity.class));
        finish();
    }

    @Override
    public void initView() {

    }

    @Override
    public BaseViewModel createViewModel() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stop_mobile_step1;
    }

}
