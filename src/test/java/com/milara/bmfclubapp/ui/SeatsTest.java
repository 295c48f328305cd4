/*
 * Walks the event ticket flow through its screens: the event page, the WebView seat map, the
 * confirm page with viewer and postal details, the order page with its countdown, then payment,
 * the result page and the order and ticket lists. chooseSeats feeds the seat map's JavaScript
 * bridge with seat rows read from the backend and stores the selection and confirm screens in
 * fields. The later helpers and assertions use those fields. Each step follows the screen the
 * previous one started through openNext. asOnADevice reroutes the seat screens' broadcast
 * receivers so a completed payment reaches each screen with its own context.
 */
package com.milara.bmfclubapp.ui;

import static com.milara.bmfclubapp.TestSupport.backend;
import static com.milara.bmfclubapp.TestSupport.openNext;
import static com.milara.bmfclubapp.TestSupport.text;
import static com.milara.bmfclubapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.TestSupport;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.ui.address.UserAddressAddActivity;
import com.milara.bmfclubapp.ui.address.UserAddressListActivity;
import com.milara.bmfclubapp.ui.seat.SeatConfirmActivity;
import com.milara.bmfclubapp.ui.seat.SeatOrderActivity;
import com.milara.bmfclubapp.ui.seat.SeatSelectionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.Arrays;

import app.network.ApiClient;
import app.network.PreferenceHelper;
import backend.BackendServer;
import cache.UserCache;

@RunWith(RobolectricTestRunner.class)
public class SeatsTest {
    /**
     * An ID number the confirm page accepts; every valid viewer in these tests uses it.
     */
    private static final String ID_NUMBER = "110101199003070011";

    /**
     * A fresh backend for each test; its tables, such as seats, orders and user_addresses, show
     * what the screens sent.
     */
    private BackendServer server;
    /**
     * selection and confirm are set only by chooseSeats, so viewer, order and the tests' lookups
     * must run after it.
     */
    private SeatSelectionActivity selection;
    private SeatConfirmActivity confirm;

    /** The stand-in with user 1 signed in, as after a WeChat login. */
    @Before
    public void signIn() throws Exception {
        // The backend starts before the lookup of user 1 below. Preferences and UserCache both get
        // the id, so code reading either sees the same user.
        server = backend();
        PreferenceHelper.putInt("user_id", 1);
        UserCache.put("user_id", Integer.class, 1);
        UserCache.put("user_info", UserInfoBean.class, TestSupport.await(ApiClient.service.getUserInfo(1)).getData());
    }

    private static String toast() {
        // Takes the text of the last toast shown in the application. With no toast, get(-1)
        // throws.
        java.util.List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        return ((TextView) shown.get(shown.size() - 1).getView()).getText().toString();
    }

    /** Event 3's seat map: the page hands the app's bridge the seats tapped (as its script does), then 确定. */
    private void chooseSeats(String... seatIds) throws Exception {
        ActivityInfoActivity info = TestSupport.open(ActivityInfoActivity.class, new Intent().putExtra("activity_id", 3));
        // The order button is enabled only once event 3 has loaded.
        waitFor(() -> info.findViewById(R.id.order_button).isEnabled());
        info.findViewById(R.id.order_button).performClick();
        selection = openNext(info, SeatSelectionActivity.class);
        // The WebView is the first child of web_container's first child, so a change to that
        // nesting breaks this cast.
        WebView page = (WebView) ((ViewGroup) ((ViewGroup) selection.findViewById(R.id.web_container)).getChildAt(0)).getChildAt(0);
        // The map's URL carries the signed-in uid 1 and event 3.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/buySeat?uid=1&contentActivity=3"));
        JsonArray chosen = new JsonArray();
        // Collects the seat rows of event 3 whose seat_id was asked for, as JSON objects, in the
        // form the page's script would send.
        for (JsonElement seat : server.where("seats", "act_id", "3")) {
            if (Arrays.asList(seatIds).contains(seat.getAsJsonObject().get("seat_id").getAsString())) {
                chosen.add(seat);
            }
        }
        ((SeatSelectionActivity.JsBridge) shadowOf(page).getJavascriptInterface("android")).getSelectedSeatList(chosen.toString());
        selection.findViewById(R.id.confirm_btn).performClick();
        confirm = openNext(selection, SeatConfirmActivity.class);
    }

