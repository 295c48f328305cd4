/*
 * Hosts the bottom-navigation tabs through the Navigation component. A new intent can switch the
 * selected tab, and two back presses within 2 seconds are needed to exit.
 */
package com.milara.bmfclubapp.ui;

import android.content.Intent;
import android.widget.Toast;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.base.BaseViewModel;

public class MainActivity extends BaseActivity {

  private BottomNavigationView bottomNav;

  private long lastBackPressTime;

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // "args_data" carries a bottom-menu item id; 0 means no tab change.
    int menuId = intent.getIntExtra("args_data", 0);
    if (menuId != 0) {
      bottomNav.setSelectedItemId(menuId);
    }
  }

  @Override
  public void onBackPressed() {
    // lastBackPressTime starts at 0, so the first press always shows the toast. A press at t
    // stores t. A second press at t+1500 meets t+2000 >= t+1500 and finishes the activity, while
    // one at t+2500 shows the toast again and restarts the window.
    if (lastBackPressTime + 2000 >= System.currentTimeMillis()) {
      finish();
    } else {
      Toast.makeText(this, "再点一次退出程序", Toast.LENGTH_SHORT).show();
      lastBackPressTime = System.currentTimeMillis();
    }
  }

  @Override
  public void initView() {
    bottomNav = findViewById(R.id.bottom_nav);
    // A null tint list shows the icons in their own colours instead of a tint.
    bottomNav.setItemIconTintList(null);
    NavController navController = Navigation.findNavController(this, R.id.nav_host_main);
    NavigationUI.setupWithNavController(bottomNav, navController);
  }

  @Override
  public void initData() {

  }

  @Override
  public BaseViewModel createViewModel() {
    return null;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_main;
  }
}
