/*
 * A two-tab screen with no ViewModel. One tab shows the rule text and the other shows a sign-in
 * panel. Tab clicks swap the selected state and the visibility between the two. The sign button
 * opens a web page with the user id appended, but only for a logged-in user. The toolbar menu
 * offers sharing, and every other item leads back.
 */
package com.milara.bmfclubapp.ui;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.dialog.ShareBottomSheet;

import cache.UserCache;

public class DisplayRuleActivity extends BaseActivity {

    TextView ruleTab;
    TextView signTab;
    TextView ruleText;

    LinearLayout signLayout;

    MaterialButton signButton;

    @Override
    public BaseViewModel createViewModel() {
        // The screen has no data to load, so it supplies no ViewModel and leaves initData empty.
        return null;
    }

    @Override
    public void initData() {

    }

    private void onRuleTabClick(View v) {
        signTab.setSelected(false);
        ruleTab.setSelected(true);

        signLayout.setVisibility(View.GONE);
        ruleText.setVisibility(View.VISIBLE);
    }

    private void onSignTabClick(View v) {
        signTab.setSelected(true);
        ruleTab.setSelected(false);

        signLayout.setVisibility(View.VISIBLE);
        ruleText.setVisibility(View.GONE);
    }

    private void onSignButtonClick(View v) {
        // A user id of 0 means not logged in, so only a toast is shown and no page is opened.
        if (UserCache.getUserId() == 0){
            showToast("请先登录");
        } else {
            startActivity(new Intent(this, WebActivity.class)
                    .putExtra("args_url", "http://portal.example/signInfo?uid=" + UserCache.getUserId()));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_display_rule, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.share_menu){
            // Share type 14 is opened with no payload. Any other item, including the toolbar's
            // navigation, triggers onBackPressed before the call reaches super.
            ShareBottomSheet.newInstance(14, null).show(getSupportFragmentManager(), "ShareBottomSheet");
        } else {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initView() {
        ruleTab = findViewById(R.id.tv_tab_rule);
        signTab = findViewById(R.id.tv_tab_sign);
        ruleText = findViewById(R.id.tv_rule);

        signLayout = findViewById(R.id.sign_layout);

        signButton = findViewById(R.id.bt_sign);

        // Installing the toolbar as the action bar is what lets onCreateOptionsMenu place the
        // share item on it.
        setSupportActionBar(toolbar);

        // The rule tab starts selected, matching the rule text as the first content shown.
        ruleTab.setSelected(true);

        ruleTab.setOnClickListener(this::onRuleTabClick);
        signTab.setOnClickListener(this::onSignTabClick);
        signButton.setOnClickListener(this::onSignButtonClick);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_display_rule;
    }
}
