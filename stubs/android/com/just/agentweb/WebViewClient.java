/*
 * Stand-in for AgentWeb's WebViewClient (not served by any registry), over
 * android.webkit.WebViewClient: under an AgentWeb, web links load in place, other links go to the
 * app that handles them, and a failed page shows the AgentWeb's error view.
 */
package com.just.agentweb;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {
    AgentWeb agentWeb;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return agentWeb != null && agentWeb.openOtherApp(request.getUrl());
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (agentWeb != null && request.isForMainFrame()) agentWeb.showErrorView();
    }
}
