/*
 * Base for screens built from a layout id. It wires a view model's load state to a shared empty
 * view and pull-to-refresh layout, binds the music player service, and offers progress dialog,
 * toast and permission helpers. onCreate fixes the order: content view, service binding, view
 * model, lookup of the shared views, subclass view setup, load-state observation, then subclass
 * data loading. Load states carrying this screen's key drive showLoading, onLoadSuccess or
 * onLoadError. onDestroy releases the service binding, and the connection callbacks publish the
 * player interface through PlayerController's static field.
 */
package com.milara.bmfclubapp.base;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.dialog.ProgressDialogFragment;
import com.milara.bmfclubapp.player.PlayerController;
import com.milara.bmfclubapp.utils.LogUtils;
import com.milara.bmfclubapp.utils.StatusBarUtils;
import com.milara.bmfclubapp.utils.ToastUtils;
import com.milara.bmfclubapp.vm.LoadStateData;
import com.milara.bmfclubapp.widget.EmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

import aidl.IMusicPlayerService;

public abstract class BaseActivity<VM extends BaseViewModel> extends AppCompatActivity
    implements ServiceConnection {

  private static final String PROGRESS_DIALOG_TAG =
      BaseActivity.class.getName() + ":ProgressDialogFragment";

  public SmartRefreshLayout refreshLayout;

  public VM viewModel;

  /**
   * Returned by bindService and needed to unbind; null before onCreate and after onDestroy.
   */
  private PlayerController.ServiceBinding playerToken;

  /**
   * Created lazily and dropped after each dismissal, so the next show gets a fresh fragment.
   */
  private ProgressDialogFragment progressDialog;

  public Toolbar toolbar;

  private EmptyView emptyView;

  private void initProgressDialog() {
    if (progressDialog == null) {
      progressDialog = new ProgressDialogFragment();
    }
  }

  /**
   * Each of these views is optional: a layout without one leaves its field null, and the behaviour
   * tied to it is skipped.
   */
  private void initViews() {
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
   * States for other keys are ignored, so several loads on one view model only touch this screen's
   * views when their key matches getLoadKey; any state that is neither LOADING nor SUCCEED counts
   * as an error.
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
   * Tapping the empty view retries by asking the view model to refresh.
   */
  private void onEmptyClick(View view) {
    if (viewModel != null) {
      viewModel.refresh();
    }
  }

  @LayoutRes public abstract int getLayoutId();

  public abstract void initView();

  public abstract void initData();

  public abstract VM createViewModel();

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupStatusBar();
    // A layout id of 0 skips setContentView, leaving the content to be set elsewhere.
    if (getLayoutId() != 0) {
      setContentView(getLayoutId());
    }
    playerToken = PlayerController.bindService(this, this);
    // The view model must exist before observeLoadState, and the shared views must be found before
    // initView so that subclasses can use them.
    viewModel = createViewModel();
    initViews();
    initView();
    observeLoadState();
    initData();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // The token is cleared after unbinding, so it is released only once.
    if (playerToken != null) {
      PlayerController.unbind(playerToken);
      playerToken = null;
    }
  }

  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwards the results so that EasyPermissions can call this activity's permission callbacks.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  @Override public void onServiceConnected(ComponentName name, IBinder service) {
    // Publishes the player interface app-wide through a static field, which is reset to null on
    // disconnect.
    PlayerController.service = IMusicPlayerService.Stub.asInterface(service);
  }

  @Override public void onServiceDisconnected(ComponentName name) {
    PlayerController.service = null;
    LogUtils.logVerboseTag("BaseActivity", "onServiceDisconnected");
  }

  public void setupStatusBar() {
    StatusBarUtils.setTransparent(this);
    StatusBarUtils.setLightMode(this);
  }

  public void showProgressDialog() {
    showProgressDialogDetailed(true, "", Gravity.CENTER);
  }

  /**
   * If the dialog is already on screen, only blocking and message change and the gravity stays as
   * first shown; otherwise all three are set and the dialog is shown under a fixed tag.
   */
  public void showProgressDialogDetailed(boolean blocking, String message, int gravity) {
    if (progressDialog == null) {
      initProgressDialog();
    }
    if (progressDialog.getDialog() != null && progressDialog.getDialog().isShowing()) {
      progressDialog.setBlocking(blocking);
      progressDialog.setMessage(message);
    } else {
      progressDialog.setBlocking(blocking);
      progressDialog.setMessage(message);
      progressDialog.setGravity(gravity);
      progressDialog.show(getSupportFragmentManager(), PROGRESS_DIALOG_TAG);
    }
  }

  public void showLoading() {
    // The loading state appears only while the empty view is visible, so a refresh over existing
    // content shows no overlay.
    if (emptyView != null && !emptyView.isHidden()) {
      emptyView.showLoading();
    }
  }

  public void showToast(String message) {
    ToastUtils.show(this, message);
  }

  public boolean hasPermissions(String... perms) {
    return EasyPermissions.hasPermissions(this, perms);
  }

  /**
   * If content was already showing, this ends a pull refresh as successful; the empty view is then
   * hidden in every case.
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
   * With content showing, a failure ends the refresh as failed and keeps the content. With the
   * empty view showing, it shows the error icon and message and ends the refresh as successful.
   * Without an empty view, only the refresh is ended as failed.
   */
  public void onLoadError(String msg) {
    if (emptyView != null) {
      if (emptyView.isHidden()) {
        if (refreshLayout != null) {
          refreshLayout.finishRefresh(false);
        }
      } else {
        emptyView.showEmpty(getEmptyIconRes(), msg);
        if (refreshLayout != null) {
          refreshLayout.finishRefresh(true);
        }
      }
    } else if (refreshLayout != null) {
      refreshLayout.finishRefresh(false);
    }
  }

  public void dismissProgressDialog() {
    // Only a dialog that is showing on a live activity is dismissed; the field is then cleared, so
    // a later show builds a new one.
    if (progressDialog != null && progressDialog.getDialog() != null
        && progressDialog.getDialog().isShowing()
        && !isFinishing()
        && !isDestroyed()) {
      progressDialog.dismiss();
      progressDialog = null;
    }
  }

  public void requestPermissions(String... perms) {
    // Request code 10001 tags this request; the rationale dialog uses these texts and the app
    // theme.
    EasyPermissions.requestPermissions(
        new PermissionRequest.Builder(this, 10001, perms).setRationale("权限申请：\n示例应用需要获取存储、位置权限，以保证APP的正常使用。")
            .setPositiveButtonText("同意")
            .setNegativeButtonText("拒绝")
            .setTheme(R.style.AppTheme)
            .build());
  }

  public void observeLoadState() {
    if (viewModel == null) return;
    // The observer is bound to this activity's lifecycle, and the LiveData payload is cast to
    // LoadStateData.
    viewModel.loadState()
        .observe(this, state -> BaseActivity.this.handleLoadState((LoadStateData) state));
  }

  /**
   * Icon shown with error messages in the empty view; subclasses may override it.
   */
  public int getEmptyIconRes() {
    return R.drawable.img_empty;
  }

  /**
   * Subclasses override this to react to a different load key; the default matches states with key
   * 1.
   */
  public int getLoadKey() {
    return 1;
  }
}
