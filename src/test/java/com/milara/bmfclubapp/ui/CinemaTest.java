/*
 * Tests the cinema screen, which plays the current show, lists the schedule with booking, loads
 * comments and has a drawer of past shows that replay in CinemaVideoActivity. Before each test the
 * backend is obtained, user 1 is stored and the main looper is advanced one second so the video
 * player accepts set-up. openCinema reaches CinemaActivity through CourseNavigator with the cinema
 * link and waits for the title, so every test starts with the current show loaded. Tests edit
 * backend tables mid-test; the screen picks up those changes when it polls, which the tests drive
 * by advancing looper time.
 */
package com.milara.bmfclubapp.ui;

import static com.milara.bmfclubapp.TestSupport.backend;
import static com.milara.bmfclubapp.TestSupport.next;
import static com.milara.bmfclubapp.TestSupport.open;
import static com.milara.bmfclubapp.TestSupport.row;
import static com.milara.bmfclubapp.TestSupport.rows;
import static com.milara.bmfclubapp.TestSupport.text;
import static com.milara.bmfclubapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.player.CinemaVideoView;
import com.milara.bmfclubapp.player.VideoView;
import com.milara.bmfclubapp.utils.CourseNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import com.google.gson.JsonObject;

import app.network.PreferenceHelper;
import backend.BackendServer;
import cache.UserCache;
import cn.jzvd.Jzvd;

