/*
 * Robolectric tests for MainActivity's home tab: they wait for the module sections loaded from the
 * test backend, tap the banner, nav modules and notice bell, and check which activity is started
 * and with which extras. home() puts the uid into UserCache before opening the screen and waits
 * for the module container to reach its full child count. started() polls until a launch is
 * recorded and then consumes it, so successive calls return successive launches. The FM test
 * registers fake media with ShadowMediaPlayer first so playback can begin.
 */
package com.milara.bmfclubapp.ui;

import static com.milara.bmfclubapp.TestSupport.backend;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.TestSupport;
import com.milara.bmfclubapp.base.BaseApplication;
import com.milara.bmfclubapp.player.PlayerController;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import cache.UserCache;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** The main screen on its first tab, home, once its three module sections have come. */
    private static MainActivity home(int uid) throws Exception {
        // uid 0 is how theBellAsksForASignInFirst opens the tab with nobody signed in.
        UserCache.put("user_id", Integer.class, uid);
        MainActivity main = TestSupport.open(MainActivity.class, new Intent());
        LinearLayout modules = main.findViewById(R.id.module_container);
        // five fixed parts, a header and a list per section, the spacer
        waitFor(() -> modules.getChildCount() == 12);
        return main;
    }

    /** The screen the main screen started last (waiting for it), by class name. */
    private static Intent started(Activity from) throws Exception {
        // peek leaves the intent queued, so getNextStartedActivity returns that same intent and
        // removes it; the next call then waits for a new launch.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.item_course_title)).getText().toString();
    }

    @Test
    public void aBannerAndAModuleOpenTheirScreens() throws Exception {
        backend();
        MainActivity main = home(1);
        Banner<?, ?> banner = main.findViewById(R.id.banner);
        // Jumps to banner item 3 without animation and idles so the page is laid out; the
        // ViewPager2's first child is its internal RecyclerView, where the holder for the current
        // item is found.
        banner.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
        assertEquals(MVipInfoActivity.class.getName(), started(main).getComponent().getClassName());

        // six nav modules: a scrolling row, by subject type
        RecyclerView nav = (RecyclerView) ((LinearLayout) main.findViewById(R.id.nav_container)).getChildAt(0);
        // At least four cells are needed because the test clicks indices 1 to 3.
        waitFor(() -> nav.getChildCount() >= 4);
        nav.getChildAt(1).performClick();
        assertEquals(OrchestraNewsActivity.class.getName(), started(main).getComponent().getClassName());
        nav.getChildAt(2).performClick();
        assertEquals(MVipInfoActivity.class.getName(), started(main).getComponent().getClassName());
        nav.getChildAt(3).performClick();
        // The course-list cell also passes its module id, here 1; 0 is only the fallback when the
        // extra is missing.
        Intent list = started(main);
        assertEquals(CourseListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("module_id", 0));
    }

    @Test
    public void theMusicModuleListsItsCoursesCategoryByCategory() throws Exception {
        backend();
        MainActivity main = home(1);
        RecyclerView nav = (RecyclerView) ((LinearLayout) main.findViewById(R.id.nav_container)).getChildAt(0);
        waitFor(() -> nav.getChildCount() > 0);
        nav.getChildAt(0).performClick();
        // The recorded intent from the nav click creates MusicListActivity, so it gets whatever
        // extras MainActivity put in.
        MusicListActivity music = TestSupport.open(MusicListActivity.class, started(main));
        assertEquals("分类曲库", music.toolbar.getTitle().toString());
        RecyclerView grid = music.findViewById(R.id.recyclerView_grid);
        // Three cells rather than four: 107 and 108 from the first category and 109 from the
        // second, with the repeated 108 shown once.
        waitFor(() -> grid.getChildCount() == 3);
        // 钢琴 (107, 108) before 印象派 (108 again, 109)
        assertEquals("贝多芬：月光奏鸣曲", title(grid.getChildAt(0)));
        assertEquals("德彪西：月光", title(grid.getChildAt(1)));
        assertEquals("拉威尔：波莱罗", title(grid.getChildAt(2)));
        // a cell gives its title the room to show; a tap opens the piece
        assertTrue(grid.getChildAt(0).findViewById(R.id.item_course_title).getWidth() > 0);
        grid.getChildAt(1).performClick();
        // The second cell holds course 108, which is passed on as course_id.
        assertEquals(108, started(music).getIntExtra("course_id", 0));
    }

    @Test
    public void theFmModulePlaysItsFirstCourseInTheFmPlayer() throws Exception {
        // The media entry of 5000 ms is keyed by the proxied URL that the cache server gives, not
        // the raw localhost URL, so it must match what the player is handed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(BaseApplication.getProxyCacheServer()
                .getProxyUrl("http://localhost:18080/media/103-1.mp3")), new ShadowMediaPlayer.MediaInfo(5000, 0));
        backend();
        MainActivity main = home(1);
        RecyclerView nav = (RecyclerView) ((LinearLayout) main.findViewById(R.id.nav_container)).getChildAt(0);
        waitFor(() -> nav.getChildCount() > 0);
        // Measuring and laying the row out 2000 px wide gives position 4 a bound view holder
        // before it is clicked.
        nav.measure(0, 0);
        nav.layout(0, 0, 2000, 300);
        nav.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(FmActivity.class.getName(), started(main).getComponent().getClassName());
        assertEquals(2, PlayerController.sleepMode);
        // Playback starts asynchronously after the click, so isPlaying is polled before the title
        // is read.
        waitFor(PlayerController::isPlaying);
        assertTrue(PlayerController.isPlaying());
        assertEquals("晨曲", PlayerController.getCurrentTitle());
    }

    @Test
    public void aListModuleAndAGridModuleShowTheirCourses() throws Exception {
        backend();
        LinearLayout modules = home(1).findViewById(R.id.module_container);
        // Children 5 and 6 are the first section's header and list, 7 and 8 the second's, in the
        // order counted in home().
        assertEquals("名曲赏析", ((TextView) modules.getChildAt(5).findViewById(R.id.module_name)).getText().toString());
        RecyclerView list = (RecyclerView) modules.getChildAt(6);
        waitFor(() -> list.getChildCount() == 3);
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals("巴赫：无伴奏大提琴组曲", title(list.getChildAt(0)));
        assertEquals("巴赫大提琴全集", title(list.getChildAt(2)));

        assertEquals("演出视频", ((TextView) modules.getChildAt(7).findViewById(R.id.module_name)).getText().toString());
        RecyclerView grid = (RecyclerView) modules.getChildAt(8);
        waitFor(() -> grid.getChildCount() == 1);
        // The grid section uses a two-column GridLayoutManager, while the list section's layout
        // manager is not a grid.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("大提琴独奏音乐会", title(grid.getChildAt(0)));
    }

    @Test
    public void theBellsDotShowsWhileTheStandInHasUnreadNotices() throws Exception {
        backend();
        MainActivity main = home(1);
        View dot = main.findViewById(R.id.notice_dot);
        // The dot turns visible only after the notice data arrives, hence the poll.
        waitFor(() -> dot.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, dot.getVisibility());
        // opening the list clears it
        main.findViewById(R.id.notice).performClick();
        assertEquals(NoticeListActivity.class.getName(), started(main).getComponent().getClassName());
        // Once the notice list has been launched the dot must already be gone.
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void theBellAsksForASignInFirst() throws Exception {
        backend();
        MainActivity main = home(0);
        main.findViewById(R.id.notice).performClick();
        // With uid 0 the bell starts nothing and shows the sign-in toast, read from its TextView
        // as elsewhere.
        assertNull(shadowOf(main).getNextStartedActivity());
        java.util.List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        assertEquals("请先登录", ((TextView) shown.get(shown.size() - 1).getView()).getText().toString());
    }
}