    private void viewer(int row, String name, String idNumber) {
        // getChildAt takes a laid-out child index, not an adapter position; it matches here
        // because the viewer rows all fit on screen.
        View view = ((RecyclerView) confirm.findViewById(R.id.rv_viewer_info)).getChildAt(row);
        ((EditText) view.findViewById(R.id.et_viewer_name)).setText(name);
        ((EditText) view.findViewById(R.id.et_viewer_id_card)).setText(idNumber);
    }

    /** One viewer for seat A1 or B1, then 提交订单: the order page. */
    private SeatOrderActivity order(String seatId) throws Exception {
        // Takes a single seat through the whole flow with one valid viewer, so the order page
        // opens for a one-ticket order.
        chooseSeats(seatId);
        viewer(0, "李四", ID_NUMBER);
        confirm.findViewById(R.id.tv_submit).performClick();
        return openNext(confirm, SeatOrderActivity.class);
    }

    @Test
    public void seatsChosenOnTheMapReachTheConfirmPage() throws Exception {
        chooseSeats("A1", "A2");
        // Two seats at 280 each give the 560.00 total on both the seat screen and the confirm
        // page.
        assertEquals("合计：560.00元", text(selection.findViewById(android.R.id.content), R.id.total_price));
        View page = confirm.findViewById(android.R.id.content);
        assertEquals("室内乐之夜", text(page, R.id.tv_act_name));
        assertEquals("x2", text(page, R.id.tv_ticket_count));
        assertEquals("合计：560.00元", text(page, R.id.tv_total_price));
        RecyclerView seats = confirm.findViewById(R.id.rv_seat_list);
        assertEquals("票档：280元 一层1排2座", text(seats.getChildAt(1), R.id.tv_price_seat));
        // The confirm page makes one viewer row for each chosen seat: two here.
        assertEquals(2, ((RecyclerView) confirm.findViewById(R.id.rv_viewer_info)).getChildCount());
    }

    @Test
    public void aViewerWithoutAValidIdNumberIsRefused() throws Exception {
        chooseSeats("A1", "A2");
        viewer(0, "李四", ID_NUMBER);
        viewer(1, "王五", "12345");
        confirm.findViewById(R.id.tv_submit).performClick();
        // The second viewer's number fails the check; the toast names the viewer by position,
        // counting from 1.
        assertEquals("观看人2 证件号填写有误", toast());
        idle();
        // Idling lets any posted navigation run, so a null here shows the refusal kept the page in
        // place.
        assertNull(shadowOf(confirm).getNextStartedActivity());

        viewer(1, "王五", "11010119900307002X");
        confirm.findViewById(R.id.tv_submit).performClick();
        SeatOrderActivity order = openNext(confirm, SeatOrderActivity.class);
        // After viewer 2 gets a valid number, the order page shows two tickets at 280.00.
        assertEquals("票档：¥280.00x2 ", text(order.findViewById(android.R.id.content), R.id.ticket_info));
    }

