/*
 * Drives the course player screens under Robolectric against a local backend. Setup registers each
 * audio file with ShadowMediaPlayer and signs in user 1 before any screen opens. Each test then
 * opens a course page or player, taps rows, sheets and buttons, and checks what PlayerController,
 * the screens and the backend tables report. Helpers share one pattern: add fragments with
 * commitNow, idle the main looper so posted work runs, then follow the Intent a tap started.
 * PlayerController keeps static state that all screens read, so setup resets its sleep mode.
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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.TestSupport;
import com.milara.bmfclubapp.base.BaseApplication;
import com.milara.bmfclubapp.base.Screens;
import com.milara.bmfclubapp.data.bean.CourseInfoBean;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.player.PlayerController;
import com.milara.bmfclubapp.vm.CourseInfoViewModel;
import com.milara.bmfclubapp.vm.factory.ViewModelIntFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.network.ApiClient;
import app.network.PreferenceHelper;
import backend.BackendServer;
import cache.UserCache;
import playback.CourseCollectManager;

/**
 * Native graphics lets views measure, lay out and draw with real rendering, which the RecyclerView
 * taps and mini-player views depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayerTest {
    /**
     * Set fresh in setup from TestSupport.backend(); tests query its tables, such as play_history
     * and orders, to see what the app sent.
     */
    private BackendServer backend;

    @Before
    public void signInWithMediaAtHand() throws Exception {
        // ShadowMediaPlayer only knows media registered this way, so every file a test plays must
        // appear here.
        for (String file : new String[]{"101-1", "101-2", "101-3", "102-1", "103-1", "104-1"}) {
            String url = "http://localhost:18080/media/" + file + ".mp3";
            // The file is keyed by the proxy cache server's URL for it, so the data source the
            // player opens matches. MediaInfo(5000, 0) gives each file a 5000 ms duration and no
            // preparation delay, which the sleep-timer test relies on.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(BaseApplication.getProxyCacheServer().getProxyUrl(url)),
                    new ShadowMediaPlayer.MediaInfo(5000, 0));
        }
        // The backend starts before the next line's API call, which fetches user 1's info from it.
        backend = backend();
        // The user id goes into both preferences and UserCache, so code reading either store sees
        // user 1.
        PreferenceHelper.putInt("user_id", 1);
        UserCache.put("user_id", Integer.class, 1);
        UserCache.put("user_info", UserInfoBean.class, TestSupport.await(ApiClient.service.getUserInfo(1)).getData());
        // Clears a sleep mode left by an earlier test; the timer test and the unbought-course test
        // both change it.
        PlayerController.setSleepMode(0);
    }

    /** A course page's part: the course's list (PlayListFragment) and the mini player, on a screen with the service bound. */
    private static Screens.FocusList coursePage(int courseId, PlayListFragment list, PlayControlFragment mini) throws Exception {
        // The view model is keyed by courseId through ViewModelIntFactory and owned by the page.
        // It is created before the fragments are added.
        Screens.FocusList page = open(Screens.FocusList.class, new Intent());
        CourseInfoViewModel course = new ViewModelProvider(page, new ViewModelIntFactory(courseId)).get(CourseInfoViewModel.class);
        // commitNow attaches both fragments at once, so their views exist before refresh() loads
        // the course.
        page.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, list).add(android.R.id.content, mini).commitNow();
        course.refresh();
        // refresh() loads in the background; polling stops once the list's adapter holds at least
        // one row.
        waitFor(() -> rows(list.getView()) > 0);
        return page;
    }

    /** Course 101's page with its first item tapped: the player that the tap opens. */
    private static PlayerActivity playingFirstItemOf101(PlayListFragment list) throws Exception {
        // Row 0 of course 101 is a bought item, so tapping it starts PlayerActivity, which follow
        // builds and returns.
        Screens.FocusList page = coursePage(101, list, new PlayControlFragment());
        tapRow(list.getView(), 0);
        return follow(page, PlayerActivity.class);
    }

    private static int rows(View list) {
        // Counts the adapter's data rather than laid-out children, so it works before layout; a
        // missing adapter counts as 0.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter();
        return adapter == null ? 0 : adapter.getData().size();
    }

    private static void tapRow(View list, int position) {
        RecyclerView recycler = (RecyclerView) list;
        // measure(0, 0) passes an UNSPECIFIED spec. With the layout to 1080 by 2000, this gives
        // the RecyclerView view holders to find.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 2000);
        // findViewHolderForAdapterPosition returns null for a position that was not laid out, so
        // tapping past the visible rows throws here.
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the work the click posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Follows the screen a tap started, as Android would, with the service already there to bind. */
    private static <A extends Activity> A follow(Activity from, Class<A> screen) {
        // getNextStartedActivity removes the Intent from the queue, so calling follow again
        // expects a newly started screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // setup() takes the screen through create, start and resume, with the Intent the app
        // built.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static DialogFragment sheet(FragmentActivity screen, String tag) {
        // Idling first lets a pending show() commit, so the sheet can be found by its tag; an
        // unknown tag yields null.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void aBoughtCourseOpensInThePlayerAndTheListAndMiniPlayerFollow() throws Exception {
        PlayListFragment list = PlayListFragment.newInstance(1);
        PlayControlFragment mini = new PlayControlFragment();
        // The mini player sits on the same page as the list, so later checks can see it follow
        // whatever PlayerController plays.
        Screens.FocusList page = coursePage(101, list, mini);
        tapRow(list.getView(), 0);
        assertTrue(PlayerController.isPlaying());
        assertEquals("第一组曲 前奏曲", text(mini.getView(), R.id.tv_title));
        assertEquals(View.VISIBLE, mini.getView().getVisibility());
        // The play-history row is written in the background; the wait ends when course 101 has
        // exactly one row.
        waitFor(() -> backend.where("play_history", "course_id", "101").size() == 1);
        assertEquals(1011, backend.find("play_history", "course_id", "101").get("content_id").getAsInt());

        // The same row tap that started playback also started PlayerActivity.
        PlayerActivity player = follow(page, PlayerActivity.class);
        assertEquals("第一组曲 前奏曲", text(player, R.id.tv_file_name));
        assertEquals(View.VISIBLE, player.findViewById(R.id.ll_has_pay).getVisibility());
        assertEquals("林一弦", text(player, R.id.tv_artist_name));

        player.findViewById(R.id.btn_list).performClick();
        View sheet = sheet(player, "PlayListBottomSheet").getView();
        RecyclerView rows = sheet.findViewById(R.id.recycler_view);
        // The sheet lists course 101's three items; tapping index 2 switches the track, and both
        // the player and the mini player show the new title.
        assertEquals(3, rows(rows));
        tapRow(rows, 2);
        assertEquals("第一组曲 库朗特", text(player, R.id.tv_file_name));
        assertEquals("第一组曲 库朗特", text(mini.getView(), R.id.tv_title));

        // ib_play pauses the track the player shows, and the mini player's button resumes it, so
        // both control the same PlayerController.
        player.findViewById(R.id.ib_play).performClick();
        assertFalse(PlayerController.isPlaying());
        mini.getView().findViewById(R.id.play_pause_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PlayerController.isPlaying());

        // playAt(0) goes back to the first item, so ib_skip lands on the second one, whose title
        // both views then show.
        PlayerController.playAt(0);
        shadowOf(Looper.getMainLooper()).idle();
        player.findViewById(R.id.ib_skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("第一组曲 阿勒曼德", text(player, R.id.tv_file_name));
        assertEquals("第一组曲 阿勒曼德", text(mini.getView(), R.id.tv_title));

        // Tapping the mini player's root view starts PlayerActivity again from the course page.
        mini.getView().performClick();
        follow(page, PlayerActivity.class);
    }

    @Test
    public void afterTheListIsReversedTheCataloguePlaysTheTappedItem() throws Exception {
        PlayListFragment list = PlayListFragment.newInstance(1);
        PlayerActivity player = playingFirstItemOf101(list);
        player.findViewById(R.id.btn_list).performClick();
        // order_toggle reverses the list in the bottom sheet. Row 0 of the course page's list must
        // still play the first catalogue item, not the first row of the reversed order.
        sheet(player, "PlayListBottomSheet").getView().findViewById(R.id.order_toggle).performClick();
        tapRow(list.getView(), 0);
        assertEquals("第一组曲 前奏曲", PlayerController.getCurrentTitle());
    }

    @Test
    public void collectingThePlayingCourseLeavesAnotherCoursesPageAsItWas() throws Exception {
        PlayerActivity player = playingFirstItemOf101(PlayListFragment.newInstance(1));
        // Course 102's page is opened while course 101 plays, so it can be checked after the
        // player collects 101.
        CourseInfoActivity other = open(CourseInfoActivity.class, new Intent().putExtra("course_id", 102));
        waitFor(() -> "莫扎特：钢琴奏鸣曲".equals(text(other, R.id.tv_title)));
        player.findViewById(R.id.btn_like).performClick();
        // Collecting is asynchronous; the shared CourseCollectManager state turning true marks it
        // done.
        waitFor(() -> Boolean.TRUE.equals(CourseCollectManager.getInstance().getCollectState().getValue()));
        // The other page's label keeps its uncollected text, since the collected course is 101,
        // not 102.
        assertEquals("收藏", text(other, R.id.tv_collect));
    }

    @Test
    public void anUnboughtItemAsksToBuyAndTheOrderWaitsForPayment() throws Exception {
        PlayListFragment list = PlayListFragment.newInstance(1);
        Screens.FocusList page = coursePage(102, list, new PlayControlFragment());
        // Row 1 of course 102 is not bought: the tap shows a toast and starts no screen.
        tapRow(list.getView(), 1);
        assertEquals("请先购买", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertNull(shadowOf(page).getNextStartedActivity());

        // Row 0 of the same course does open the player, which shows the buy bar with price 20.
        tapRow(list.getView(), 0);
        PlayerActivity player = follow(page, PlayerActivity.class);
        assertEquals(View.VISIBLE, player.findViewById(R.id.ll_buy).getVisibility());
        assertEquals("20", text(player, R.id.tv_pay_price));
        player.findViewById(R.id.tv_buy_it).performClick();
        View sheet = sheet(player, "PlayerBuyBottomSheet").getView();
        assertEquals("20", text(sheet, R.id.price));
        // The buy button posts an order; polling waits for the row, whose state is 0 while payment
        // is pending.
        sheet.findViewById(R.id.buy_btn).performClick();
        waitFor(() -> backend.find("orders", "course_id", "102") != null);
        assertEquals(0, backend.find("orders", "course_id", "102").get("order_state").getAsInt());
        // once the order is placed the player reloads the course (and plays it again)
        waitFor(() -> PlayerController.sleepMode == 1);
        // After the order the backend still reports the course as not bought and returns an empty
        // URL for file 1.
        CourseInfoBean course = TestSupport.await(ApiClient.service.getCourseInfo(102, 1)).getData();
        assertEquals(0, course.getBuyFlag());
        assertEquals("", course.getFileList().get(1).getFileUrl());
    }

    @Test
    public void theInfoSheetShowsTheCourseIntroAndItsRelatedCourses() throws Exception {
        PlayerActivity player = playingFirstItemOf101(PlayListFragment.newInstance(1));
        player.findViewById(R.id.btn_info).performClick();
        // Tab 1 of the info sheet holds the related courses; setCurrentItem plus idle lets the
        // pager create that page.
        ViewPager tabs = sheet(player, "CourseInfoBottomSheet").getView().findViewById(R.id.view_pager);
        tabs.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Child index 1 is taken as the second tab's list, so this relies on the pager keeping its
        // pages in order.
        RecyclerView related = (RecyclerView) tabs.getChildAt(1);
        assertEquals(1, rows(related));
        // No assertion follows, so this passes as long as tapping the one related course does not
        // throw.
        tapRow(related, 0);
    }

    @Test
    public void theSleepTimerStopsPlaybackWhenTheItemEnds() throws Exception {
        PlayerActivity player = playingFirstItemOf101(PlayListFragment.newInstance(1));

        player.findViewById(R.id.btn_time).performClick();
        RecyclerView options = sheet(player, "TimedOffBottomSheet").getView().findViewById(R.id.rv_option_list);
        // Option index 4 sets a timer shown as one item remaining on the time button.
        tapRow(options, 4);
        assertEquals("剩余1集", text(player, R.id.btn_time));
        // Six seconds passes the 5000 ms duration registered in setup, so the first item ends. The
        // timer then stops playback instead of advancing, keeps the same title and clears the
        // button's label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(PlayerController.isPlaying());
        assertEquals("第一组曲 前奏曲", text(player, R.id.tv_file_name));
        assertEquals("", text(player, R.id.btn_time));
    }

    @Test
    public void theMiniPlayerOpensTheFmPlayerInFmModeWhichPlaysTheModulesCourses() throws Exception {
        PlayControlFragment mini = new PlayControlFragment();
        Screens.FocusList page = open(Screens.FocusList.class, new Intent());
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mini).commitNow();
        // The arguments to startCourse are given as they stand, with course 103's data fetched
        // from the backend; with these, the mini player's tap starts FmActivity, which follow
        // asserts.
        PlayerController.startCourse(0, TestSupport.await(ApiClient.service.getCourseInfo(103, 1)).getData(), 2);
        shadowOf(Looper.getMainLooper()).idle();
        mini.getView().performClick();
        FmActivity fm = follow(page, FmActivity.class);

        ViewPager banner = fm.findViewById(R.id.vp_fm);
        // The banner's pages are created after the modules load, so polling waits until there is
        // more than one child.
        waitFor(() -> banner.getChildCount() > 1);
        View next = null;
        // Keeps the last page named by that text; if none matches, next stays null and the click
        // below throws.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if ("夜曲时光".equals(text(banner.getChildAt(i), R.id.tv_name))) {
                next = banner.getChildAt(i);
            }
        }
        // Tapping another module's page plays its course: the file title changes and playback is
        // running.
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("夜曲", text(fm, R.id.tv_file_name));
        assertTrue(PlayerController.isPlaying());
    }
}
