/*
 * Base for screens whose content comes from a generated view binding, which is found by reflection
 * from the subclass's type argument. It has the same load-state, empty-view, pull-to-refresh and
 * music-service wiring as the layout-id base. onCreate inflates and sets the binding, binds the
 * player service, creates the view model and finds the shared views. It then calls initView,
 * starts load-state observation and calls initData, in that order. Matching load states drive
 * showLoading, onLoadSuccess or onLoadError, and onDestroy releases the service binding.
 */
package com.milara.bmfclubapp.base;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.player.PlayerController;
import com.milara.bmfclubapp.utils.LogUtils;
import com.milara.bmfclubapp.utils.StatusBarUtils;
import com.milara.bmfclubapp.vm.LoadStateData;
import com.milara.bmfclubapp.widget.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

import pub.devrel.easypermissions.EasyPermissions;

import aidl.IMusicPlayerService;

public abstract class BaseBindingActivity<VB extends ViewBinding, VM extends BaseViewModel>
    extends AppCompatActivity implements ServiceConnection {

  private static final String PROGRESS_DIALOG_TAG =
      BaseActivity.class.getName() + ":ProgressDialogFragment";

  public SmartRefreshLayout refreshLayout;

  public Toolbar toolbar;

  public VM viewModel;

  public VB binding;

  private EmptyView emptyView;

  private PlayerController.ServiceBinding playerToken;

  private void initToolbarAndViews() {
    toolbar = findViewById(R.id.tool_bar);
    if (toolbar != null) {
      toolbar.setNavigationOnClickListener(this::onNavigationClick);
      toolbar.setTitle(getTitle());
    }
    emptyView = findViewById(R.id.empty_content);
    if (emptyView != null) {
      emptyView.setOnClickListener(this::onEmptyClick);
    }
    refreshLayout = findViewById(R.id.refresh_layout);
  }

  /**
   * Ignores states whose key differs from getLoadKey; any state that is neither LOADING nor
   * SUCCEED is treated as an error.
   */
  private void handleLoadState(LoadStateData data) {
    if (data.getKey() != getLoadKey()) {
      return;
    }
    if (data.getState() == LoadStateData.LoadState.LOADING) {
      showLoading();
    } else if (data.getState() == LoadStateData.LoadState.SUCCEED) {
      onLoadSuccess();
    } else {
      onLoadError(data.getMsg());
    }
  }

  private void onNavigationClick(View view) {
    onBackPressed();
  }

  /**
   * Tapping the empty view retries through the view model's refresh.
   */
  private void onEmptyClick(View view) {
    if (viewModel != null) {
      viewModel.refresh();
    }
  }

  public abstract void initView();

  public abstract void initData();

  public abstract VM createViewModel();

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupStatusBar();
    // Reads the first type argument of the direct superclass, so a subclass must extend this class
    // directly with a concrete binding type; an intermediate class in between makes the cast fail.
    Class<VB> vbClass = (Class<VB>) ((ParameterizedType) getClass().getGenericSuperclass())
        .getActualTypeArguments()[0];
    // 加载布局
    try {
      // Generated bindings expose a static inflate(LayoutInflater), so it is invoked with a null
      // receiver. On any reflection failure the trace is printed, binding stays null and no
      // content view is set.
      Method method = vbClass.getDeclaredMethod("inflate", LayoutInflater.class);
      binding = (VB) method.invoke(null, getLayoutInflater());
      setContentView(binding.getRoot());
    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
      e.printStackTrace();
    }
    // The shared-view lookup must follow setContentView, and the view model must exist before
    // observeLoadState.
    playerToken = PlayerController.bindService(this, this);
    viewModel = createViewModel();
    initToolbarAndViews();
    initView();
    observeLoadState();
    initData();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Unbinds once and clears the token.
    if (playerToken != null) {
      PlayerController.unbind(playerToken);
      playerToken = null;
    }
  }

  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    // Exposes the player interface app-wide through PlayerController's static field, which is
    // cleared on disconnect.
    PlayerController.service = IMusicPlayerService.Stub.asInterface(service);
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    PlayerController.service = null;
    LogUtils.logVerboseTag(BaseActivity.class.getSimpleName(), "onServiceDisconnected");
  }

  public void setupStatusBar() {
    StatusBarUtils.setTransparent(this);
    StatusBarUtils.setLightMode(this);
  }

  /**
   * Ends a pull refresh as successful only when content was already showing, then hides the empty
   * view.
   */
  public void onLoadSuccess() {
    if (emptyView != null) {
      if (emptyView.isHidden() && refreshLayout != null) {
        refreshLayout.finishRefresh(true);
      }
      emptyView.hide();
    } else if (refreshLayout != null) {
      refreshLayout.finishRefresh(true);
    }
  }

  /**
   * With content showing, a failure ends the refresh as failed. With the empty view showing, it
   * shows the error icon and message and leaves the refresh untouched.
   */
  public void onLoadError(String msg) {
    if (emptyView != null) {
      if (emptyView.isHidden()) {
        if (refreshLayout != null) {
          refreshLayout.finishRefresh(false);
        }
      } else {
        emptyView.showEmpty(getEmptyIconRes(), msg);
      }
    } else if (refreshLayout != null) {
      refreshLayout.finishRefresh(false);
    }
  }

  public void observeLoadState() {
    if (viewModel == null) return;
    viewModel.loadState()
        .observe(this, state -> BaseBindingActivity.this.handleLoadState((LoadStateData) state));
  }

  /**
   * Shows the loading state only while the empty view is visible, so refreshing over existing
   * content shows no overlay.
   */
  public void showLoading() {
    if (emptyView != null && !emptyView.isHidden()) {
      emptyView.showLoading();
    }
  }

  public int getEmptyIconRes() {
    return R.drawable.img_empty;
  }

  /**
   * The default key is 1; override this to follow a different load in the view model.
   */
  public int getLoadKey() {
    return 1;
  }
}
