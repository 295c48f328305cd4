/*
 * Tests course browsing, favourites, buying with music coins or with payment still pending, video
 * playback and the content order list, all against BackendServer. Setup stores user 1 and caches
 * the server's user record. signedInWithCoins can first set that user's music_coin on the backend
 * and refetch, so a test fixes its coin balance before any screen opens. Screens are opened
 * directly with a course_id extra or through follow, which launches the intent the previous screen
 * started, so navigation is checked too. Helpers drain the looper to find bottom sheets and scan
 * fragments to find a screen's catalogue.
 */
package com.milara.bmfclubapp.ui;

import static com.milara.bmfclubapp.TestSupport.await;
import static com.milara.bmfclubapp.TestSupport.backend;
import static com.milara.bmfclubapp.TestSupport.next;
import static com.milara.bmfclubapp.TestSupport.open;
import static com.milara.bmfclubapp.TestSupport.row;
import static com.milara.bmfclubapp.TestSupport.rows;
import static com.milara.bmfclubapp.TestSupport.tapRow;
import static com.milara.bmfclubapp.TestSupport.text;
import static com.milara.bmfclubapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseApplication;
import com.milara.bmfclubapp.base.Screens;
import com.milara.bmfclubapp.data.bean.UserInfoBean;
import com.milara.bmfclubapp.player.PlayerController;
import com.milara.bmfclubapp.player.VideoView;
import com.milara.bmfclubapp.ui.mobile.MobileBindActivity;
import com.milara.bmfclubapp.utils.CourseNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.network.ApiClient;
import app.network.PreferenceHelper;
import backend.BackendServer;
import cache.UserCache;
import cn.jzvd.Jzvd;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoursesTest {
    /**
     * Backend handle set in setup; tests edit rows before a screen loads and read rows after an
     * action.
     */
    private BackendServer backend;

    @Before
    public void signIn() throws Exception {
        backend = backend();
        PreferenceHelper.putInt("user_id", 1);
        UserCache.put("user_id", Integer.class, 1);
        // Passing null leaves the backend balance as it is and only caches the server's user.
        signedInWithCoins(null);
    }

    private void signedInWithCoins(Integer musicCoins) throws Exception {
        if (musicCoins != null) {
            backend.find("users", "uid", "1").addProperty("music_coin", musicCoins);
        }
        // The user is refetched after any change, so the cached coins match the backend's.
        UserCache.put("user_info", UserInfoBean.class, await(ApiClient.service.getUserInfo(1)).getData());
    }

    private static <A extends Activity> A follow(Activity from, Class<A> screen) {
        // Builds the screen from the intent that the previous screen started for it; setup
        // creates, starts and resumes it.
        return Robolectric.buildActivity(screen, next(from, screen)).setup().get();
    }

    private static View sheet(FragmentActivity screen, String tag) {
        // The idle commits the sheet's pending fragment transaction first; before that,
        // findFragmentByTag finds nothing.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static RecyclerView catalogue(FragmentActivity screen) {
        // The catalogue is the first PlayListFragment's root view, cast to RecyclerView. The
        // helper returns null while no such fragment is attached, which the callers' waitFor
        // conditions allow for.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof PlayListFragment) {
                return (RecyclerView) f.getView();
            }
        }
        return null;
    }

    @Test
    public void aModulesListOpensItsCoursesAndAlbums() throws Exception {
        Screens.FocusList home = open(Screens.FocusList.class, new Intent());
        CourseNavigator.openSubject(home, 1, 1, "名曲赏析");
        CourseListActivity list = follow(home, CourseListActivity.class);
        RecyclerView courses = list.findViewById(R.id.course_recycler);
        // Waits until the list has three course rows and the banner holds one page.
        waitFor(() -> rows(courses) == 3 && list.banner.getRealCount() == 1);
        assertEquals("名曲赏析", list.toolbar.getTitle().toString());
        // Row 0 is a course and opens CourseInfoActivity; row 2 is an album and opens
        // AlbumActivity, both from the same list.
        tapRow(courses, 0);
        CourseInfoActivity course = follow(list, CourseInfoActivity.class);
        waitFor(() -> "巴赫：无伴奏大提琴组曲".equals(text(course, R.id.tv_title)));
        assertEquals("林一弦", text(course, R.id.tv_owner_name));

        tapRow(courses, 2);
        AlbumActivity album = follow(list, AlbumActivity.class);
        RecyclerView content = album.findViewById(R.id.rv_content);
        waitFor(() -> rows(content) == 2);
        assertEquals("巴赫大提琴全集", text(album, R.id.tv_course_title));
        tapRow(content, 1);
        // The album's second item opens course 102.
        assertEquals(102, next(album, CourseInfoActivity.class).getIntExtra("course_id", 0));
    }

    @Test
    public void aCollectedCourseShowsInFavourites() throws Exception {
        CourseInfoActivity course = open(CourseInfoActivity.class, new Intent().putExtra("course_id", 102));
        waitFor(() -> "莫扎特：钢琴奏鸣曲".equals(text(course, R.id.tv_title)));
        assertEquals("收藏", text(course, R.id.tv_collect));
        course.findViewById(R.id.tv_collect).performClick();
        // The collect label changes only after the server has accepted the collect, so the test
        // waits for it.
        waitFor(() -> "已收藏".equals(text(course, R.id.tv_collect)));

        CollectActivity favourites = open(CollectActivity.class, new Intent());
        RecyclerView list = favourites.findViewById(R.id.recycler_pager);
        waitFor(() -> rows(list) == 1);
        assertEquals("莫扎特：钢琴奏鸣曲", text(row(list, 0), R.id.tv_course_item_name));
        // The favourites row shows the course's module title as its tag.
        assertEquals("名曲赏析", text(row(list, 0), R.id.tv_my_collect_tag));
        tapRow(list, 0);
        assertEquals(102, next(favourites, CourseInfoActivity.class).getIntExtra("course_id", 0));
    }

    @Test
    public void aCourseBoughtWithEnoughCoinsIsAFreeOrderAndThenPlays() throws Exception {
        // Registers both files of course 102 as 5000 ms clips at their proxied URLs, so playing
        // them can prepare once bought.
        for (String file : new String[]{"102-1", "102-2"}) {
            String url = "http://localhost:18080/media/" + file + ".mp3";
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(BaseApplication.getProxyCacheServer().getProxyUrl(url)),
                    new ShadowMediaPlayer.MediaInfo(5000, 0));
        }
        // 50 coins cover the price of 20 checked below.
        signedInWithCoins(50);
        CourseInfoActivity course = open(CourseInfoActivity.class, new Intent().putExtra("course_id", 102));
        waitFor(() -> catalogue(course) != null && rows(catalogue(course)) == 2);
        assertEquals("20", text(course, R.id.tv_price_2));
        tapRow(catalogue(course), 1);
        // Before buying, tapping an item starts nothing.
        assertNull(shadowOf(course).getNextStartedActivity());

        course.findViewById(R.id.tv_buy_course).performClick();
        View sheet = sheet(course, "CourseBuyBottomSheet");
        sheet.findViewById(R.id.tv_music_coin_toggle).performClick();
        // With coins applied, the total is 0 because 50 coins cover 20, so the order is free.
        assertEquals("0", text(sheet, R.id.tv_total_price_tag));
        sheet.findViewById(R.id.btn_buy).performClick();
        waitFor(() -> shadowOf(course).peekNextStartedActivity() != null);
        // The order is stored with state 1 and the balance falls to 50 - 20 = 30.
        assertEquals(1, backend.find("orders", "course_id", "102").get("order_state").getAsInt());
        assertEquals(30, backend.find("users", "uid", "1").get("music_coin").getAsInt());

        follow(course, PayResultActivity.class);
        // Launching the pay result screen is followed by the course screen hiding its deduct bar,
        // the sign that it now counts as bought.
        waitFor(() -> course.findViewById(R.id.ll_deduct).getVisibility() == View.GONE);
        // Now the same tap starts PlayerActivity, and the controller plays the second item's
        // title.
        tapRow(catalogue(course), 1);
        next(course, PlayerActivity.class);
        assertTrue(PlayerController.isPlaying());
        assertEquals("K.545 第二乐章", PlayerController.getCurrentTitle());
    }

    @Test
    public void buyingACourseNeedsABoundMobile() throws Exception {
        // User 3 has no bound mobile, so buying sends the user to MobileBindActivity with
        // nav_back_is_back set and never adds the buy sheet.
        UserCache.put("user_info", UserInfoBean.class, await(ApiClient.service.getUserInfo(3)).getData());
        CourseInfoActivity course = open(CourseInfoActivity.class, new Intent().putExtra("course_id", 102));
        waitFor(() -> "莫扎特：钢琴奏鸣曲".equals(text(course, R.id.tv_title)));
        course.findViewById(R.id.tv_buy_course).performClick();
        assertTrue(next(course, MobileBindActivity.class).getBooleanExtra("nav_back_is_back", false));
        assertNull(course.getSupportFragmentManager().findFragmentByTag("CourseBuyBottomSheet"));
    }

    @Test
    public void anAlbumOrderAwaitingPaymentStaysUnpaid() throws Exception {
        AlbumActivity album = open(AlbumActivity.class, new Intent().putExtra("course_id", 106));
        waitFor(() -> "巴赫大提琴全集".equals(text(album, R.id.tv_course_title)));
        assertEquals("购买 99元", text(album, R.id.tv_buy));
        album.findViewById(R.id.layout_buy).performClick();
        // Buying without applying coins leaves the order at state 0 and starts nothing. The server
        // also still reports buy flag 0 for the album.
        sheet(album, "CourseBuyBottomSheet").findViewById(R.id.btn_buy).performClick();
        waitFor(() -> backend.find("orders", "course_id", "106") != null);
        assertEquals(0, backend.find("orders", "course_id", "106").get("order_state").getAsInt());
        assertNull(shadowOf(album).getNextStartedActivity());
        assertEquals(0, await(ApiClient.service.getCourseInfo(106, 1)).getData().getBuyFlag());
    }

    @Test
    public void anAlbumBoughtWithEnoughCoinsOpensThePayResultAndDropsItsBuyBar() throws Exception {
        // 100 coins cover the album's price of 99, so the coin order completes.
        signedInWithCoins(100);
        AlbumActivity album = open(AlbumActivity.class, new Intent().putExtra("course_id", 106));
        waitFor(() -> "巴赫大提琴全集".equals(text(album, R.id.tv_course_title)));
        album.findViewById(R.id.layout_buy).performClick();
        View sheet = sheet(album, "CourseBuyBottomSheet");
        sheet.findViewById(R.id.tv_music_coin_toggle).performClick();
        sheet.findViewById(R.id.btn_buy).performClick();
        waitFor(() -> shadowOf(album).peekNextStartedActivity() != null);
        assertEquals(1, backend.find("orders", "course_id", "106").get("order_state").getAsInt());
        follow(album, PayResultActivity.class);
        // After the pay result screen, the album hides its buy bar.
        waitFor(() -> album.findViewById(R.id.layout_buy).getVisibility() == View.GONE);
        assertEquals(View.GONE, album.findViewById(R.id.layout_buy).getVisibility());
    }

    @Test
    public void aVideoCourseOpensItsPlayerAndListsItsItems() throws Exception {
        // JZ ignores a set-up within 200 ms of the clock's start (taken as a screen change)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        VideoActivity video = open(VideoActivity.class, new Intent().putExtra("course_id", 105));
        waitFor(() -> "大提琴独奏音乐会".equals(text(video, R.id.title_text)));
        VideoView player = video.findViewById(R.id.video_view);
        // The first file's media is set as the source, and the player is preparing with that
        // file's name shown.
        assertEquals("http://localhost:18080/media/105-1.mp4", player.jzDataSource.getCurrentUrl());
        assertEquals(Jzvd.STATE_PREPARING, player.state);
        assertEquals("全场", text(video, R.id.file_name_text));

        waitFor(() -> catalogue(video) != null && rows(catalogue(video)) == 2);
        // Tapping item 2 switches the same player's source and the shown file name.
        tapRow(catalogue(video), 1);
        assertEquals("返场", text(video, R.id.file_name_text));
        assertEquals("http://localhost:18080/media/105-2.mp4", player.jzDataSource.getCurrentUrl());
        // Each played item adds a play_history row, so two rows appear for course 105.
        waitFor(() -> backend.where("play_history", "course_id", "105").size() == 2);
        assertEquals(2, backend.where("play_history", "course_id", "105").size());
    }

    @Test
    public void contentOrdersListWhatWasBought() throws Exception {
        // Gives user 1 50 coins, then places an order through the API without any screen, so the
        // order list shows it as its single row with the coin price of 20.
        backend.find("users", "uid", "1").addProperty("music_coin", 50);
        ApiClient.service.buyCourseWxOrder(1, 102, 0, 1, 0, 0, 1, 1, 3).execute();
        CourseOrderActivity orders = open(CourseOrderActivity.class, new Intent());
        RecyclerView list = orders.findViewById(R.id.order_recycler);
        waitFor(() -> rows(list) == 1);
        assertEquals("莫扎特：钢琴奏鸣曲", text(row(list, 0), R.id.tv_course_item_name));
        assertEquals("20", text(row(list, 0), R.id.tv_orderInfo_music));
        tapRow(list, 0);
        assertEquals(102, next(orders, CourseInfoActivity.class).getIntExtra("course_id", 0));
    }
}
