/*
 * Exercises account screens against BackendServer through TestSupport: binding and changing a
 * phone number, picking a nation code, changing the nickname, logging out, the update dialog, the
 * about link and feedback. Most tests first call signIn, which writes the uid to PreferenceHelper
 * and UserCache and caches the server's user, so screens start in a signed-in state. Server
 * replies arrive asynchronously, so the tests poll with waitFor on toasts, finishing screens or
 * backend rows. SMS codes are read from the backend's "sms" table, not from the screen.
 */
package com.milara.bmfclubapp.ui;

import static com.milara.bmfclubapp.TestSupport.backend;
import static com.milara.bmfclubapp.TestSupport.open;
import static com.milara.bmfclubapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.TestSupport;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.ui.mobile.ChangeMobileStep1Activity;
import com.milara.bmfclubapp.ui.mobile.ChangeMobileStep2Activity;
import com.milara.bmfclubapp.ui.mobile.MobileBindActivity;
import com.milara.bmfclubapp.ui.mobile.NationSelectionActivity;
import com.milara.bmfclubapp.widget.SideBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.network.ApiClient;
import app.network.PreferenceHelper;
import backend.BackendServer;
import cache.UserCache;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** Stores the user as the sign-in does: the uid in prefs and cache, the user from the server. */
    private static void signIn(int uid) throws Exception {
        PreferenceHelper.putInt("user_id", uid);
        UserCache.put("user_id", Integer.class, uid);
        // TestSupport.await blocks on the call, so the cached user is the server's record for uid
        // before any screen opens.
        UserCache.put("user_info", UserInfoBean.class, TestSupport.await(ApiClient.service.getUserInfo(uid)).getData());
    }

    /** The text of the last toast the app showed (its toasts carry their text in their view). */
    private static String toast() {
        // Scans from the newest toast back and returns the first one whose view is a TextView;
        // null means none matched.
        java.util.List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).getView() instanceof TextView) {
                return ((TextView) shown.get(i).getView()).getText().toString();
            }
        }
        return null;
    }

    /**
     * Sets the field's text directly on the EditText with the given id.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String smsCode(BackendServer backend, String mobile) throws Exception {
        // The code is sent asynchronously, so this polls until the backend holds an sms row for
        // the number, then reads that row's code field as a string.
        waitFor(() -> backend.find("sms", "mobile", mobile) != null);
        return backend.find("sms", "mobile", mobile).get("code").getAsString();
    }

    @Test
    public void bindingAPhoneTakesOnlyTheCodeSentToIt() throws Exception {
        BackendServer backend = backend();
        signIn(3);
        MobileBindActivity screen = open(MobileBindActivity.class, new Intent().putExtra("nav_back_is_back", true));
        type(screen, R.id.et_account, "13900000002");
        screen.findViewById(R.id.btn_code).performClick();
        String code = smsCode(backend, "13900000002");

        // A code that was not sent must be rejected with the error toast, and the cached mobile of
        // user 3 must stay empty.
        type(screen, R.id.et_code, "12345");
        screen.findViewById(R.id.btn_bind).performClick();
        waitFor(() -> "验证码错误".equals(toast()));
        assertEquals("验证码错误", toast());
        assertEquals("", UserCache.get("user_info", UserInfoBean.class).getMobile());

        // With the code the backend actually sent, binding succeeds, the screen finishes and the
        // cached user carries the new number.
        type(screen, R.id.et_code, code);
        screen.findViewById(R.id.btn_bind).performClick();
        waitFor(screen::isFinishing);
        assertEquals("13900000002", UserCache.get("user_info", UserInfoBean.class).getMobile());
    }

    @Test
    public void aForeignNumberOfTenDigitsGetsItsCode() throws Exception {
        BackendServer backend = backend();
        signIn(3);
        MobileBindActivity screen = open(MobileBindActivity.class, new Intent());
        screen.findViewById(R.id.tv_code).performClick();
        // Tapping the code label starts the nation picker; receiveResult feeds "+81" back as that
        // screen's result without running the picker itself.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("KEY_NATION_CODE", "+81"));
        type(screen, R.id.et_account, "9012345678");
        screen.findViewById(R.id.btn_code).performClick();
        // The sms row is keyed by the nation code joined to the number, "+81" + "9012345678", so
        // the ten-digit number is accepted and gets a 6-character code.
        assertEquals(6, smsCode(backend, "+819012345678").length());
    }

    @Test
    public void theNationPickerJumpsByLetterAndReturnsTheCode() {
        NationSelectionActivity screen = open(NationSelectionActivity.class, new Intent());
        SideBar sideBar = screen.findViewById(R.id.side_bar);
        // 18.5 letter heights down is the middle of the slot at index 18 of SideBar.LETTERS, clear
        // of both slot edges.
        float y = sideBar.getHeight() * 18.5f / SideBar.LETTERS.length; // "R"
        // An ACTION_DOWN at x 5 inside the bar selects the letter; the idle lets the list scroll
        // to its group.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // After the jump, the first visible row is the header of the chosen letter's group.
        assertEquals("R", ((TextView) list.getChildAt(0).findViewById(R.id.tv_header)).getText().toString());

        // The row below the header is the group's first nation; clicking it puts its code into the
        // screen's result intent.
        View row = list.getChildAt(1);
        assertEquals("日本", ((TextView) row.findViewById(R.id.tv_nation)).getText().toString());
        row.performClick();
        assertEquals("+81", shadowOf(screen).getResultIntent().getStringExtra("KEY_NATION_CODE"));
    }

    @Test
    public void changingTheNumberUnbindsTheOldOneWithItsCode() throws Exception {
        BackendServer backend = backend();
        signIn(1);
        ChangeMobileStep1Activity step1 = open(ChangeMobileStep1Activity.class, new Intent());
        // Step 1 masks user 1's number, showing only its first three and last two digits.
        assertEquals("138******01", ((TextView) step1.findViewById(R.id.tv_mobile)).getText().toString());
        step1.findViewById(R.id.btn_sms_code).performClick();
        // Clicking sends a code to the old number; step 1 finishes and the intent it started opens
        // step 2.
        waitFor(step1::isFinishing);

        ChangeMobileStep2Activity step2 = open(ChangeMobileStep2Activity.class, shadowOf(step1).getNextStartedActivity());
        // Only the code is typed and no button is pressed, so step 2 must act on input alone. It
        // unbinds the old number, clears the cached mobile and starts the next screen with
        // args_title 1.
        type(step2, R.id.sms_code, smsCode(backend, "13800000001"));
        waitFor(step2::isFinishing);
        assertEquals("", UserCache.get("user_info", UserInfoBean.class).getMobile());
        assertEquals(1, shadowOf(step2).getNextStartedActivity().getIntExtra("args_title", 0));
    }

    @Test
    public void changingTheNicknameStoresTheServersUser() throws Exception {
        BackendServer backend = backend();
        signIn(1);
        ChangeNickActivity screen = open(ChangeNickActivity.class, new Intent());
        EditText nick = screen.findViewById(R.id.edit);
        // The hint shows the current nickname from the cached user.
        assertEquals("乐迷一号", nick.getHint().toString());
        nick.setText("小提琴手");
        // Saving goes through the toolbar's save menu item. The result is then checked in three
        // places: the toast, the cached user and the backend's users row.
        screen.toolbar.getMenu().performIdentifierAction(R.id.save, 0);
        waitFor(screen::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("小提琴手", UserCache.get("user_info", UserInfoBean.class).getNickName());
        assertEquals("小提琴手", backend.find("users", "uid", "1").get("nick_name").getAsString());
    }

    @Test
    public void logoutClearsTheStoredUser() throws Exception {
        backend();
        signIn(1);
        SettingsActivity screen = open(SettingsActivity.class, new Intent());
        assertEquals("138******01", ((TextView) screen.findViewById(R.id.tv_mobile)).getText().toString());
        screen.findViewById(R.id.tv_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The idle commits the dialog's transaction, so it can be found by its tag.
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("LogoutDialog");
        dialog.getView().findViewById(R.id.btn_dialog_confirm).performClick();

        // After logout the stored uid reads 0, not the -1 default, so the key is written as 0
        // rather than removed.
        assertEquals(0, PreferenceHelper.getInt("user_id", -1));
        assertEquals(0, UserCache.getUserId());
        assertNull(UserCache.get("user_info", UserInfoBean.class));
        // The screen is already finishing right after the confirm click, with no waitFor.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aNewerBuildIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        BackendServer backend = backend();
        // Raising the first app_version row's build to 131 makes the server report the newer build
        // the test name refers to.
        backend.table("app_version").get(0).getAsJsonObject().addProperty("build", 131);
        signIn(1);
        SettingsActivity screen = open(SettingsActivity.class, new Intent());
        // The update check runs when SettingsActivity opens. The test waits until the dialog
        // fragment is added, then idles so its view exists.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("FirDialogFragment") != null);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("FirDialogFragment");
        assertEquals("APP有更新", ((TextView) dialog.getView().findViewById(R.id.tv_dialog_title)).getText().toString());

        dialog.getView().findViewById(R.id.btn_dialog_confirm).performClick();
        // Confirming downloads the build; the test waits for a started activity and checks it
        // carries the APK package MIME type for the installer.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", shadowOf(screen).getNextStartedActivity().getType());
    }

    @Test
    public void aboutOpensTheAgreementInTheWebScreen() {
        AboutActivity about = open(AboutActivity.class, new Intent());
        about.findViewById(R.id.tv_use_agreement).performClick();
        WebActivity screen = open(WebActivity.class, shadowOf(about).getNextStartedActivity());
        // The WebView sits inside a frame that is the first child of myweb_parent, hence the two
        // getChildAt(0) steps.
        ViewGroup frame = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.myweb_parent)).getChildAt(0);
        assertEquals("http://club-h5.app.example/my/about/userServiceAgreement",
                shadowOf((WebView) frame.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void emptyFeedbackIsRefusedAndAFilledOneSent() throws Exception {
        BackendServer backend = backend();
        signIn(1);
        FeedbackActivity screen = open(FeedbackActivity.class, new Intent());
        // Empty content is refused on the screen itself: the toast is there at once and the screen
        // stays open.
        screen.findViewById(R.id.btn_feedback).performClick();
        assertEquals("请填写反馈内容~", toast());
        assertFalse(screen.isFinishing());

        type(screen, R.id.input_content, "希望多开室内乐课程");
        type(screen, R.id.input_contact, "13800000001");
        screen.findViewById(R.id.btn_feedback).performClick();
        waitFor(screen::isFinishing);
        assertEquals("感谢您的反馈~", toast());
        // The feedback table's first row holds the submitted content.
        assertEquals("希望多开室内乐课程", backend.table("feedback").get(0).getAsJsonObject().get("content").getAsString());
    }
}
