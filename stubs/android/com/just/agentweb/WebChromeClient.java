/*
 * Stand-in for AgentWeb's WebChromeClient (not served by any registry), over
 * android.webkit.WebChromeClient: under an AgentWeb, page progress moves its indicator.
 */
package com.just.agentweb;

import android.webkit.WebView;

public class WebChromeClient extends android.webkit.WebChromeClient {
    AgentWeb agentWeb;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (agentWeb != null) agentWeb.showProgress(newProgress);
    }
}
