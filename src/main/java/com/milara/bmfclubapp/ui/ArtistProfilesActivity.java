/*
 * Shows an artist profile HTML string, taken from the intent extra "args_data", in a web view.
 * When the string is empty, a centred gray placeholder is shown instead.
 */
package com.milara.bmfclubapp.ui;

import android.text.TextUtils;

import com.just.agentweb.AgentWebView;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.utils.HtmlUtils;

public class ArtistProfilesActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_common_webview;
    }

    @Override
    public void initView() {
        AgentWebView webView = findViewById(R.id.webview);
        String profileHtml = getIntent().getStringExtra("args_data");

        if (TextUtils.isEmpty(profileHtml)){
            profileHtml = "<table width=100% height=100%><tr><td><center><span style=\"font-size:16px;color:gray;\">暂无相关详情~</span></font></center></td></tr></table>";
        } else {
            profileHtml = HtmlUtils.formatContent(profileHtml);
        }
        // Both the formatted profile and the placeholder have their image widths fitted; only
        // non-empty input goes through formatContent.
        profileHtml = HtmlUtils.fitImagesWidth(profileHtml);
        webView.loadDataWithBaseURL("", profileHtml, "text/html", "UTF-8", "");
    }

    @Override
    public BaseViewModel createViewModel() {
        return null;
    }

    @Override
    public void initData() {

    }
}
