/*
 * Dialog that shows a show's description as HTML in an AgentWebView, sized from a height argument.
 * The fragment-scoped MovieInfoViewModel is built by ViewModelIntFactory from the show_id
 * argument. initData asks the model to refresh and observes its data, and each emission is
 * rendered by loadDescription.
 */
package com.milara.bmfclubapp.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.just.agentweb.AgentWebView;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseDialogFragment;
import com.milara.bmfclubapp.data.bean.MovieInfoBean;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.utils.DeviceUtils;
import com.milara.bmfclubapp.utils.HtmlUtils;
import com.milara.bmfclubapp.utils.StatusBarUtils;
import com.milara.bmfclubapp.vm.MovieInfoViewModel;
import com.milara.bmfclubapp.vm.factory.ViewModelIntFactory;

public class MovieInfoDialog extends BaseDialogFragment<MovieInfoViewModel> {


    AgentWebView webView;

    public static MovieInfoDialog newInstance(int titleId, int dialogHeight) {
        MovieInfoDialog fragment = new MovieInfoDialog();
        Bundle args = new Bundle();
        args.putInt("show_id", titleId);
        args.putInt("args_data", dialogHeight);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 加载简介介绍
     *
     * @param bean MovieInfoBean
     */
    private void loadDescription(MovieInfoBean bean) {
        // A null or empty description gets a centred grey placeholder table; otherwise the text
        // goes through HtmlUtils.formatContent. Both cases get 10 padding before loading, and this
        // relies on initView having already set webView.
        String description;
        // 简介
        if (bean.getDescription() == null || TextUtils.isEmpty(bean.getDescription())) {
            description = "<table width=100% height=100%><tr><td><center><span style=\"font-size:16px;color:gray;\">暂无简介</span></font></center></td></tr></table>";
        } else {
            description = HtmlUtils.formatContent(bean.getDescription());
        }
        webView.loadDataWithBaseURL("", HtmlUtils.addPadding(description, 10), "text/html", "UTF-8", "");
    }

    // 创建 ViewModel 对象
    @Override
    public MovieInfoViewModel createViewModel() {
        // getArguments() must hold show_id, so the dialog should be created through newInstance;
        // the model is scoped to this fragment, so each dialog gets its own.
        return new ViewModelProvider(this, new ViewModelIntFactory(getArguments().getInt("show_id"))).get(MovieInfoViewModel.class);
    }

    @Override
    public void initData() {
        // 主动刷新数据
        viewModel.refresh();
        // 配置 webview 数据
        viewModel.data().observe(this, this::loadDescription);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_movie_info;
    }

    @Override
    public void initView(View view) {
        webView = view.findViewById(R.id.web_view);
    }


    @Override
    public int getDialogHeight() {
        // The args_data value is subtracted from the screen height and the remainder is returned.
        // For example, a 2000 px screen with no argument subtracts 1000 and returns 1000; in full
        // screen with a 60 px status bar it subtracts 940 and returns 1060.
        int screenHeight = DensityUtils.getScreenHeight(context);
        int dialogHeight = screenHeight / 2;
        Bundle arguments = getArguments();
        if (arguments != null) {
            dialogHeight = arguments.getInt("args_data", dialogHeight);
        }
        if (DeviceUtils.isFullScreen(requireActivity())) {
            dialogHeight -= StatusBarUtils.getStatusBarHeight(context);
        }

        return screenHeight - dialogHeight;
    }

    @Override
    public float getDimAmount() {
        return 0f;
    }

}