    @Test
    public void postNeedsAnAddressPickedFromTheListOrAddedWithARegion() throws Exception {
        chooseSeats("A1");
        viewer(0, "李四", ID_NUMBER);
        // The postal tab shows the address block; submitting before an address is chosen is
        // refused with a toast.
        confirm.findViewById(R.id.tv_tab_post).performClick();
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.layout_address).getVisibility());
        confirm.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择收件地址", toast());

        confirm.findViewById(R.id.layout_address).performClick();
        // peek leaves the Intent queued for openNext, and the saved Intent is used later to hand
        // the list's result back to confirm.
        Intent pick = shadowOf(confirm).peekNextStartedActivityForResult().intent;
        UserAddressListActivity list = openNext(confirm, UserAddressListActivity.class);
        RecyclerView addresses = list.findViewById(R.id.af_address_list);
        waitFor(() -> addresses.getChildCount() == 1);
        assertEquals("张三", text(addresses.getChildAt(0), R.id.address_recipient));

        // a long press asks to delete, and only that: the list stays open
        press(addresses.getChildAt(0), 1000);
        DialogFragment ask = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("LocationDialog");
        assertFalse(list.isFinishing());
        ask.requireView().findViewById(R.id.btn_dialog_confirm).performClick();
        // Confirming the dialog deletes the one saved address on the backend.
        waitFor(() -> server.table("user_addresses").size() == 0);

        list.findViewById(R.id.af_address_add_btn).performClick();
        // Kept so the add screen's result can be given back to the list, which Robolectric does
        // not do itself.
        Intent adding = shadowOf(list).peekNextStartedActivityForResult().intent;
        UserAddressAddActivity add = openNext(list, UserAddressAddActivity.class);
        ((EditText) add.findViewById(R.id.address_edit_name_tv)).setText("李四");
        ((EditText) add.findViewById(R.id.address_edit_phone_tv)).setText("13900000000");
        ((EditText) add.findViewById(R.id.address_edit_detail_tv)).setText("体育西路2号");
        add.findViewById(R.id.address_edit_region_layout).performClick();
        for (String region : new String[]{"广东省", "广州市", "天河区"}) {
            // The lambda can only capture an effectively final local, so a one-slot array carries
            // the found sheet out of it.
            DialogFragment[] sheet = new DialogFragment[1];
            // The sheet is looked up again on each pass, and each level must show a single entry
            // with the expected name before it is tapped.
            waitFor(() -> (sheet[0] = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("RegionSelectorBottomSheet")) != null
                    && ((RecyclerView) sheet[0].requireView().findViewById(R.id.recycler)).getChildCount() == 1
                    && region.equals(text(sheet[0].requireView(), R.id.name)));
            ((RecyclerView) sheet[0].requireView().findViewById(R.id.recycler)).getChildAt(0).performClick();
        }
        // The three chosen levels are joined with spaces into the region field.
        assertEquals("广东省 广州市 天河区", text(add.findViewById(android.R.id.content), R.id.address_edit_region_tv));
        add.findViewById(R.id.address_edit_save_tv).performClick();
        waitFor(add::isFinishing);
        // Saving finishes the add screen with RESULT_OK once the backend accepts it.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // Delivering the result makes the list reload, which then shows only the new address.
        shadowOf(list).receiveResult(adding, Activity.RESULT_OK, null);
        waitFor(() -> addresses.getChildCount() == 1 && "李四".equals(text(addresses.getChildAt(0), R.id.address_recipient)));
        addresses.getChildAt(0).performClick();
        ShadowActivity picked = shadowOf(list);
        // The list finished with the tapped address as its result; that result is passed to
        // confirm under the Intent saved earlier.
        shadowOf(confirm).receiveResult(pick, picked.getResultCode(), picked.getResultIntent());
        assertEquals("李四 13900000000", text(confirm.findViewById(android.R.id.content), R.id.tv_consignee_name_mobile));
        assertEquals("广东省 广州市 天河区 体育西路2号", text(confirm.findViewById(android.R.id.content), R.id.tv_address_detail));

        confirm.findViewById(R.id.tv_submit).performClick();
        SeatOrderActivity order = openNext(confirm, SeatOrderActivity.class);
        // The single seat costs 280 and the total is 290, so posting adds 10. The address is
        // joined in the order recipient, phone, region, detail.
        assertEquals("微信支付¥290.00", text(order.findViewById(android.R.id.content), R.id.pay_btn));
        assertEquals("李四 13900000000 广东省 广州市 天河区 体育西路2号", text(order.findViewById(android.R.id.content), R.id.address));
        order.findViewById(R.id.pay_btn).performClick();
        waitFor(() -> server.table("orders").size() == 1);
        // Paying writes exactly one order, with total_fee 290.
        assertEquals(290, server.table("orders").get(0).getAsJsonObject().get("total_fee").getAsInt());
    }

    @Test
    public void theOrderPageCountsDownAndCancellingCancelsTheOrder() throws Exception {
        SeatOrderActivity order = order("A1");
        View page = order.findViewById(android.R.id.content);
        // Idling runs the first countdown tick, which shows the full five minutes.
        idle();
        assertEquals("05:00", text(page, R.id.minute) + ":" + text(page, R.id.second));
        // One second of looper time moves the countdown down by one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("04:59", text(page, R.id.minute) + ":" + text(page, R.id.second));

        order.findViewById(R.id.pay_btn).performClick();
        JsonObject seat = server.find("seats", "seat_id", "A1");
        // Paying ties seat A1 to a new order, found through the order_id written on the seat.
        // Polling reads the same JSON objects, so the backend must update its rows in place for
        // these waits to end.
        waitFor(() -> seat.has("order_id"));
        JsonObject placed = server.find("orders", "order_id", seat.get("order_id").getAsString());
        assertEquals(0, placed.get("order_state").getAsInt());

        // Going back opens a dialog warning that the seats will be given up.
        order.onBackPressed();
        idle();
        DialogFragment ask = (DialogFragment) order.getSupportFragmentManager().findFragmentByTag("LocationDialog");
        assertEquals("返回将自动放弃座位", text(ask.requireView(), R.id.tv_dialog_message));
        ask.requireView().findViewById(R.id.btn_dialog_confirm).performClick();
        // Confirming sets the order's state to -1, removes order_id from the seat and finishes the
        // order page.
        waitFor(() -> placed.get("order_state").getAsInt() == -1);
        assertEquals(-1, placed.get("order_state").getAsInt());
        assertFalse(seat.has("order_id"));
        assertTrue(order.isFinishing());
    }

    @Test
    public void aFreeOrderCompletesToThePayResultAndListsUnderEventOrders() throws Exception {
        SeatOrderActivity order = order("B1");
        // Seat B1 is free, so the pay button shows 0.00.
        assertEquals("微信支付¥0.00", text(order.findViewById(android.R.id.content), R.id.pay_btn));
        order.findViewById(R.id.pay_btn).performClick();

        // The receivers must be rerouted before the payment outcome is broadcast, or each would
        // get the sender's context.
        asOnADevice(selection, confirm, order);
        PayResultActivity result = openNext(order, PayResultActivity.class);
        assertEquals("预定成功", text(result.findViewById(android.R.id.content), R.id.tv_title));
        idle();
        // Idling lets the three seat screens finish after the result page opens.
        assertTrue(selection.isFinishing() && confirm.isFinishing() && order.isFinishing());

        ActivityOrderActivity orders = TestSupport.open(ActivityOrderActivity.class, new Intent());
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() > 0);
        // The event-order list shows one order, for one ticket, for event 3.
        assertEquals(1, list.getChildCount());
        assertEquals("室内乐之夜", text(list.getChildAt(0), R.id.tv_order_item_name));
        assertEquals("票数：*1", text(list.getChildAt(0), R.id.tv_order_step2));

        // the order opens its tickets
        list.getChildAt(0).performClick();
        TicketListActivity tickets = openNext(orders, TicketListActivity.class);
        RecyclerView ticketList = tickets.findViewById(R.id.ticket_recycler);
        waitFor(() -> ticketList.getChildCount() > 0);
        // The order's one ticket is listed at price 0, numbered 1.
        assertEquals("¥0 第1张", text(ticketList.getChildAt(0), R.id.ticket_name));
    }

    /**
     * Android hands a receiver the context it was registered on (the seat screen, which the seat screens'
     * receivers cast back to Activity); Robolectric hands it the sender's. This hands each its own screen.
     */
    private static void asOnADevice(Activity... screens) {
        // Only receivers whose enclosing class is one of the given screens are swapped, so
        // receivers declared elsewhere keep their context.
        for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            BroadcastReceiver receiver = registered.broadcastReceiver;
            for (Activity screen : screens) {
                if (receiver.getClass().getEnclosingClass() == screen.getClass()) {
                    // The wrapper puts the original receiver back on its first delivery, so the
                    // rerouting lasts for one broadcast.
                    registered.broadcastReceiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            registered.broadcastReceiver = receiver;
                            // The screen, not the delivered context, is passed on, so a receiver
                            // that casts its context to its Activity gets the right one.
                            receiver.onReceive(screen, intent);
                        }
                    };
                }
            }
        }
    }

    /** A finger held on the view for the time given, then lifted. */
    private static void press(View view, long ms) {
        // MotionEvent.obtain takes the down time, event time, action, x, y and meta state; both
        // events share the down time, and the up comes ms later.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Holding the looper for ms lets the view's long-press check fire before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + ms, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    private static void idle() {
        // Runs every task already due on the main looper, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
