/*
 * Covers the orchestra news screens against the test backend, keeping its BackendServer handle so
 * tests can change group_news rows before opening a screen. A list is read by finding its
 * RecyclerView, waiting for the adapter count, then measuring and laying it out at 1080 by 4000
 * pixels so rows have view holders to read or click. Pager pages are found by their
 * FragmentPagerAdapter tag. Each click is followed by idling the main looper and, where a screen
 * should open, by reading the class of the next started activity. Like, follow and the live
 * player's state are checked again on a freshly opened screen or after advancing the looper clock.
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
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.JsonObject;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.TestSupport;
import com.milara.bmfclubapp.utils.DateUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.network.PreferenceHelper;
import backend.BackendServer;
import cache.UserCache;

@RunWith(RobolectricTestRunner.class)
public class OrchestraTest {
    /**
     * Set anew before each test from backend(); tests find, remove and re-add its group_news rows
     * to shape what the screens load.
     */
    private BackendServer backend;

    @Before
    public void signIn() throws Exception {
        backend = backend();
        UserCache.put("user_id", Integer.class, 1);
    }

    /** The list of a fragment once its rows show, laid out. */
    private static RecyclerView list(Fragment f, int rows) throws Exception {
        RecyclerView list = f.requireView().findViewById(R.id.recycler_view);
        // Waits for an adapter with exactly the expected count; the assertion after it makes a
        // timeout fail here rather than later.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        assertEquals(rows, list.getAdapter().getItemCount());
        waitFor(() -> {
            // measure(0, 0) passes UNSPECIFIED specs, and the fixed layout box then gives the list
            // room to bind rows; the wait ends once the last expected row has a view holder.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            return list.findViewHolderForAdapterPosition(rows - 1) != null;
        });
        return list;
    }

    private static Fragment page(FragmentActivity screen, int page) {
        // Idles first so pending fragment transactions, including the pager's page adds, have run
        // before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags each page as android:switcher:<pager id>:<position>, so this
        // returns null for a page not yet created.
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + page);
    }

    /** Waits until the condition holds, and fails when it does not come to hold. */
    private static void until(java.util.function.BooleanSupplier condition) throws Exception {
        waitFor(condition);
        // The condition is checked once more after the wait, and that check is what fails the
        // test.
        assertTrue(condition.getAsBoolean());
    }

    /** The list's row at the position, laid out again first, as a pass at the window's size may have recycled it. */
    private static View at(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Throws if the row is not laid out within the 4000-pixel height, because
        // findViewHolderForAdapterPosition then returns null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(RecyclerView list, int position) {
        return text(at(list, position), R.id.tv_title);
    }

    private static void click(View view) {
        view.performClick();
        // Idling after the click runs whatever the click posted to the main looper before the
        // caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String next(Activity from) {
        // getNextStartedActivity takes the Intent off the shadow's record, so consecutive calls
        // see successive starts.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static boolean shows(Drawable drawable, int res) {
        // Compares by the resource a drawable was created from, since the button and like icons
        // are swapped by resource.
        return shadowOf(drawable).getCreatedFromResId() == res;
    }

    @Test
    public void theNewsTabsListArticlesAndOpenTheOrchestraAndTheRanking() throws Exception {
        OrchestraNewsActivity screen = open(OrchestraNewsActivity.class, new Intent());
        // The first page may not exist until the pager has run, so the lookup is retried.
        until(() -> page(screen, 0) != null);

        // all: every article; the third row carries the ranking entry
        RecyclerView all = list(page(screen, 0), 5);
        assertEquals("新年音乐会排练花絮", title(all, 0));
        // In the all list, row 2's more button opens the ranking and row 3's orchestra name opens
        // the orchestra's page.
        click(at(all, 2).findViewById(R.id.btn_more));
        assertEquals(OrchestraNewsTopListActivity.class.getName(), next(screen));
        click(at(all, 3).findViewById(R.id.constOrcName));
        assertEquals(OrchestraInfoActivity.class.getName(), next(screen));

        // hot: by heat
        RecyclerView hot = list(page(screen, 1), 5);
        // The hot list's first and last titles pin down its ordering.
        assertEquals("新年音乐会排练花絮", title(hot, 0));
        assertEquals("秋季巡演回放", title(hot, 4));
        click(at(hot, 0).findViewById(R.id.tv_group));
        assertEquals(OrchestraInfoActivity.class.getName(), next(screen));

        // one tab per orchestra, after the two fixed ones, also chosen from the sheet of all tabs
        click(screen.findViewById(R.id.btn_orchestra_more));
        // The sheet of all tabs is found by its tag, which works because the click already idled
        // the looper.
        RecyclerView tabs = screen.getSupportFragmentManager().findFragmentByTag("OrchestraListBottomSheet")
                .requireView().findViewById(R.id.recycler_view);
        tabs.measure(0, 0);
        // Laid out by hand at 1000 pixels so its rows exist before they are counted and clicked.
        tabs.layout(0, 0, 1080, 1000);
        assertEquals(4, tabs.getAdapter().getItemCount());
        click(at(tabs, 3));
        // Choosing sheet row 3 moves the pager to page 3, so sheet rows and pager pages share
        // positions.
        assertEquals(3, ((ViewPager) screen.findViewById(R.id.vp)).getCurrentItem());
        RecyclerView second = list(page(screen, 3), 2);
        assertEquals("弦乐四重奏演出实录", title(second, 0));
        click(at(second, 1));
        // The second row of page 3 opens the article screen with live, not the plain article
        // screen.
        assertEquals(OrchestraNewsInfoWithLiveActivity.class.getName(), next(screen));

        shadowOf(screen).clickMenuItem(R.id.menu_search);
        assertEquals(OrchestraNewsSearchActivity.class.getName(), next(screen));
        // Each toolbar menu item opens its own screen.
        shadowOf(screen).clickMenuItem(R.id.menu_live);
        assertEquals(OrchestraLiveActivity.class.getName(), next(screen));
    }

    @Test
    public void theLivePageListsTheLives() throws Exception {
        OrchestraLiveActivity screen = open(OrchestraLiveActivity.class, new Intent());
        // The live list sits in the fragment tagged CommentListFragment and has two rows.
        RecyclerView lives = list(screen.getSupportFragmentManager().findFragmentByTag("CommentListFragment"), 2);
        assertEquals("春季音乐会直播", title(lives, 0));
        assertEquals("预告", text(at(lives, 0), R.id.tv_live_state));
    }

    @Test
    public void searchFindsAnArticleByAWordOfItsTitleAndKeepsTheWord() throws Exception {
        // Clearing the stored history first makes the history count below depend on this test
        // alone.
        PreferenceHelper.putStringSet("search_orchestra_history", null);
        OrchestraNewsSearchActivity screen = open(OrchestraNewsSearchActivity.class, new Intent());
        ((EditText) screen.findViewById(R.id.input)).setText("马勒");
        // With a word typed, this button runs the search; the results fragment is tagged with the
        // word, and afterwards the button reads 取消.
        click(screen.findViewById(R.id.btn_cancel));

        RecyclerView results = list(screen.getSupportFragmentManager().findFragmentByTag("马勒"), 1);
        assertEquals("马勒第五交响曲导赏", title(results, 0));
        assertEquals("取消", text(screen, R.id.btn_cancel));

        // cancelling clears the results; the word stays in the history, also on the next visit
        click(screen.findViewById(R.id.btn_cancel));
        // A second click on the same button removes the results fragment.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("马勒"));
        OrchestraNewsSearchActivity again = open(OrchestraNewsSearchActivity.class, new Intent());
        FlexboxLayout history = again.findViewById(R.id.flex);
        // The reopened screen builds one history chip from the stored word.
        assertEquals(1, history.getChildCount());
        assertEquals("马勒", ((TextView) history.getChildAt(0)).getText().toString());

        // with a word's results showing, the keyboard's search key searches a new word, which is written
        List<String> written = new ArrayList<>();
        // SharedPreferences holds its listeners only weakly, so this local variable keeps the
        // listener alive for the rest of the test.
        SharedPreferences.OnSharedPreferenceChangeListener listener = (preferences, key) -> written.add(key);
        // the file PreferenceHelper writes, as the first test that used it set it up
        Field preferences = PreferenceHelper.class.getDeclaredField("preferences");
        // The private static field is opened by reflection so the listener sees every write
        // PreferenceHelper makes.
        preferences.setAccessible(true);
        ((SharedPreferences) preferences.get(null)).registerOnSharedPreferenceChangeListener(listener);
        // Clicking the chip searches its word, so results are showing when the new word is
        // entered.
        click(history.getChildAt(0));
        EditText input = again.findViewById(R.id.input);
        input.setText("四重奏");
        // Simulates the keyboard's search key on the field.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("弦乐四重奏演出实录", title(list(again.getSupportFragmentManager().findFragmentByTag("四重奏"), 1), 0));
        // Across the chip search and the new search together, exactly one preference write
        // happens, and it goes to the history key.
        assertEquals(Collections.singletonList("search_orchestra_history"), written);
    }

    @Test
    public void anArticlesLikeAndItsOrchestrasFollowToggleAndStaySo() throws Exception {
        // The same Intent reopens article 1 later, so the second screen shows what the backend
        // kept.
        Intent article = new Intent().putExtra("news_id", 1);
        OrchestraNewsInfoActivity screen = open(OrchestraNewsInfoActivity.class, article);
        TextView like = screen.findViewById(R.id.tv_like);
        // The title's arrival marks the article as loaded before its follow text is read.
        until(() -> text(screen, R.id.tv_title).length() > 0);
        assertEquals("关注", text(screen, R.id.tvFollow));

        click(screen.findViewById(R.id.ivLikes));
        // Liking swaps the start drawable of the like count to ic_likes.
        until(() -> shows(like.getCompoundDrawablesRelative()[0], R.drawable.ic_likes));
        click(screen.findViewById(R.id.tvFollow));
        until(() -> "已关注".equals(text(screen, R.id.tvFollow)));

        OrchestraNewsInfoActivity again = open(OrchestraNewsInfoActivity.class, article);
        until(() -> "已关注".equals(text(again, R.id.tvFollow)));
        // A fresh screen shows both the like and the follow, so both outlast the screen that set
        // them.
        assertTrue(shows(((TextView) again.findViewById(R.id.tv_like)).getCompoundDrawablesRelative()[0], R.drawable.ic_likes));

        // the orchestra's page shows the follow and takes it back
        Intent orchestra = new Intent().putExtra("group_id", 1);
        OrchestraInfoActivity group = open(OrchestraInfoActivity.class, orchestra);
        // The collapsing toolbar's own title is turned off on the orchestra page.
        assertFalse(((CollapsingToolbarLayout) group.findViewById(R.id.tool_bar).getParent()).isTitleEnabled());
        until(() -> "已关注".equals(text(group, R.id.follow_button)));
        // The orchestra's first pager page lists 2 rows.
        assertEquals("新年音乐会排练花絮", title(list(page(group, 0), 2), 0));
        click(group.findViewById(R.id.follow_button));
        until(() -> "关注".equals(text(group, R.id.follow_button)));
        OrchestraInfoActivity reopened = open(OrchestraInfoActivity.class, orchestra);
        // Waiting on the orchestra's name makes sure the reopened page has loaded before its
        // follow text is compared.
        until(() -> "星海交响乐团".equals(text(reopened, R.id.label_orchestra)));
        assertEquals("关注", text(reopened, R.id.follow_button));
    }

    @Test
    public void theRankingListsItsThreeSectionsAndHidesAnEmptyOne() throws Exception {
        OrchestraNewsTopListActivity screen = open(OrchestraNewsTopListActivity.class, new Intent());
        RecyclerView liked = screen.findViewById(R.id.best_like_list);
        until(() -> liked.getAdapter() != null);
        // The ranking holds 3 liked, 3 hot and 2 live rows; only the first list is waited on, and
        // the others are expected filled by the same load.
        assertEquals(3, liked.getAdapter().getItemCount());
        RecyclerView hot = screen.findViewById(R.id.hot_top_list);
        assertEquals(3, hot.getAdapter().getItemCount());
        RecyclerView live = screen.findViewById(R.id.live_list);
        assertEquals(2, live.getAdapter().getItemCount());
        assertEquals("30次点赞", text(at(liked, 0), R.id.rank_entry_popularity));
        assertEquals("980次查看", text(at(hot, 0), R.id.rank_entry_popularity));
        assertEquals("春季音乐会直播", text(at(live, 0), R.id.rank_entry_title));
        assertEquals("320次观看", text(at(live, 0), R.id.rank_entry_popularity));

        // News 4 and 5 are kept as objects so the very same rows can be put back later; removing
        // them leaves the live section with nothing to show.
        JsonObject[] lives = {backend.find("group_news", "news_id", "4"), backend.find("group_news", "news_id", "5")};
        for (JsonObject news : lives) {
            backend.table("group_news").remove(news);
        }
        OrchestraNewsTopListActivity noLives = open(OrchestraNewsTopListActivity.class, new Intent());
        until(() -> ((RecyclerView) noLives.findViewById(R.id.best_like_list)).getAdapter() != null);
        // With no lives, both the list and its heading are hidden.
        assertEquals(View.GONE, noLives.findViewById(R.id.live_list).getVisibility());
        assertEquals(View.GONE, noLives.findViewById(R.id.live_list_title).getVisibility());

        // a refresh that brings lives again shows the section again
        for (JsonObject news : lives) {
            backend.table("group_news").add(news);
        }
        ((RefreshLayout) noLives.findViewById(R.id.refresh_layout)).autoRefresh();
        until(() -> noLives.findViewById(R.id.live_list).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, noLives.findViewById(R.id.live_list_title).getVisibility());
    }

    @Test
    public void anAudioLiveBeforeItsStartCountsDownThenPlays() throws Exception {
        // The start is set ten seconds after now, in seconds, and the live lasts an hour. After 5
        // seconds of looper time nothing plays, and after 15 the pause icon shows playback has
        // begun.
        long start = DateUtils.now() / 1000 + 10;
        backend.find("group_news", "news_id", "4").addProperty("start_time", start);
        backend.find("group_news", "news_id", "4").addProperty("end_time", start + 3600);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost:18080/media/live-4.mp3"),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Intent live = new Intent().putExtra("news_id", 4);

        OrchestraNewsInfoWithLiveActivity screen = open(OrchestraNewsInfoWithLiveActivity.class, live);
        ImageButton button = screen.findViewById(R.id.controlButton);
        until(() -> screen.findViewById(R.id.playerControl).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(shows(button.getDrawable(), R.drawable.ic_pause2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(shows(button.getDrawable(), R.drawable.ic_pause2));

        // a screen closed before the start starts nothing afterwards
        backend.find("group_news", "news_id", "4").addProperty("start_time", DateUtils.now() / 1000 + 10);
        TestSupport.playerService();
        // Kept as a controller so the screen can be taken through pause, stop and destroy.
        ActivityController<OrchestraNewsInfoWithLiveActivity> closed =
                Robolectric.buildActivity(OrchestraNewsInfoWithLiveActivity.class, live).setup();
        until(() -> closed.get().findViewById(R.id.playerControl).getVisibility() == View.VISIBLE);
        ImageButton closedButton = closed.get().findViewById(R.id.controlButton);
        closed.pause().stop().destroy();
        // Advancing past the start checks that the destroyed screen's button was never switched to
        // pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertFalse(shows(closedButton.getDrawable(), R.drawable.ic_pause2));
    }
}
