/*
 * Shows a pageable list of membership rights and, for the selected right, its HTML description in
 * a web view. initData hides the register button when the cached user's music-VIP flag is 1, asks
 * the view model to refresh, and observes two LiveData streams. The list stream feeds
 * showRightsList, which sets the starting page. Each item the view reports asks the view model for
 * that right's details, and the answer comes back through currentInfo into showRightsInfo. The
 * share menu item passes the rights view's current item to a share sheet.
 */
package com.milara.bmfclubapp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;
import com.just.agentweb.AgentWebView;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.data.bean.MVipRightsInfoBean;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.dialog.ShareBottomSheet;
import com.milara.bmfclubapp.utils.HtmlUtils;
import com.milara.bmfclubapp.vm.MVipRightsViewModel;
import com.milara.bmfclubapp.widget.MVipRightsView;

import cache.UserCache;

import java.util.List;

public class MVipRightsActivity extends BaseActivity<MVipRightsViewModel> {

  MVipRightsView rightsView;
  MaterialButton registerButton;
  AgentWebView descriptionWebView;

  private void openRegister(View v) {
    startActivity(new Intent(this, MVipRegisterActivity.class));
  }

  private void requestRightsInfo(MVipRightsInfoBean item) {
    viewModel.getRightsInfo(item.getRightsId());
  }

  private void showRightsList(List<MVipRightsInfoBean> data) {
    // Each item the view reports goes to requestRightsInfo, which sends its rights id to the view
    // model; the detail then arrives through currentInfo.
    rightsView.setListener(this::requestRightsInfo);
    rightsView.setData(data);
    // The starting page comes from the launching intent's "args_data"; with no such extra the view
    // opens at index 2.
    int index = getIntent().getIntExtra("args_data", 2);
    rightsView.setCurrentItem(index);
  }

  private void showRightsInfo(MVipRightsInfoBean info) {
    loadDescription(info.getRightsDesc());
  }

  private void loadDescription(String desc) {
    String html;
    // Both checks reject null, so a null or empty description shows a centred gray placeholder
    // table instead of formatted content.
    if (desc != null && !TextUtils.isEmpty(desc)) {
      html = HtmlUtils.formatContent(desc);
    } else {
      html = "<table width=100% height=100%><tr><td><center><span style=\"font-size:16px;color:gray;\">暂无简介</span></font></center></td></tr></table>";
    }
    // Empty base URL and history URL; the HTML is wrapped by HtmlUtils before loading as UTF-8.
    descriptionWebView.loadDataWithBaseURL("", HtmlUtils.fitImagesWidth(html), "text/html", "UTF-8", "");
  }

  @Override
  public MVipRightsViewModel createViewModel() {
    return new ViewModelProvider(this).get(MVipRightsViewModel.class);
  }

  @Override
  public void initData() {
    UserInfoBean info = UserCache.get("user_info", UserInfoBean.class);
    // Only a cached user whose getMusicVip() is exactly 1 loses the button; no cached user, or any
    // other value, keeps it and makes it open MVipRegisterActivity.
    if (info != null && info.getMusicVip() == 1) {
      registerButton.setVisibility(View.GONE);
    } else {
      registerButton.setOnClickListener(this::openRegister);
    }

    // Refresh is requested before the observers are attached, but LiveData hands its latest value
    // to a new observer, so a result that arrives first is still shown.
    viewModel.refresh();

    viewModel.listData().observe(this, this::showRightsList);
    viewModel.currentInfo.observe(this, this::showRightsInfo);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_mvip_rights, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @SuppressLint("DefaultLocale")
  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    if (item.getItemId() == R.id.nav_share) {
      // Type 13 and the rights view's current item go to the share sheet. Any other item,
      // including the up arrow, goes back. Both paths still return super's result.
      ShareBottomSheet.newInstance(13, rightsView.getCurrentData()).show(getSupportFragmentManager(), "ShareBottomSheet");
    } else {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public void initView() {
    rightsView = findViewById(R.id.rights_view);
    registerButton = findViewById(R.id.register_button);
    descriptionWebView = findViewById(R.id.description_web_view);

    // Colour 0 is fully transparent, so the toolbar has no background of its own.
    toolbar.setBackgroundColor(0);
    setSupportActionBar(toolbar);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_mvip_rights;
  }
}
