/*
 * Loads one notice by the id in the "args_data" extra and shows its title, formatted time and HTML
 * description in a web view, with share support. initData starts the view model refresh, and
 * showNotice renders each result. noticeInfo stays null until then, so the share menu shows a
 * loading toast until the notice arrives.
 */
package com.milara.bmfclubapp.ui;

import android.annotation.SuppressLint;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;
import com.just.agentweb.AgentWebView;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.data.bean.NoticeInfoBean;
import com.milara.bmfclubapp.dialog.ShareBottomSheet;
import com.milara.bmfclubapp.utils.CourseNavigator;
import com.milara.bmfclubapp.utils.DateUtils;
import com.milara.bmfclubapp.utils.HtmlUtils;
import com.milara.bmfclubapp.utils.LogUtils;
import com.milara.bmfclubapp.utils.ToastUtils;
import com.milara.bmfclubapp.vm.NoticeInfoViewModel;
import com.milara.bmfclubapp.vm.factory.ViewModelIntFactory;

public class NoticeInfoActivity extends BaseActivity<NoticeInfoViewModel> {
    TextView titleView;
    TextView timeView;
    AgentWebView webView;
    MaterialButton jumpButton;

    private NoticeInfoBean noticeInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_info;
    }

    @Override
    public void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        titleView = findViewById(R.id.tv_notice_title);
        timeView = findViewById(R.id.tv_time);
        webView = findViewById(R.id.web_view_notice);
        jumpButton = findViewById(R.id.btn_jump);
    }

    @Override
    public void initData() {
        viewModel.refresh();

        viewModel.data().observe(this, this::showNotice);
    }

    private void showNotice(NoticeInfoBean notice) {
        // isJump equal to 1 attaches a listener that opens the linked goods, leaving the button's
        // visibility as it is; any other value hides it.
        if (notice.getIsJump() == 1) {
            jumpButton.setOnClickListener(v -> CourseNavigator.openGoods(this, notice.getGoodsType(),
                    notice.getGoodsId(), notice.getIsPack()));
        } else {
            jumpButton.setVisibility(View.GONE);
        }

        noticeInfo = notice;

        titleView.setText(notice.getNoticeTitle());
        // createTime is in seconds and is multiplied by 1000, e.g. 60 gives 60000 ms, before
        // formatting as month, day, hour and minute.
        timeView.setText(DateUtils.formatDate(noticeInfo.getCreateTime() * 1000L,
                DateUtils.getThreadFormat("MM月dd日  HH:mm")));

        // Logs both the raw description and the fitImagesWidth version; only the addTopPadding
        // version is loaded into the web view.
        LogUtils.logInfo("HTML:\n" + noticeInfo.getDescription());
        LogUtils.logInfo("HTML:\n" + HtmlUtils.fitImagesWidth(noticeInfo.getDescription()));
        webView.loadDataWithBaseURL("", HtmlUtils.addTopPadding(noticeInfo.getDescription(), 90),
                "text/html", "UTF-8", "");
    }

    @Override
    public NoticeInfoViewModel createViewModel() {
        return new ViewModelProvider(this, new ViewModelIntFactory(getIntent().getIntExtra("args_data", 0)))
                .get(NoticeInfoViewModel.class);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.share) {
            if (noticeInfo == null) {
                ToastUtils.show(this, "数据加载中~");
            } else {
                // Shares the loaded notice with type 4.
                ShareBottomSheet sheet = ShareBottomSheet.newInstance(4, noticeInfo);
                sheet.show(getSupportFragmentManager(), "ShareBottomSheet");
            }
        } else {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
