/*
 * Signs in through WeChat from end to end. The login button is tapped, then a SendAuth response
 * carrying the given code is built and sent through the SDK's MMessageActV2 channel.
 * WXEntryActivity is built from the Intent that send started. The code is then exchanged with the
 * backend, the login screen finishes and the next screen starts. The tests compare that screen and
 * the stored user for a known user's code and for a new user's code.
 */
package com.milara.bmfclubapp.ui;

import static com.milara.bmfclubapp.TestSupport.backend;
import static com.milara.bmfclubapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.TestSupport;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import app.network.PreferenceHelper;
import cache.UserCache;

@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    /**
     * Taps WeChat login on the login screen; WeChat (not rebuilt) grants it with the code: its answer
     * goes to WXEntryActivity through the SDK's own channel. Gives the screen the app goes to next.
     */
    private static String signInWith(String code) throws Exception {
        // The backend starts before the login screen, so the code exchange started by the entry
        // activity has a server to reach.
        backend();
        Application app = RuntimeEnvironment.getApplication();
        WeChatLoginActivity login = TestSupport.open(WeChatLoginActivity.class, new Intent());
        login.findViewById(R.id.wx_login_btn).performClick();

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "com_example_app";
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        // The token pair is put next to the response in the bundle the SDK delivers, as
        // MMessageActV2 messages carry it.
        answer.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = answer;
        MMessageActV2.send(app, args);
        // send only records an Intent under Robolectric, so the entry activity is built from that
        // Intent to handle the answer.
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();

        waitFor(login::isFinishing);
        // The login screen starts the next screen itself; its class name is returned for the tests
        // to compare.
        return shadowOf(login).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void userWithAMobileSignsInToTheMainScreen() throws Exception {
        assertEquals(MainActivity.class.getName(), signInWith("wx-code-2"));
        // The code signs in user 2, who has a mobile number, so the main screen opens and the id
        // and info are stored in both UserCache and preferences.
        assertEquals(2, UserCache.getUserId());
        assertEquals(2, PreferenceHelper.getInt("user_id", 0));
        assertEquals("13800000002", UserCache.get("user_info", UserInfoBean.class).getMobile());
    }

    @Test
    public void newWeChatUserGetsAnAccountAndIsSentToBindAMobile() throws Exception {
        // An unknown code gives a new account, user 4, with no mobile, so the mobile-binding
        // screen opens, named by its class string.
        assertEquals("com.milara.bmfclubapp.ui.mobile.MobileBindActivity", signInWith("wx-code-new"));
        assertEquals(4, UserCache.getUserId());
        assertEquals("新朋友", UserCache.get("user_info", UserInfoBean.class).getNickName());
    }
}
