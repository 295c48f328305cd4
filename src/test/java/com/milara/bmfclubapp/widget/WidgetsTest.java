/*
 * Drives two custom buttons under Robolectric. OrdainButton takes its text and enabled state from
 * an ActivityBean parsed from JSON, and from the user_info entry in UserCache. SmsButton runs a
 * countdown that the main looper's fake clock advances. The cached user_info is shared state, so
 * the booking test clears it first and sets it back to null at the end.
 */
package com.milara.bmfclubapp.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;

import com.google.gson.Gson;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.data.bean.ActivityBean;
import com.milara.bmfclubapp.data.bean.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cache.UserCache;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * The buttons are built on a context themed with AppTheme rather than on the bare application.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    /**
     * In seconds, the unit the book_start_time and mbook_start_time values below are written in.
     */
    private final long now = System.currentTimeMillis() / 1000;

    /**
     * Gson reads this loose JSON with unquoted keys, so each case lists only the fields it needs.
     */
    private OrdainButton button(String activityJson) {
        OrdainButton button = new OrdainButton(context);
        button.setState(new Gson().fromJson(activityJson, ActivityBean.class));
        return button;
    }

    private static void assertShows(OrdainButton button, String text, boolean enabled) {
        assertEquals(text, button.getText().toString());
        // The expected text doubles as the failure message for the enabled check.
        assertEquals(text, enabled, button.isEnabled());
    }

    @Test
    public void bookingButtonFollowsTheActivityStateAndItsOpeningTime() {
        // Starts with no user info, so the cases up to the member case run as a non-member.
        UserCache.put("user_info", UserInfoBean.class, null);
        assertShows(button("{activity_state:2}"), "预订已满", false);
        assertShows(button("{activity_state:4}"), "已结束", false);
        // Opened a minute ago (now - 60) here, against opening in an hour (now + 3600) on the next
        // line.
        assertShows(button("{activity_state:3, book_start_time:" + (now - 60) + "}"), "已预订", true);
        // booked, but booking is not yet open: stays disabled
        assertShows(button("{activity_state:3, book_start_time:" + (now + 3600) + "}"), "已预订", false);
        assertShows(button("{activity_state:1, book_start_time:" + (now - 60) + ", sale_seat:1}"), "立即选座", true);
        assertShows(button("{activity_state:1, book_start_time:" + (now + 3600) + "}"), "等待预订", false);
        // Without member info, a member-only activity shows a disabled button even with no times
        // given.
        assertShows(button("{activity_state:1, music_only:1}"), "会员专享", false);

        // members book from the earlier member start time
        UserCache.put("user_info", UserInfoBean.class, new Gson().fromJson("{music_vip:1}", UserInfoBean.class));
        // The member start was a minute ago and the public start is an hour away, so a member can
        // book now.
        assertShows(button("{activity_state:1, music_only:1, mbook_start_time:" + (now - 60)
                + ", book_start_time:" + (now + 3600) + "}"), "立即预订", true);
        // Clears the shared cache so that later tests see no user.
        UserCache.put("user_info", UserInfoBean.class, null);
    }

    @Test
    public void smsButtonLocksForAMinuteCountingDownAndResetsOnFailure() {
        SmsButton button = new SmsButton(context);
        button.setText("获取验证码");

        button.startCountDown();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(button.isEnabled());
        // The count reads 60 right after the start and drops by one each second, so after 10 s it
        // reads 50.
        assertEquals("重新发送(60)", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("重新发送(50)", button.getText().toString());
        // 10 + 51 = 61 s passes the 60 s lock, after which the button is enabled with the resend
        // label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        assertTrue(button.isEnabled());
        assertEquals("重新发送验证码", button.getText().toString());

        // sending failed: the lock is lifted at once
        button.startCountDown();
        shadowOf(Looper.getMainLooper()).idle();
        // Ends the countdown early and brings back the text set before it started. The 5 s wait
        // shows that no later tick locks the button again.
        button.resetCountDown();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }
}
