package com.milara.bmfclubapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.milara.bmfclubapp.ui.PayResultActivity;
import com.milara.bmfclubapp.utils.WeChatHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat answers the app's payment requests by starting this screen; the answer goes on to the
 * payment result, with the tag the request carried (extData) and WeChat's code (0 paid, -1 failed,
 * -2 cancelled).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the intent holds no WeChat answer, onResp is never called, so the screen has to
        // close here.
        if (!WeChatHelper.api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only payment answers go on; any other answer just closes the screen.
        if (resp instanceof PayResp) {
            startActivity(new Intent(this, PayResultActivity.class)
                    .putExtra("args_pay_type", ((PayResp) resp).extData)
                    .putExtra("args_pay_code", resp.errCode));
        }
        finish();
    }
}
