/*
 * Lets the user type an exchange code, checks it with the server and sends them to the screen that
 * matches the answer. exchange() shows a progress dialog and posts the user id with the typed
 * code. onExchangeChecked closes the dialog and then does one of three things: a used code shows a
 * toast, any other successful check opens ExchangeGoodsActivity with the check bean and closes
 * this screen, and a failed request opens ExchangeResultActivity with the server message. The
 * options menu opens the exchange history or goes back.
 */
package com.milara.bmfclubapp.ui;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import app.network.ApiClient;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.ExchangeCheckBean;
import com.milara.bmfclubapp.dialog.ExchangeDialogFragment;

import cache.UserCache;

public class ExchangeActivity extends BaseActivity {

    EditText codeInput;

    /**
     * The code is sent exactly as typed, with no trimming. The progress dialog stays up until
     * onExchangeChecked dismisses it.
     */
    public void exchange(View view) {
        showProgressDialog();
        ApiClient.service.checkExchangeCode(
                UserCache.getUserId(),
                codeInput.getText().toString()
        ).observe(this, this::onExchangeChecked);

    }

    public void exchangeDialog(View view) {
        new ExchangeDialogFragment().show(getSupportFragmentManager(), "ExchangeDialogFragment");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.exchange_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Any other menu item, the home button included, goes back. The super call still runs
        // after both branches.
        if (item.getItemId() == R.id.menu_exchange_history) {
            startActivity(new Intent(this, ExchangeHistoryActivity.class));
        } else {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initView() {
        // toolbar is inherited from BaseActivity. Making it the action bar is what lets the menu
        // from onCreateOptionsMenu appear on it.
        setSupportActionBar(toolbar);

        codeInput = findViewById(R.id.input);
    }

    @Override
    public BaseViewModel createViewModel() {
        // There is no view model, because this screen calls ApiClient directly.
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.exchange_activity;
    }

    private void onExchangeChecked(BaseApiBean<ExchangeCheckBean> bean) {
        dismissProgressDialog();
        if (bean.isSucceeded()) {
            ExchangeCheckBean checkBean = bean.getData();
            // An exchange state of 1 marks a code that was already used. The user stays here and
            // can type another code.
            if (checkBean.getExchangeState() == 1) {
                showToast("使用过的兑换码！");
            } else {
                startActivity(new Intent(this, ExchangeGoodsActivity.class).putExtra("args_data", bean.getData()));
                finish();
            }
        } else {
            // On failure this screen is not finished, so it stays beneath the result screen. The
            // success branch above finishes it.
            startActivity(new Intent(this, ExchangeResultActivity.class).putExtra("args_data", bean.getMsg()));
        }
    }
}
