/*
 * Robolectric tests for the membership screens: joining through the introduction and registration
 * form, exchanging welfare items for points, being refused, and the gift list's expiry label. Each
 * test checks the UI against the backend's users, mvip_members and orders tables. signedIn() seeds
 * the uid and that user's info from the backend and clears router_tag. dialogView() waits for a
 * tagged DialogFragment to have a view. exchange() opens a welfare item, fills its exchange sheet
 * and submits it, leaving the callers to check the outcome.
 */
package com.milara.bmfclubapp.ui;

import static com.milara.bmfclubapp.TestSupport.backend;
import static com.milara.bmfclubapp.TestSupport.openNext;
import static com.milara.bmfclubapp.TestSupport.text;
import static com.milara.bmfclubapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.TestSupport;
import com.milara.bmfclubapp.data.bean.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.network.ApiClient;
import app.network.PreferenceHelper;
import backend.BackendServer;
import cache.UserCache;

@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    /** The stand-in with the user signed in (1 is no member, 2 a member with 300 points). */
    private static BackendServer signedIn(int uid) throws Exception {
        BackendServer server = backend();
        PreferenceHelper.putInt("user_id", uid);
        UserCache.put("user_id", Integer.class, uid);
        UserCache.put("user_info", UserInfoBean.class, TestSupport.await(ApiClient.service.getUserInfo(uid)).getData());
        // router_tag is set to null so each test starts with no cached value for it.
        UserCache.put("router_tag", Integer.class, null);
        return server;
    }

    /** The text of the app's last toast (the app's toasts carry it in their view). */
    private static String toast() {
        // Scans every shown toast and keeps the text of the last one whose view is a TextView; the
        // result is null before any such toast, which the equals-based waits tolerate.
        String text = null;
        for (Toast shown : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            text = shown.getView() instanceof TextView ? ((TextView) shown.getView()).getText().toString() : text;
        }
        return text;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View dialogView(FragmentActivity screen, String tag) throws Exception {
        // The poll ends only when the fragment exists and its view is created, so requireView does
        // not throw.
        DialogFragment[] dialog = new DialogFragment[1];
        waitFor(() -> (dialog[0] = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && dialog[0].getView() != null);
        return dialog[0].requireView();
    }

    @Test
    public void aNonMemberJoinsThroughTheIntroductionAndSeesTheMemberCentre() throws Exception {
        BackendServer server = signedIn(1);
        MVipInfoActivity centre = TestSupport.open(MVipInfoActivity.class, new Intent());
        // A non-member's points line reads "未开通" before joining.
        assertEquals("未开通", text(centre, R.id.points_tv));
        centre.findViewById(R.id.points_rule).performClick();
        dialogView(centre, "MVipDialogFragment").findViewById(R.id.iv_get_vip).performClick();

        MVipIntroductionActivity intro = openNext(centre, MVipIntroductionActivity.class);
        intro.findViewById(R.id.register_button).performClick();
        MVipRegisterActivity form = openNext(intro, MVipRegisterActivity.class);
        form.findViewById(R.id.birthday_text_view).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button is pressed without choosing a date, so the asserted date is the one
        // the picker opened with.
        idle();
        assertEquals("1991-11-11", text(form, R.id.birthday_text_view));
        // Five answer buttons are clicked, then submit is pressed with the name still empty.
        for (int id : new int[]{R.id.answer1_button_5_1, R.id.answer2_button_5_2, R.id.answer3_button_5_3,
                R.id.answer1_button_5_4, R.id.answer2_button_5_5}) {
            form.findViewById(id).performClick();
        }
        form.findViewById(R.id.submit_button).performClick();
        assertEquals("请填写姓名", toast());
        // The refused submit left music_vip at 0 on user 1's row.
        assertEquals(0, server.find("users", "uid", "1").get("music_vip").getAsInt());

        ((EditText) form.findViewById(R.id.name_edit)).setText("张乐");
        form.findViewById(R.id.submit_button).performClick();
        // A successful submit opens a fresh MVipInfoActivity whose points text loads
        // asynchronously, hence the wait on its prefix.
        MVipInfoActivity member = openNext(form, MVipInfoActivity.class);
        assertEquals("恭喜成为音乐之友会员", toast());
        waitFor(() -> text(member, R.id.points_tv).startsWith("剩余积分"));
        assertEquals("剩余积分：0", text(member, R.id.points_tv));
        assertEquals("V1", text(member, R.id.rank_text_view));
        assertEquals("V2", text(member, R.id.next_rank_text_view));
        // The name typed into the form is stored as the member's nick_name.
        assertEquals("张乐", server.find("mvip_members", "uid", "1").get("nick_name").getAsString());
    }

    /** Opens the welfare item and exchanges it, giving a mobile and an address. */
    private static MVipWelfareInfoActivity exchange(int welfareId) throws Exception {
        // args_data carries the welfare id; the action button is polled until the item has loaded.
        MVipWelfareInfoActivity info = TestSupport.open(MVipWelfareInfoActivity.class, new Intent().putExtra("args_data", welfareId));
        waitFor(() -> info.findViewById(R.id.action_button).isEnabled());
        info.findViewById(R.id.action_button).performClick();
        View sheet = dialogView(info, "MVipWelfareExchangeBottomSheet");
        // The sheet's title is filled asynchronously, so the mobile and address are typed only
        // after it appears.
        waitFor(() -> ((TextView) sheet.findViewById(R.id.tv_title)).length() > 0);
        ((EditText) sheet.findViewById(R.id.et_mobile)).setText("13800000002");
        ((EditText) sheet.findViewById(R.id.et_address)).setText("北京市东城区1号");
        sheet.findViewById(R.id.btn_buy).performClick();
        return info;
    }

    @Test
    public void aWelfareItemExchangedForPointsShowsInTheExchangeHistory() throws Exception {
        BackendServer server = signedIn(2);
        MVipWelfareInfoActivity info = exchange(2);
        PayResultActivity result = openNext(info, PayResultActivity.class);
        assertEquals("购买成功", text(result, R.id.tv_title));
        // User 2 starts with 300 points, so 100 left means item 2 cost 200.
        assertEquals(100, server.find("users", "uid", "2").get("music_points").getAsInt());
        waitFor(() -> "已兑换".contentEquals(((TextView) info.findViewById(R.id.action_button)).getText()));
        assertEquals("已兑换", text(info, R.id.action_button));
        assertFalse(info.findViewById(R.id.action_button).isEnabled());

        MVipWelfareGetListActivity history = TestSupport.open(MVipWelfareGetListActivity.class, new Intent());
        RecyclerView list = history.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals(1, list.getChildCount());
        assertEquals("会员音乐会门票", ((TextView) list.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
        assertEquals("等待快递", ((TextView) list.getChildAt(0).findViewById(R.id.item_state)).getText().toString());

        // taken at the venue instead, and not yet collected
        server.find("orders", "welfare_id", "2").addProperty("send_type", 2);
        RecyclerView pickup = TestSupport.open(MVipWelfareGetListActivity.class, new Intent()).findViewById(R.id.recycler_view);
        waitFor(() -> pickup.getChildCount() > 0);
        assertEquals("现场领取", ((TextView) pickup.getChildAt(0).findViewById(R.id.item_state)).getText().toString());
    }

    @Test
    public void anExchangeBeyondThePointsIsRefused() throws Exception {
        BackendServer server = signedIn(2);
        exchange(3);
        // Item 3 is refused with a toast; the points stay 300 and no order is written.
        waitFor(() -> "积分不足".equals(toast()));
        assertEquals("积分不足", toast());
        assertEquals(300, server.find("users", "uid", "2").get("music_points").getAsInt());
        assertEquals(0, server.table("orders").size());
    }

    @Test
    public void aNonMemberIsAskedToJoinBeforeExchanging() throws Exception {
        BackendServer server = signedIn(1);
        MVipWelfareInfoActivity info = TestSupport.open(MVipWelfareInfoActivity.class, new Intent().putExtra("args_data", 2));
        waitFor(() -> info.findViewById(R.id.action_button).isEnabled());
        info.findViewById(R.id.action_button).performClick();
        idle();
        // For a non-member the exchange sheet never appears; a CustomDialogFragment is shown
        // instead, and dialogView only waits for it to exist.
        assertEquals(null, info.getSupportFragmentManager().findFragmentByTag("MVipWelfareExchangeBottomSheet"));
        dialogView(info, "CustomDialogFragment");
        assertEquals(0, server.table("orders").size());
    }

    @Test
    public void theGiftListLabelsExpiredGifts() throws Exception {
        signedIn(2);
        MVipWelfareListActivity gifts = TestSupport.open(MVipWelfareListActivity.class, new Intent());
        RecyclerView list = gifts.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 3);
        // The first gift's state label is hidden, while the third is shown and reads 已过期.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.item_state).getVisibility());
        TextView expired = list.getChildAt(2).findViewById(R.id.item_state);
        assertEquals(View.VISIBLE, expired.getVisibility());
        assertEquals("已过期", expired.getText().toString());
    }
}
