/*
 * Shows the activity's seat map as a web page and collects the seats the user picks. The URL is
 * built from the seat_map_url string plus the user id and activity id. The page reports each
 * selection through the "android" JavaScript object; JsBridge stores it with the icon fields
 * removed and recomputes the total. Confirm forwards the seats and the activity to
 * SeatConfirmActivity. File-chooser requests from the page go out with request code 10000 and are
 * answered in onActivityResult. The same pay-success broadcast used by the order screen also
 * closes this one.
 */
package com.milara.bmfclubapp.ui.seat;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.base.BaseViewModel;
import com.milara.bmfclubapp.data.bean.ActivityBean;
import com.milara.bmfclubapp.utils.LogUtils;
import com.milara.bmfclubapp.utils.StatusBarUtils;
import com.milara.bmfclubapp.utils.ToastUtils;

import cache.UserCache;

import org.json.JSONArray;
import org.json.JSONObject;

public class SeatSelectionActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout webContainer;
    private AgentWeb agentWeb;
    /**
     * Single-Uri callback; onActivityResult uses it only when the array callback set by
     * onShowFileChooser is absent.
     */
    private ValueCallback<Uri> filePathCallback;
    private ValueCallback<Uri[]> filePathCallbacks;
    private TextView totalPriceText;
    private TextView confirmButton;

    private ActivityBean activityBean;
    /**
     * Null until the page first reports a selection, then replaced by each successful report.
     */
    private JSONArray selectedSeats;

    @Override
    public int getLayoutId() {
        return R.layout.activity_seat_selection;
    }

    @Override
    public BaseViewModel createViewModel() {
        // This screen uses no view model.
        return null;
    }

    @Override
    public void initView() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left_white);
        webContainer = findViewById(R.id.web_container);
        totalPriceText = findViewById(R.id.total_price);
        confirmButton = findViewById(R.id.confirm_btn);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        activityBean = intent.getParcelableExtra("activity_info");

        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(webContainer, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams
                .useDefaultIndicator()// 使用默认进度条
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setMainFrameErrorView(R.layout.activity_web_error,-1)//参数1是错误显示的布局，参数2点击刷新控件ID -1表示点击整个布局都刷新
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他页面时，弹窗质询用户前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()//创建AgentWeb
                .ready()
                .get();

        // js接口：接收已选座位
        agentWeb.getJsInterfaceHolder().addJavaObject("android", new JsBridge(agentWeb, this));
        // The page reads uid and contentActivity from the query string to know the user and
        // activity.
        String url = getString(R.string.seat_map_url) + "?uid=" + UserCache.getUserId() + "&contentActivity=" + activityBean.getActId();
        agentWeb.getUrlLoader().loadUrl(url);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SEAT_ORDER_PAY_SUCCESS_BROADCAST_FINISH");
        ContextCompat.registerReceiver(this, new PayFinishReceiver(), intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 matches the request code used by openFileChooser; results for any other code are
        // ignored.
        if (requestCode == 10000) {
            if (null == filePathCallback && null == filePathCallbacks) {
                return;
            }
            // Null when the user cancelled or no intent came back, so the waiting callback still
            // gets an answer.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (null != filePathCallbacks) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (null != filePathCallback) {
                filePathCallback.onReceiveValue(result);
                filePathCallback = null;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == confirmButton.getId()) {
            // At least one seat must be selected before moving on.
            if (selectedSeats == null || selectedSeats.length() == 0) {
                ToastUtils.show(this, "请选择座位");
                return;
            }
            Intent intent = new Intent(this, SeatConfirmActivity.class);
            intent.putExtra("SEAT_JSONARRAY_STR", selectedSeats.toString());
            intent.putExtra("activity_info", activityBean);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is destroyed after the base class has run its own teardown.
        agentWeb.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When AgentWeb consumes the key event, the activity's default handling is skipped.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setupStatusBar() {
        super.setupStatusBar();
        StatusBarUtils.setTransparent(this);
    }

    /**
     * Adds each seat's "price" as a float and silently skips entries that fail. Example: "180" and
     * "280.5" total 460.5, shown as "合计：460.50元". It is called from JsBridge, so the final view
     * update is posted to the UI thread.
     */
    private void updateTotalPrice() {
        float price = 0;
        if (selectedSeats == null) {
            totalPriceText.setText("合计：0 元");
        } else {
            int length = selectedSeats.length();
            for (int i = 0; i < length; i++) {
                try {
                    price += Float.valueOf(selectedSeats.getJSONObject(i).getString("price"));
                } catch (Exception e) {
                }
            }
        }
        final float total = price;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The button label is 确定 when seats are selected and 请选座 when the list is empty.
                if (selectedSeats.length() > 0) {
                    confirmButton.setText("确定");
                } else {
                    confirmButton.setText("请选座");
                }
                totalPriceText.setText(String.format("合计：%.2f元", total));
            }
        });
    }

    private final WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true means the app owns the callback and must call it, which
            // handleFileChooserResult does even when the user cancels.
            SeatSelectionActivity.this.filePathCallbacks = filePathCallback;
            SeatSelectionActivity.this.openFileChooser();
            return true;
        }
    };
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

    private void openFileChooser() {
        // Any openable file of any MIME type, offered through a system chooser.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "选择媒体"), 10000);
    }

    @TargetApi(21)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 10000 || filePathCallbacks == null) {
            return;
        }
        Uri[] results = null;
        // Multiple picks fill results from ClipData, but a non-null data string then replaces them
        // with a single Uri.
        if (resultCode == RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                results=new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++){
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i]=item.getUri();
                }
            }
            if (dataString != null) {
                results=new Uri[]{Uri.parse(dataString)};
            }
        }
        // Called with null on cancel; clearing the field lets the page open a new chooser later.
        filePathCallbacks.onReceiveValue(results);
        filePathCallbacks = null;
    }

    public class JsBridge {

        /**
         * The arguments are not kept.
         */
        public JsBridge(AgentWeb agentWeb, Context context) {
        }

        @JavascriptInterface
        public void getSelectedSeatList(String msg) {
            android.util.Log.v("ok", msg.toString());
            try {
                selectedSeats = new JSONArray(msg);
                if (selectedSeats != null) {
                    int length = selectedSeats.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject json = selectedSeats.getJSONObject(i);
                        if (json.has("selectedIcon")) {
                            json.remove("selectedIcon");
                        }
                        if (json.has("defautIcon")) {
                            json.remove("defautIcon");
                        }
                        if (json.has("nowIcon")) {
                            json.remove("nowIcon");
                        }
                    }
                }
                updateTotalPrice();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Closes the seat map after payment, unregistering itself first so it handles one broadcast.
     */
    class PayFinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            unregisterReceiver(this);
            ((Activity)context).finish();
        }
    }
}
