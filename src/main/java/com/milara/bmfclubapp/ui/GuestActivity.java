/*
 * Shows one guest's portrait, Chinese and English names and HTML description, all taken from a
 * guest object passed in the launching intent. The description is formatted, or replaced by a
 * centered gray placeholder when it is empty, then sized to fit before it is loaded into a web
 * view.
 */
package com.milara.bmfclubapp.ui;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.glide.GlideRequests;

import com.just.agentweb.AgentWebView;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.ActivityBean;
import com.milara.bmfclubapp.utils.HtmlUtils;

public class GuestActivity extends BaseActivity {
    private ImageView portraitView;
    private TextView nameZhView, nameEnView;
    private AgentWebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guest;
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.web_view);
        portraitView = findViewById(R.id.portrait);
        nameZhView = findViewById(R.id.guest_name_zh);
        nameEnView = findViewById(R.id.guest_name_en);
    }

    @Override
    public void initData() {
        ActivityBean.GuestListBean guestListBean = getIntent().getParcelableExtra("args_data");

        // With no guest extra, the screen keeps its empty views and nothing is loaded.
        if (guestListBean == null) {
            return;
        }

        GlideRequests.withActivity(this).load(guestListBean.getPortrait()).roundedCenterCrop(this).into(portraitView);
        nameZhView.setText(guestListBean.getGuestNameZh());
        nameEnView.setText(guestListBean.getGuestNameEn());

        String html;

        if (guestListBean.getDescription() == null || TextUtils.isEmpty(guestListBean.getDescription())) {
            html = "<table width=100% height=100%><tr><td><center><span style=\"font-size:16px;color:gray;\">暂无简介~</span></font></center></td></tr></table>";
        } else {
            html = HtmlUtils.formatContent(guestListBean.getDescription());
        }

        // Image widths are fitted for both the formatted description and the placeholder. An empty
        // base URL is passed, so the HTML is loaded as standalone data.
        webView.loadDataWithBaseURL("", HtmlUtils.fitImagesWidth(html), "text/html", "UTF-8", "");
    }

    @Override
    public BaseViewModel createViewModel() {
        // No view model is used here; all data comes from the intent.
        return null;
    }
}