/**
 * Robolectric's native graphics mode renders real Canvas and Bitmap drawing, which the drawer test
 * uses when it draws the decor view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CinemaTest {
    /**
     * Backend handle set in setup; tests change its tables directly to alter what the app reads
     * next.
     */
    private BackendServer backend;

    @Before
    public void signIn() throws Exception {
        backend = backend();
        PreferenceHelper.putInt("user_id", 1);
        UserCache.put("user_id", Integer.class, 1);
        // JZ ignores a set-up within 200 ms of the clock's start (taken as a screen change)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Whether the app showed the text in a toast (the app's toasts carry it in their view). */
    private static boolean toasted(String text) {
        // Unlike a last-toast check, this matches any toast shown so far whose view is a TextView
        // with exactly this text.
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() instanceof TextView && text.contentEquals(((TextView) toast.getView()).getText())) {
                return true;
            }
        }
        return false;
    }

    private CinemaActivity openCinema() throws Exception {
        // the cinema's own link, as a banner carries it
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare activity stands in as the caller. The navigator chooses the screen from the link,
        // and next returns the intent it started for CinemaActivity, which open then launches.
        CourseNavigator.navigate(home, 1, "http://h5.app.example/theater");
        CinemaActivity cinema = open(CinemaActivity.class, next(home, CinemaActivity.class));
        waitFor(() -> "胡桃夹子".equals(text(cinema.getWindow().getDecorView(), R.id.cinema_title)));
        return cinema;
    }

    @Test
    public void theCinemaPlaysTheCurrentShowAndListsTheSchedule() throws Exception {
        CinemaActivity cinema = openCinema();
        assertEquals("胡桃夹子", text(cinema.getWindow().getDecorView(), R.id.cinema_title));
        CinemaVideoView player = cinema.findViewById(R.id.cinema);
        // The current show is show 2: its media is set as the player's source, and the player is
        // still preparing, not playing.
        assertEquals("http://localhost:18080/media/show-2.mp4", player.jzDataSource.getCurrentUrl());
        assertEquals(Jzvd.STATE_PREPARING, player.state);
        // a running show of live type 2 is joined at the time since its start (2026-01-01 00:00)
        long elapsed = System.currentTimeMillis() - 1767225600000L;
        // A one-minute tolerance, 60,000 ms, absorbs the time between the screen computing its
        // seek and the test computing elapsed.
        assertTrue(Math.abs(player.seekToInAdvance - elapsed) < 60_000);

        RecyclerView schedule = cinema.findViewById(R.id.rv_movie);
        // The schedule has two rows, the running show and then the next one, which offers booking.
        assertEquals(2, rows(schedule));
        assertEquals("胡桃夹子", text(row(schedule, 0), R.id.tv_title));
        assertEquals("卡门", text(row(schedule, 1), R.id.tv_title));
        assertEquals("预约", text(row(schedule, 1), R.id.tv_preorder));
        RecyclerView comments = cinema.findViewById(R.id.rv_comment);
        // Comments load later. The wait also requires view type 0 at position 0, so a single row
        // of another type does not satisfy it.
        waitFor(() -> rows(comments) == 1 && comments.getAdapter().getItemViewType(0) == 0);
        assertEquals("舞美真好", text(row(comments, 0), R.id.tv_comment_item_content));
    }

    @Test
    public void whenTheNextShowBeginsTheScreenAndItsCommentsFollowIt() throws Exception {
        CinemaActivity cinema = openCinema();
        // Copies comment 3 as comment 4 on course 3 with new text, so the next show has a comment
        // of its own.
        JsonObject comment = backend.find("comments", "comment_id", "3").deepCopy();
        comment.addProperty("comment_id", 4);
        comment.addProperty("course_id", 3);
        comment.addProperty("comm_content", "期待");
        backend.table("comments").add(comment);
        // end_time is in seconds, hence the division by 1000; one second in the past means show 2
        // is over at the next poll.
        backend.find("shows", "show_id", "2").addProperty("end_time", System.currentTimeMillis() / 1000 - 1);

        // the schedule is polled every 5 seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After the poll, the title moves to the next show and the comment list reloads for it,
        // showing the copied comment first.
        waitFor(() -> "卡门".equals(text(cinema.getWindow().getDecorView(), R.id.cinema_title)));
        RecyclerView comments = cinema.findViewById(R.id.rv_comment);
        waitFor(() -> "期待".equals(text(row(comments, 0), R.id.tv_comment_item_content)));
        assertEquals("期待", text(row(comments, 0), R.id.tv_comment_item_content));

        // a comment published on the new show joins its list
        cinema.findViewById(R.id.tv_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The idle after the click commits the publish dialog, so it can be found by its tag.
        View publish = ((DialogFragment) cinema.getSupportFragmentManager().findFragmentByTag("CommentPublishDialog")).getView();
        ((EditText) publish.findViewById(R.id.contentEditText)).setText("好看");
        publish.findViewById(R.id.confirmButton).performClick();
        // The published comment is appended as the second row, after the copied one.
        waitFor(() -> rows(comments) == 2);
        assertEquals("好看", text(row(comments, 1), R.id.tv_comment_item_content));
    }

    @Test
    public void bookingAShowMarksItBookedAndAgainCancels() throws Exception {
        CinemaActivity cinema = openCinema();
        RecyclerView schedule = cinema.findViewById(R.id.rv_movie);
        // Row 1 is the upcoming show; tapping its preorder label books it.
        row(schedule, 1).findViewById(R.id.tv_preorder).performClick();
        waitFor(() -> "已预约".equals(text(row(schedule, 1), R.id.tv_preorder)));
        assertTrue(row(schedule, 1).findViewById(R.id.tv_preorder).isSelected());
        // Booking writes a show_books row for uid 1 pointing at show 3, the upcoming show.
        assertEquals(3, backend.find("show_books", "uid", "1").get("show_id").getAsInt());

        // A second tap cancels the booking, the label returns and the show_books table is left
        // empty.
        row(schedule, 1).findViewById(R.id.tv_preorder).performClick();
        waitFor(() -> "预约".equals(text(row(schedule, 1), R.id.tv_preorder)));
        assertEquals(0, backend.table("show_books").size());
    }

    @Test
    public void bookingIsRefusedWithoutASignedInUser() throws Exception {
        // A cached uid of 0 counts as signed out: the tap only toasts, and the label stays
        // unbooked.
        UserCache.put("user_id", Integer.class, 0);
        CinemaActivity cinema = openCinema();
        RecyclerView schedule = cinema.findViewById(R.id.rv_movie);
        row(schedule, 1).findViewById(R.id.tv_preorder).performClick();
        waitFor(() -> toasted("请先登录"));
        assertTrue(toasted("请先登录"));
        assertEquals("预约", text(row(schedule, 1), R.id.tv_preorder));
    }

    @Test
    public void theHistoryDrawerListsPastShowsAndOneReplaysWithItsDetails() throws Exception {
        CinemaActivity cinema = openCinema();
        cinema.findViewById(R.id.drawer_toggle).performClick();
        // the drawer slides as the screen is drawn: a second on, Android's next frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Drawing the decor view onto a 320x480 bitmap runs the frame that slides the drawer, and
        // the idle then settles it open at the END edge.
        cinema.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((DrawerLayout) cinema.findViewById(R.id.dl_cinema)).isDrawerOpen(GravityCompat.END));
        RecyclerView past = cinema.findViewById(R.id.recycle);
        // The history list loads asynchronously and holds a single past show.
        waitFor(() -> rows(past) == 1);
        assertEquals("天鹅湖", text(row(past, 0), R.id.item_title));
        row(past, 0).performClick();

        // Tapping the past show starts CinemaVideoActivity; its intent is taken from the cinema
        // and launched.
        CinemaVideoActivity replay = open(CinemaVideoActivity.class, next(cinema, CinemaVideoActivity.class));
        waitFor(() -> "天鹅湖".equals(text(replay.getWindow().getDecorView(), R.id.tv_cinema_title)));
        VideoView player = replay.findViewById(R.id.vv_cinema);
        // The replay plays show 1's media, and its pager holds two pages.
        assertEquals("http://localhost:18080/media/show-1.mp4", player.jzDataSource.getCurrentUrl());
        assertEquals(2, ((ViewPager) replay.findViewById(R.id.view_pager)).getAdapter().getCount());
    }
}
