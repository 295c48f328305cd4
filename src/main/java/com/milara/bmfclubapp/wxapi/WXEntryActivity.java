package com.milara.bmfclubapp.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.milara.bmfclubapp.utils.WeChatHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat answers the app's login and share requests by starting this screen; WeChatHelper.api reads
 * the answer from the intent.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the intent holds no WeChat answer, onResp is never called, so the screen has to
        // close here; otherwise onResp closes it.
        if (!WeChatHelper.api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    /**
     * Requests coming from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * A granted login hands its code on to load the WeChat user; every answer (login or share) closes
     * this screen.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            WeChatHelper.loadWeChatUserInfo(((SendAuth.Resp) resp).code);
        }
        finish();
    }
}
