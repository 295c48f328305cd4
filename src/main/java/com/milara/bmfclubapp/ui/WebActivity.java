/*
 * Shows a web page in an AgentWeb view placed inside the layout's myweb_parent container. initData
 * builds AgentWeb into agentWebParent, so initView must have run first to find that view. The
 * intent extras "args_url" and "args_title" choose the page and a fixed toolbar title; with no
 * URL, a grey placeholder message is loaded instead. A file input on the page opens a system
 * content chooser, and onActivityResult hands the picked Uris back to the WebView's stored
 * callback. The back key goes to AgentWeb before the activity.
 */
package com.milara.bmfclubapp.ui;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.utils.LogUtils;
import com.milara.bmfclubapp.utils.StatusBarUtils;

/**
 * Web页面
 */

public class WebActivity extends BaseActivity {

    private AgentWeb agentWeb;
    private LinearLayout agentWebParent;
    private String pageTitle;

    /**
     * Logs each page start and leaves URL overrides to AgentWeb's default client behaviour.
     */
    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtils.logInfoTag("Info", "WebActivity onPageStarted");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    private final WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            // A page's own title fills the toolbar only when the caller gave no "args_title"; a
            // fixed title is never overwritten.
            if (toolbar != null && TextUtils.isEmpty(pageTitle)) {
                toolbar.setTitle(title);
            }
        }

        @Override
        public boolean onShowFileChooser(final WebView webView, final ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams) {
            // Returning true tells the WebView the app will invoke this callback later, so it is
            // kept until onActivityResult delivers a result.
            filePathCallbacks = filePathCallback;
            WebActivity.this.openFileChooser();
            return true;
        }
    };

    @Override
    public void initData() {
        // The parent is filled with MATCH_PARENT (-1, -1) in both directions; strict security
        // checks are on, and unknown URL schemes are intercepted rather than loaded.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(agentWebParent, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setMainFrameErrorView(R.layout.activity_web_error, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .get();

        Intent intent = getIntent();
        String link = intent.getStringExtra("args_url");
        pageTitle = intent.getStringExtra("args_title");

        // Sets the fixed title before any page loads, so onReceivedTitle's empty check sees it.
        if (!TextUtils.isEmpty(pageTitle)) {
            toolbar.setTitle(pageTitle);
        }

        if (!TextUtils.isEmpty(link)) {
            agentWeb.getUrlLoader().loadUrl(link);
        } else {
            // The empty base URL and the self-contained HTML mean no network request is made for
            // the placeholder.
            agentWeb.getUrlLoader().loadDataWithBaseURL("", "<table width=100% height=100%><tr><td><center><span style=\"font-size:16px;color:gray;\">暂无内容</span></font></center></td></tr></table>", "text/html", "UTF-8", "");
        }
    }

    private void openFileChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "选择媒体"), FILE_CHOOSER_RESULT_CODE);
    }

    private ValueCallback<Uri> filePathCallback;
    private ValueCallback<Uri[]> filePathCallbacks;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // A result that arrives with no waiting callback is dropped.
            if (null == filePathCallback && null == filePathCallbacks) return;
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            // The array callback set by onShowFileChooser takes priority; the single-Uri branch
            // runs only when it is null.
            if (null != filePathCallbacks) {
                onFileChooserResult(requestCode, resultCode, data);
            } else {
                if (null != filePathCallback) {
                    filePathCallback.onReceiveValue(result);
                    filePathCallback = null;
                }
            }
        }
    }

    @TargetApi(21)
    private void onFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null != filePathCallbacks) {
                Uri[] results = null;
                if (resultCode == RESULT_OK && data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    // Multi-select results come back as ClipData; each item's Uri fills one slot,
                    // so three picked files give an array of three.
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    // A non-null data string replaces any ClipData array with a single Uri, so one
                    // picked file yields a one-element array.
                    if (dataString != null) results = new Uri[]{Uri.parse(dataString)};
                }
                // A cancel or failed pick delivers null, which lets the WebView reset its file
                // input; clearing the field lets the next request start fresh.
                filePathCallbacks.onReceiveValue(results);
                filePathCallbacks = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // AgentWeb is torn down after the activity's own teardown so its WebView does not outlive
        // the screen.
        agentWeb.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When AgentWeb reports that it handled the key, the activity's default handling, which
        // would close the screen on back, is skipped.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initView() {
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        agentWebParent = findViewById(R.id.myweb_parent);
    }

    @Override
    public void setupStatusBar() {
        StatusBarUtils.setTransparent(this);
    }

    @Override
    public BaseViewModel createViewModel() {
        // No view model is used, which is why the class extends the raw BaseActivity type.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myweb;
    }

    @SuppressWarnings("FieldCanBeLocal")
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;
}
