/*
 * Drives the coin, redemption and settlement screens under Robolectric against the local HTTP
 * backend that backend() hands back, signing user 1 in before each run. Each test opens an
 * activity and clicks its views, then polls with waitFor until the asynchronous network answers
 * have rendered. It follows each next started intent into the following screen. signIn must run
 * before any screen opens, since the screens read the current user from UserCache. The recharge
 * test also swaps WeChatHelper.api for a proxy that records the payment request.
 */
package com.milara.bmfclubapp.ui;

import static com.milara.bmfclubapp.TestSupport.backend;
import static com.milara.bmfclubapp.TestSupport.open;
import static com.milara.bmfclubapp.TestSupport.text;
import static com.milara.bmfclubapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.TestSupport;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.utils.CourseNavigator;
import com.milara.bmfclubapp.utils.WeChatHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.SortedMap;
import java.util.TreeMap;

import app.network.ApiClient;
import backend.BackendServer;
import cache.UserCache;

@RunWith(RobolectricTestRunner.class)
public class CoinsTest {

    /**
     * Stores the uid first and then the profile fetched for that uid, blocking on the call through
     * TestSupport.await; screens read the signed-in user from these two keys.
     */
    private static void signIn(int uid) throws Exception {
        UserCache.put("user_id", Integer.class, uid);
        UserCache.put("user_info", UserInfoBean.class, TestSupport.await(ApiClient.service.getUserInfo(uid)).getData());
    }

    /**
     * Returns the text of the first shown toast whose view is a TextView, or null when there is
     * none, so a caller can poll until the expected message appears.
     */
    private static String toast() {
        for (Toast shown : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (shown.getView() instanceof TextView) {
                return ((TextView) shown.getView()).getText().toString();
            }
        }
        return null;
    }

