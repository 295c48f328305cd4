/*
 * Stand-in for AgentWeb's AgentWeb (not served by any registry), over android.webkit.WebView: the
 * with(...)...createAgentWeb().get() chain puts a web view (JavaScript on) into a parent, with an
 * optional progress line on top, an error view for pages that fail, and the link and JavaScript
 * interface rules chosen. Only the members the app calls.
 */
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;

public class AgentWeb {

    public enum SecurityType {
        /** Only objects with @JavascriptInterface methods may be handed to the page. */
        STRICT_CHECK
    }

    private final Activity activity;
    private final AgentBuilder builder;
    private final FrameLayout frame;
    private final AgentWebView webView;
    private ProgressBar indicator;
    private View errorView;

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    private AgentWeb(AgentBuilder builder) {
        this.builder = builder;
        activity = builder.activity;
        frame = new FrameLayout(activity);
        webView = new AgentWebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        WebViewClient client = builder.webViewClient != null ? builder.webViewClient : new WebViewClient();
        WebChromeClient chromeClient = builder.webChromeClient != null ? builder.webChromeClient : new WebChromeClient();
        client.agentWeb = this;
        chromeClient.agentWeb = this;
        webView.setWebViewClient(client);
        webView.setWebChromeClient(chromeClient);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        if (builder.indicator) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            int height = (int) (2 * activity.getResources().getDisplayMetrics().density);
            frame.addView(indicator, new FrameLayout.LayoutParams(-1, height));
        }
        builder.parent.addView(frame, builder.layoutParams);
    }

    /** Loads pages into the web view: loadUrl, loadDataWithBaseURL. */
    public WebView getUrlLoader() {
        return webView;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder();
    }

    /** Back steps back in the page's history while there is one; true when the key was used. */
    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void destroy() {
        frame.removeView(webView);
        webView.destroy();
    }

    void showProgress(int progress) {
        if (indicator == null) return;
        indicator.setProgress(progress);
        indicator.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
    }

    void showErrorView() {
        if (builder.errorLayout == 0) return;
        if (errorView == null) {
            errorView = LayoutInflater.from(activity).inflate(builder.errorLayout, frame, false);
            View reload = builder.errorClickId == -1 ? errorView : errorView.findViewById(builder.errorClickId);
            reload.setOnClickListener(v -> {
                errorView.setVisibility(View.GONE);
                webView.reload();
            });
            frame.addView(errorView);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    /** Web links stay in the web view (false); a link to another app asks first, per the chosen way. */
    boolean openOtherApp(Uri uri) {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) return false;
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(activity.getPackageManager()) == null) return builder.interceptUnknownUrl;
        new AlertDialog.Builder(activity)
                .setMessage("是否打开其他应用？")
                .setPositiveButton("打开", (dialog, which) -> activity.startActivity(intent))
                .setNegativeButton("取消", null)
                .show();
        return true;
    }

    public class JsInterfaceHolder {

        /** Hands the object to the page's JavaScript under the name. */
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            if (builder.securityType == SecurityType.STRICT_CHECK && !hasJavascriptInterface(object)) {
                throw new IllegalArgumentException(object.getClass() + " has no @JavascriptInterface method");
            }
            webView.addJavascriptInterface(object, name);
            return this;
        }

        private boolean hasJavascriptInterface(Object object) {
            for (Method method : object.getClass().getMethods()) {
                if (method.isAnnotationPresent(JavascriptInterface.class)) return true;
            }
            return false;
        }
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean indicator;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        private int errorLayout;
        private int errorClickId;
        private SecurityType securityType;
        private boolean interceptUnknownUrl;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** A thin progress line over the page while it loads. */
        public AgentBuilder useDefaultIndicator() {
            indicator = true;
            return this;
        }

        public AgentBuilder closeIndicator() {
            indicator = false;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        /** Shown when the page fails; a click on clickId (-1: anywhere on it) loads the page again. */
        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickId) {
            errorLayout = layoutRes;
            errorClickId = clickId;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType securityType) {
            this.securityType = securityType;
            return this;
        }

        /** Links to other apps are opened as the way says (the only way: ASK). */
        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        /** Links no app handles are dropped instead of loaded. */
        public AgentBuilder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb get() {
            return agentWeb;
        }
    }
}
