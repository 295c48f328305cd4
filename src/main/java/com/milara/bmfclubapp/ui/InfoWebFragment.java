/*
 * Shows an HTML string, passed in through newInstance, in an AgentWeb view placed inside the
 * fragment's root layout. Empty input is replaced by a centered gray placeholder; otherwise the
 * text is formatted. Either result has its image widths fitted before loading.
 */
package com.milara.bmfclubapp.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseFragment;
import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.utils.HtmlUtils;

public class InfoWebFragment extends BaseFragment {
    private LinearLayout webContainer;

    public static InfoWebFragment newInstance(String html) {
        InfoWebFragment fragment = new InfoWebFragment();
        Bundle args = new Bundle();
        args.putString("args_data", html);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    public BaseViewModel createViewModel() {
        return null;
    }

    @Override
    public void initView(View view) {
        // The root of fragment_web is used directly as the web container, so it must be a
        // LinearLayout.
        webContainer = (LinearLayout) view;
    }

    @Override
    public void initData() {
        String data = getArguments().getString("args_data");
        loadHtml(data);
    }

    private void loadHtml(String html) {
        if (html == null || TextUtils.isEmpty(html)) {
            html = "<table width=100% height=100%><tr><td><center><span style=\"font-size:16px;color:gray;\">暂无简介</span></font></center></td></tr></table>";
        } else {
            html = HtmlUtils.formatContent(html);
        }

        // AgentWeb fills the container at match-parent size, hides its progress indicator and asks
        // before opening other pages. A new instance is built on each call.
        AgentWeb mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webContainer, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .createAgentWeb()
                .get();

        mAgentWeb.getUrlLoader().loadDataWithBaseURL("", HtmlUtils.fitImagesWidth(html), "text/html", "UTF-8", "");
    }
}