    /**
     * Types the code and clicks exchange; the outcome arrives asynchronously, so callers wait on a
     * toast, a finishing screen or a started activity.
     */
    private static void redeem(ExchangeActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.input)).setText(code);
        screen.findViewById(R.id.btn_exchange).performClick();
    }

    /** The list of a pager's page, once its first rows show. */
    private static RecyclerView rows(FragmentActivity screen, int pagerId, int page, int listId) throws Exception {
        // The page is found by the tag a fragment pager adapter gives its pages; if that page has
        // not been created, f is null, and if its view does not exist yet, requireView throws.
        Fragment f = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + page);
        RecyclerView list = f.requireView().findViewById(listId);
        // The list fills from the network, so this waits until the adapter has bound at least one
        // row.
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void aValidCodeListsItsGoodsAndRedeemingOneShowsSuccessThenTheHistory() throws Exception {
        backend();
        signIn(1);
        ExchangeActivity entry = open(ExchangeActivity.class, new Intent());
        redeem(entry, "BMF-NEW-0001");
        // A valid code finishes the entry screen after starting the goods screen, whose intent is
        // then opened.
        waitFor(entry::isFinishing);
        ExchangeGoodsActivity goods = open(ExchangeGoodsActivity.class, shadowOf(entry).getNextStartedActivity());
        assertEquals("古典音乐入门", text(rows(goods, R.id.view_pager, 0, R.id.recycler_view).getChildAt(0), R.id.item_course_title));
        assertEquals("音乐厅", text(rows(goods, R.id.view_pager, 2, R.id.recycler_view).getChildAt(0), R.id.item_goods_addr));

        // The scholarship page at position 3 shows its confirm dialog in its own child fragment
        // manager, so that fragment is kept to look the dialog up.
        Fragment scholarship = goods.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":3");
        rows(goods, R.id.view_pager, 3, R.id.recycler_view).getChildAt(0).findViewById(R.id.item_content).performClick();
        // Idling runs the pending transaction that adds the dialog fragment; without it the tag
        // lookup returns null.
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) scholarship.getChildFragmentManager().findFragmentByTag("ExchangeDialogFragment"))
                .requireView().findViewById(R.id.btn_dialog_confirm).performClick();
        waitFor(goods::isFinishing);

        Intent result = shadowOf(goods).getNextStartedActivity();
        assertNull(result.getStringExtra("args_data"));
        ExchangeResultActivity done = open(ExchangeResultActivity.class, result);
        assertEquals("兑换成功", text(done.getWindow().getDecorView(), R.id.tv_title));
        // The cached profile is refreshed after the result opens; 520 is the seeded balance of 20
        // seen in scholarshipRecordsListByType plus the redeemed 500 shown in the history.
        waitFor(() -> UserCache.get("user_info", UserInfoBean.class).getGiveCoin() == 520);
        assertEquals(520, UserCache.get("user_info", UserInfoBean.class).getGiveCoin());

        done.findViewById(R.id.tv_button_history).performClick();
        ExchangeHistoryActivity history = open(ExchangeHistoryActivity.class, shadowOf(done).getNextStartedActivity());
        RecyclerView list = history.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("+500奖学金", text(list.getChildAt(0), R.id.item_history_title));
    }

    @Test
    public void usedAndUnknownCodesAreRefused() throws Exception {
        backend();
        signIn(1);
        ExchangeActivity screen = open(ExchangeActivity.class, new Intent());
        redeem(screen, "BMF-USED-0002");
        // A used code is refused with a toast and the screen stays open, whereas the unknown code
        // below opens the failure result screen instead.
        waitFor(() -> "使用过的兑换码！".equals(toast()));
        assertEquals("使用过的兑换码！", toast());
        assertFalse(screen.isFinishing());

        redeem(screen, "BMF-NONE-9999");
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can still
        // take it on the next line.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        ExchangeResultActivity result = open(ExchangeResultActivity.class, shadowOf(screen).getNextStartedActivity());
        assertEquals("兑换失败", text(result.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("兑换码不存在", text(result.getWindow().getDecorView(), R.id.tv_message));
    }

    @Test
    public void aRechargeAsksWeChatInWholeSecondsAndAddsItsCoinsOnlyOncePaid() throws Exception {
        BackendServer backend = backend();
        signIn(1);
        // WeChat (not rebuilt) is handed the request
        IWXAPI weChat = WeChatHelper.api;
        PayReq[] sent = new PayReq[1];
        WeChatHelper.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    // args is null for methods without parameters, so it is checked before index 0
                    // is read.
                    if (args != null && args[0] instanceof PayReq) {
                        sent[0] = (PayReq) args[0];
                    }
                    return method.invoke(weChat, args);
                });
        CoinActivity screen = open(CoinActivity.class, new Intent());
        RecyclerView amounts = screen.findViewById(R.id.recycler_view);
        // Six amounts must be bound before one is chosen; the third row, at index 2, yields an
        // order with total_fee 68.
        waitFor(() -> amounts.getChildCount() == 6);
        amounts.getChildAt(2).performClick();
        screen.findViewById(R.id.btn_recharge).performClick();
        waitFor(() -> sent[0] != null);
        // In wxOrder any nonzero fee leaves the order unpaid (order_state 0) and answers ret 1
        // with the WeChat parameters, so the balance still reads 0 until payment.
        JsonObject order = backend.find("orders", "uid", "1");
        assertEquals(68, order.get("total_fee").getAsInt());
        assertEquals(0, order.get("order_state").getAsInt());
        assertEquals("0", text(screen.getWindow().getDecorView(), R.id.tv_coin));
        // Ten digits means whole seconds, matching the currentTimeMillis() / 1000 that wxOrder
        // writes.
        assertTrue(sent[0].timeStamp, sent[0].timeStamp.matches("[0-9]{10}"));
        // The six fields the app passes to WeChat are rebuilt under the names paySign sorts and
        // signs, so signing them again with the server's key must give the same sign.
        SortedMap<String, String> signed = new TreeMap<>();
        signed.put("appid", sent[0].appId);
        signed.put("partnerid", sent[0].partnerId);
        signed.put("prepayid", sent[0].prepayId);
        signed.put("package", sent[0].packageValue);
        signed.put("noncestr", sent[0].nonceStr);
        signed.put("timestamp", sent[0].timeStamp);
        // signed by the server under its merchant key, which the app never holds
        assertEquals(WeChatHelper.createSign(signed, BackendServer.PAY_KEY), sent[0].sign);

        // paid: WeChat's answer opens the payment result, which reloads the user
        backend.markPaid(order.get("order_id").getAsInt());
        // markPaid sets order_state 1 and credits the order's music_coin only when the order has
        // buyinfo; a pay code of 0 for a recharge then updates the coin screen, still open
        // beneath, to 68.
        open(PayResultActivity.class, new Intent().putExtra("args_pay_type", "recharge_pay").putExtra("args_pay_code", 0));
        waitFor(() -> "68".equals(text(screen.getWindow().getDecorView(), R.id.tv_coin)));
        assertEquals("68", text(screen.getWindow().getDecorView(), R.id.tv_coin));
    }

    @Test
    public void scholarshipRecordsListByType() throws Exception {
        backend();
        signIn(1);
        GiveCoinActivity screen = open(GiveCoinActivity.class, new Intent());
        // Seeded user 1 holds 20 in scholarship coins.
        assertEquals("20", text(screen.getWindow().getDecorView(), R.id.tv_give_coin_num));
        // Page 0 lists income and page 1 spending, each loaded on its own; each holds exactly one
        // record, +30 and -10.
        RecyclerView income = rows(screen, R.id.vp_give_coin, 0, R.id.recycle);
        RecyclerView spent = rows(screen, R.id.vp_give_coin, 1, R.id.recycle);
        assertEquals(1, income.getChildCount());
        assertEquals("签到奖励", text(income.getChildAt(0), R.id.item_title));
        assertEquals("+30", text(income.getChildAt(0), R.id.item_price));
        assertEquals(1, spent.getChildCount());
        assertEquals("-10", text(spent.getChildAt(0), R.id.item_price));

        screen.findViewById(R.id.tv_give_coin_task).performClick();
        // Runs the queued commit so the task dialog fragment exists and shows before it is looked
        // up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("GiveCoinTaskDialogFragment")).getDialog().isShowing());
    }

    @Test
    public void theSubAccountListsTheUsersSettlements() throws Exception {
        backend();
        signIn(1);
        SubAccountDetailsActivity screen = open(SubAccountDetailsActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Exactly two settlements are expected: the first settled, the second pending.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("古典音乐入门", text(list.getChildAt(0), R.id.item_title));
        assertEquals("已结算", text(list.getChildAt(0), R.id.item_type));
        assertEquals("待结算", text(list.getChildAt(1), R.id.item_type));
    }

    @Test
    public void theSignUpRulesLinkOpensTheRulesAndSignUpGoesToTheFormWithTheUid() throws Exception {
        backend();
        signIn(1);
        // A bare activity hosts the navigation so that the intent CourseNavigator starts can be
        // read from its shadow.
        Activity host = Robolectric.setupActivity(Activity.class);
        CourseNavigator.navigate(host, 1, "http://h5.app.example/signRule");
        Activity screen = open(DisplayRuleActivity.class, shadowOf(host).getNextStartedActivity());
        // Selecting the sign tab makes the sign layout visible, which the next line checks.
        screen.findViewById(R.id.tv_tab_sign).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sign_layout).getVisibility());
        // The sign-up button starts a screen whose args_url is the form address with the signed-in
        // uid 1 appended as a query parameter.
        screen.findViewById(R.id.bt_sign).performClick();
        assertEquals("http://portal.example/signInfo?uid=1",
                shadowOf(screen).getNextStartedActivity().getStringExtra("args_url"));
    }
}
