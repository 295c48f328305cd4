/*
 * Application entry that keeps a static instance, sets app-wide defaults and starts third-party
 * SDKs, and lends callers a lazily built proxy cache server. Refresh header and footer defaults
 * are registered in a static block when the class loads, so they are in place before any refresh
 * layout is built.
 */
package com.milara.bmfclubapp.base;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.danikula.videocache.HttpProxyCacheServer;
import com.milara.bmfclubapp.utils.FileUtils;
import com.milara.bmfclubapp.utils.WeChatHelper;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.umeng.commonsdk.UMConfigure;

import cache.UserCache;

import java.io.File;

import app.network.PreferenceHelper;

public class BaseApplication extends Application {
  private static BaseApplication instance;
  private HttpProxyCacheServer proxyCacheServer;

  private static void initRefreshLayoutDefaults() {
    SmartRefreshLayout.setDefaultRefreshHeaderCreator(BaseApplication::createRefreshHeader);
    SmartRefreshLayout.setDefaultRefreshFooterCreator(BaseApplication::createRefreshFooter);
  }

  private static RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
    return new ClassicsHeader(context);
  }

  private static RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
    return new ClassicsFooter(context).setDrawableSize(20.0F);
  }

  public static BaseApplication getInstance() {
    return instance;
  }

  public static HttpProxyCacheServer getProxyCacheServer() {
    // Built on the first request and reused afterwards; it depends on onCreate having set the
    // instance.
    if (getInstance().proxyCacheServer == null) {
      getInstance().proxyCacheServer = getInstance().createProxyCacheServer();
    }
    return getInstance().proxyCacheServer;
  }

  private void initThirdPartySdks() {
    // The saved user id, 0 when none is stored, is copied into the in-memory user cache before the
    // SDKs start.
    UserCache.put("user_id", int.class, PreferenceHelper.getInt("user_id", 0));
    UMConfigure.init(instance, UMConfigure.DEVICE_TYPE_PHONE, null);
    WeChatHelper.registerWeChat(instance);
  }

  private HttpProxyCacheServer createProxyCacheServer() {
    // Cached files go to the music cache directory and are named by CacheFileNameGenerator.
    return new HttpProxyCacheServer.Builder(this).cacheDirectory(
        new File(FileUtils.getMusicCacheDir(BaseApplication.getInstance()))).fileNameGenerator(new cache.CacheFileNameGenerator()).build();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // The instance must be set before the SDK setup, which passes it as the context.
    instance = this;
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    // 初始化第三方库
    initThirdPartySdks();
  }

  static {
    initRefreshLayoutDefaults();
  }
}
