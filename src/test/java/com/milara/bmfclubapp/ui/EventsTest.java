/*
 * Robolectric UI tests that drive the events list, the event detail screen and ticket buying
 * against the in-process BackendServer from TestSupport.backend(). signedIn() seeds uid 1 into
 * PreferenceHelper and UserCache, along with the user info the backend returns for that uid.
 * openTiers() opens ActivityInfoActivity for one event, opens its booking sheet and keeps the
 * activity in the info field for later assertions. Tests check visible texts, the last toast and
 * the server's "orders" table. The cancelled-payment test builds a PayResp by hand and sends it
 * through MMessageActV2 so that WXPayEntryActivity handles it.
 */
package com.milara.bmfclubapp.ui;

import static com.milara.bmfclubapp.TestSupport.backend;
import static com.milara.bmfclubapp.TestSupport.openNext;
import static com.milara.bmfclubapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.TestSupport;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.network.ApiClient;
import app.network.PreferenceHelper;
import backend.BackendServer;
import cache.UserCache;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    /** The stand-in with user 1 (a bound mobile) signed in, as after a WeChat login. */
    private static BackendServer signedIn() throws Exception {
        // user_id goes into both PreferenceHelper and UserCache, and the cached user_info is the
        // backend's own getUserInfo(1) answer, awaited synchronously, so the cached profile
        // matches the server's row for uid 1.
        BackendServer server = backend();
        PreferenceHelper.putInt("user_id", 1);
        UserCache.put("user_id", Integer.class, 1);
        UserCache.put("user_info", UserInfoBean.class, TestSupport.await(ApiClient.service.getUserInfo(1)).getData());
        return server;
    }

    /**
     * Set by openTiers and read afterwards for the title and price and as the screen openNext
     * starts from; it stays null in tests that never call openTiers.
     */
    private ActivityInfoActivity info;

    private static TextView text(View root, int id) {
        return root.findViewById(id);
    }

    /** The text of the last toast (the app's toasts carry it in their view). */
    private static String toast() {
        // Reads the newest entry of the shown-toasts list and casts its view to TextView; with no
        // toast shown the get on index -1 throws.
        java.util.List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        return ((TextView) shown.get(shown.size() - 1).getView()).getText().toString();
    }

    /** Opens the event and taps its booking button: the ticket sheet with the event's tiers. */
    private RecyclerView openTiers(int actId) throws Exception {
        // The order button is polled until enabled, which happens once the event detail has
        // loaded, before the click opens the sheet.
        info = TestSupport.open(ActivityInfoActivity.class, new Intent().putExtra("activity_id", actId));
        waitFor(() -> info.findViewById(R.id.order_button).isEnabled());
        info.findViewById(R.id.order_button).performClick();
        // A one-element array lets the lambda store the fragment it finds, since a lambda may only
        // capture effectively final locals.
        Fragment[] sheet = new Fragment[1];
        // The wait ends only when the sheet is attached and its price list has at least one
        // laid-out row, so callers can read rows with getChildAt at once.
        waitFor(() -> (sheet[0] = info.getSupportFragmentManager().findFragmentByTag("ActivityBuyBottomSheet")) != null
                && ((RecyclerView) sheet[0].requireView().findViewById(R.id.priceRecyclerView)).getChildCount() > 0);
        return sheet[0].requireView().findViewById(R.id.priceRecyclerView);
    }

    /** A finger's tap, which a disabled view does not take as a click. */
    private static void tap(View view) {
        // DOWN and UP are sent at the same point 50 ms apart and the looper is then idled so any
        // posted click runs; unlike performClick this goes through onTouchEvent, where a disabled
        // view takes no click.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void theEventsTabPagesThroughTheStandInsEvents() throws Exception {
        // Called only to start the backend; the returned server is not needed here.
        backend();
        MainActivity main = TestSupport.open(MainActivity.class, new Intent());
        main.findViewById(R.id.navigation_activity).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView events = main.findViewById(R.id.recycler_view);
        waitFor(() -> events.findViewById(R.id.tv_activity_item_name) != null);
        assertEquals("新年音乐会", text(events, R.id.tv_activity_item_name).getText().toString());

        // scrolling to the end of the first page (15) brings the second
        waitFor(() -> {
            // Each poll re-scrolls to the current last item and idles 20 ms, because the item
            // count grows once the next page arrives; position 15 is the first row of page two.
            events.scrollToPosition(events.getAdapter().getItemCount() - 1);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            View last = events.getLayoutManager().findViewByPosition(15);
            return last != null && "周末音乐沙龙16".equals(text(last, R.id.tv_activity_item_name).getText().toString());
        });
        // findViewByPosition is used rather than getChildAt because a RecyclerView keeps only the
        // rows near the scroll position as children.
        assertEquals("周末音乐沙龙16", text(events.getLayoutManager().findViewByPosition(15), R.id.tv_activity_item_name).getText().toString());
    }

    @Test
    public void anEventShowsItsPriceAndItsTiers() throws Exception {
        signedIn();
        RecyclerView tiers = openTiers(1);
        assertEquals("新年音乐会", text(info.getWindow().getDecorView(), R.id.title_text).getText().toString());
        assertEquals("¥80", text(info.getWindow().getDecorView(), R.id.price_text).getText().toString());
        assertEquals(3, tiers.getChildCount());
        // Tier rows are plain TextViews showing the price, with two spaces and "(售完)" for a
        // sold-out tier or the remaining count such as "(余票5)" for a tier with stock left.
        assertEquals("180元", ((TextView) tiers.getChildAt(0)).getText().toString());
        assertEquals("380元  (售完)", ((TextView) tiers.getChildAt(1)).getText().toString());
        assertEquals("80元  (余票5)", ((TextView) tiers.getChildAt(2)).getText().toString());
    }

    @Test
    public void aSoldOutTierCannotBePicked() throws Exception {
        BackendServer server = signedIn();
        RecyclerView tiers = openTiers(1);
        View soldOut = tiers.getChildAt(1);
        // The sold-out row is disabled, so the real touch from tap() must leave it unselected.
        assertFalse(soldOut.isEnabled());
        tap(soldOut);
        assertFalse(soldOut.isSelected());

        View sheet = (View) tiers.getParent();
        // With no tier picked, buying must show a toast and write no order.
        sheet.findViewById(R.id.buyButton).performClick();
        assertEquals("请选择票档", toast());
        assertEquals(0, server.table("orders").size());
    }

    @Test
    public void buyingAFreeTierCompletesToThePayResultAndItsTickets() throws Exception {
        signedIn();
        // Event 2's first tier costs ¥0, and buying it leads straight to PayResultActivity with no
        // payment answer needed.
        RecyclerView tiers = openTiers(2);
        tap(tiers.getChildAt(0));
        ((View) tiers.getParent()).findViewById(R.id.buyButton).performClick();

        PayResultActivity result = openNext(info, PayResultActivity.class);
        assertEquals("预定成功", text(result.getWindow().getDecorView(), R.id.tv_title).getText().toString());
        result.findViewById(R.id.btn_ticket).performClick();

        TicketListActivity tickets = openNext(result, TicketListActivity.class);
        RecyclerView list = tickets.findViewById(R.id.ticket_recycler);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("青年乐手公开课", text(tickets.getWindow().getDecorView(), R.id.act_name_text).getText().toString());
        // The count reads ticket index over total, here 1 of 1, and the name gives the price and
        // the ticket's ordinal.
        assertEquals("1/1", text(list.getChildAt(0), R.id.ticket_count).getText().toString());
        assertEquals("¥0 第1张", text(list.getChildAt(0), R.id.ticket_name).getText().toString());
    }

    @Test
    public void aPaidTierStaysUnpaidWhenWeChatAnswersCancelled() throws Exception {
        BackendServer server = signedIn();
        RecyclerView tiers = openTiers(1);
        tap(tiers.getChildAt(0));
        ((View) tiers.getParent()).findViewById(R.id.buyButton).performClick();
        // The wait is on the server table rather than the UI: the paid tier's order is written
        // with total_fee 180, the first tier's price.
        waitFor(() -> server.table("orders").size() == 1);
        JsonObject order = server.table("orders").get(0).getAsJsonObject();
        assertEquals(180, order.get("total_fee").getAsInt());

        // WeChat (not rebuilt) answers the payment request: cancelled
        Application app = RuntimeEnvironment.getApplication();
        // Builds the answer the payment app would send back: PayResp fields packed into a Bundle,
        // the SDK token marking it a message, and extData an '&'-joined string ending in the order
        // id the backend assigned.
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.extData = "activity_pay&1&" + order.get("order_id").getAsInt();
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The target is this app's wxapi.WXPayEntryActivity, so MMessageActV2.send records a start
        // of that activity.
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.bundle = answer;
        MMessageActV2.send(app, args);
        // The recorded intent is built and set up as WXPayEntryActivity, so its response handling
        // runs with the cancelled result.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        PayResultActivity result = openNext(entry, PayResultActivity.class);
        assertEquals("预定失败", text(result.getWindow().getDecorView(), R.id.tv_title).getText().toString());
        assertEquals(View.GONE, result.findViewById(R.id.btn_ticket).getVisibility());
        // The order fetched before the answer still has order_state 0, and the result screen hides
        // the ticket button.
        assertEquals(0, order.get("order_state").getAsInt());
    }
}
