/*
 * Shows a fixed about screen with no view model of its own: the options menu handler goes back,
 * and secrecyAgreement and userAgreement each open WebActivity with a fixed page address under the
 * "args_url" extra.
 */
package com.milara.bmfclubapp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.base.BaseViewModel;

public class AboutActivity extends BaseActivity {
    @SuppressLint("DefaultLocale")
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Any menu item, including the toolbar's up arrow, leads back to the previous screen
        // before the base class handles it.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }


    public void secrecyAgreement(View view) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("args_url", "http://club-h5.app.example/secretService");
        startActivity(intent);
    }

    public void userAgreement(View view) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("args_url", "http://club-h5.app.example/my/about/userServiceAgreement");
        startActivity(intent);
    }

    @Override
    public BaseViewModel createViewModel() {
        // The screen keeps no view model, so null is returned to the base class.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }
}
