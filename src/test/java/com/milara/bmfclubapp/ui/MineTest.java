/*
 * Robolectric tests for MainActivity's mine tab, signed out and signed in: redirects to login,
 * balances loaded from the backend, the screen each grid cell and link opens, and the bind-mobile
 * redirect for a user with no mobile. mineTab() sets the uid, clears the cached user_info, opens
 * the tab and waits for the nickname view. started() reads and consumes the last launch.
 */
package com.milara.bmfclubapp.ui;

import static com.milara.bmfclubapp.TestSupport.backend;
import static com.milara.bmfclubapp.TestSupport.text;
import static com.milara.bmfclubapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.TestSupport;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.ui.mobile.MobileBindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cache.UserCache;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /** The main screen with the mine tab tapped, once the tab shows; uid 0 = nobody signed in. */
    private static MainActivity mineTab(int uid) throws Exception {
        UserCache.put("user_id", Integer.class, uid);
        // user_info is set to null so no cached profile is carried into the test; the nickname is
        // then polled until it matches the backend's user.
        UserCache.put("user_info", UserInfoBean.class, null);
        MainActivity main = TestSupport.open(MainActivity.class, new Intent());
        main.findViewById(R.id.navigation_mine).performClick();
        waitFor(() -> main.findViewById(R.id.tv_nickname) != null);
        return main;
    }

    /** The screen the main screen started last. */
    private static String started(MainActivity main) {
        // There is no wait: it throws NullPointerException when nothing was started, and it
        // consumes the recorded intent.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withNoUserTheTabOffersLoginAndEveryEntryLeadsThere() throws Exception {
        backend();
        MainActivity main = mineTab(0);
        assertEquals("登录", text(main, R.id.tv_nickname));
        main.findViewById(R.id.tv_nickname).performClick();
        assertEquals(WeChatLoginActivity.class.getName(), started(main));
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        // All eight cells must be laid out; with nobody signed in, cell 4 also leads to the login
        // screen.
        waitFor(() -> grid.getChildCount() == 8);
        grid.getChildAt(4).performClick();
        assertEquals(WeChatLoginActivity.class.getName(), started(main));
    }

    @Test
    public void withAUserTheTabShowsItsBalancesFromTheStandIn() throws Exception {
        // music_coin is set to 120 on user 1's row before the tab loads, while give_coin comes
        // from the backend's existing data.
        backend().find("users", "uid", "1").addProperty("music_coin", 120);
        MainActivity main = mineTab(1);
        waitFor(() -> "乐迷一号".equals(text(main, R.id.tv_nickname)));
        assertEquals("乐迷一号", text(main, R.id.tv_nickname));
        assertEquals("120", text(main, R.id.tv_music_coin));
        assertEquals("20", text(main, R.id.tv_give_coin));
    }

    @Test
    public void eachGridCellAndLinkOpensItsScreen() throws Exception {
        backend();
        MainActivity main = mineTab(1);
        waitFor(() -> "乐迷一号".equals(text(main, R.id.tv_nickname)));
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getChildCount() == 8);
        Class<?>[] screens = {CoinActivity.class, CourseOrderActivity.class, ActivityOrderActivity.class,
                GiveCoinActivity.class, CollectActivity.class, PlayHistoryActivity.class, FeedbackActivity.class,
                ExchangeActivity.class};
        for (int i = 0; i < screens.length; i++) {
            grid.getChildAt(i).performClick();
            // The cell's own text is the assertion message, so a mismatch names the cell; cells
            // are checked in order against screens.
            assertEquals(((TextView) grid.getChildAt(i)).getText().toString(), screens[i].getName(), started(main));
        }
        // The give-coin and redeem-study-coin links both open GiveCoinActivity.
        int[] links = {R.id.tv_music_coin, R.id.tv_give_coin, R.id.tv_redeem_study_coin, R.id.tv_settings, R.id.tv_about};
        Class<?>[] linked = {CoinActivity.class, GiveCoinActivity.class, GiveCoinActivity.class, SettingsActivity.class,
                AboutActivity.class};
        for (int i = 0; i < links.length; i++) {
            main.findViewById(links[i]).performClick();
            assertEquals(linked[i].getName(), started(main));
        }
        main.findViewById(R.id.tv_sign_in).performClick();
        Intent signIn = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), signIn.getComponent().getClassName());
        // The sign-in link opens WebActivity with a URL ending in the signed-in uid.
        assertTrue(signIn.getStringExtra("args_url").endsWith("signInfoList?uid=1"));
    }

    @Test
    public void rechargeAndRedeemAskAUserWithoutMobileToBindOne() throws Exception {
        backend();
        MainActivity main = mineTab(3);
        waitFor(() -> "乐迷三号".equals(text(main, R.id.tv_nickname)));
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getChildCount() == 8);
        // For user 3, who has no mobile, cells 0 and 7 must open MobileBindActivity with
        // nav_back_is_back set to true.
        for (int cell : new int[]{0, 7}) {
            grid.getChildAt(cell).performClick();
            Intent bind = shadowOf(main).getNextStartedActivity();
            assertEquals(MobileBindActivity.class.getName(), bind.getComponent().getClassName());
            assertTrue(bind.getBooleanExtra("nav_back_is_back", false));
        }
    }
}
