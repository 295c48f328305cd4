/*
 * Drives the static PlayerController through a two-item audio course under Robolectric. It checks
 * play state, the cached play status, titles, duration, position and the episode sleep timer.
 * Setup registers each item's proxied URL with ShadowMediaPlayer as a 5000 ms clip, builds the
 * course from JSON whose file URLs are sealed by BackendServer, and opens the FocusList screen.
 * Preparation and completion run on the main looper, so each check of their results follows an
 * idle or idleFor call.
 */
package com.milara.bmfclubapp.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.milara.bmfclubapp.TestSupport;
import com.milara.bmfclubapp.base.BaseApplication;
import com.milara.bmfclubapp.base.Screens;
import com.milara.bmfclubapp.data.bean.CourseInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import backend.BackendServer;
import bus.PlayStateEvent;
import cache.UserCache;
import playback.CourseCollectManager;

@RunWith(RobolectricTestRunner.class)
public class PlayerControllerTest {
    /**
     * Course parsed in setup and shared by both tests; its first file is index 0 and its second is
     * index 1.
     */
    private CourseInfoBean course;

    @Before
    public void bindAndPrepareACourse() {
        StringBuilder files = new StringBuilder();
        String[] names = {"第一乐章", "第二乐章"};
        for (int i = 0; i < names.length; i++) {
            String url = "http://localhost:18080/media/" + (i + 1) + ".mp3";
            // The shadow player matches by exact data source, so the clip is registered under the
            // proxy cache server's URL for the plain url. MediaInfo(5000, 0) gives a 5000 ms clip
            // with no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(BaseApplication.getProxyCacheServer().getProxyUrl(url)),
                    new ShadowMediaPlayer.MediaInfo(5000, 0));
            // Joins the file objects with a comma before every item but the first, so two items
            // give {"file_id":1,...},{"file_id":2,...} inside file_list.
            files.append(i == 0 ? "" : ",").append("{\"file_id\":").append(i + 1).append(",\"file_name\":\"").append(names[i])
                    .append("\",\"file_url\":\"").append(BackendServer.sealedUrl(url, "YOUR_AES_KEY_16B")).append("\"}");
        }
        course = new Gson().fromJson("{\"course_id\":7,\"course_title\":\"交响曲\",\"file_list\":[" + files + "]}", CourseInfoBean.class);
        TestSupport.open(Screens.FocusList.class, new Intent());
        // Drains the main looper so work queued by opening the screen has run before any test
        // calls the controller.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean playStatus() {
        // Reads the PlayStateEvent stored under "play_status" in UserCache, so the tests check the
        // cached event as well as PlayerController.isPlaying().
        return UserCache.get("play_status", PlayStateEvent.class).isPlaying();
    }

    @Test
    public void aCourseStartedThroughTheControllerPlaysPausesAndMovesOn() {
        PlayerController.startCourse(0, course, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PlayerController.isPlaying());
        assertTrue(playStatus());
        assertEquals("第一乐章", PlayerController.getCurrentTitle());

        // Two seconds of looper time let the progress updates run; the duration must equal the
        // registered 5000 ms, and the position must have reached at least 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(5000L, (long) PlayerController.durationLive.getValue());
        assertTrue(PlayerController.positionLive.getValue() >= 1000L);

        // pause and play are checked without idling, so their effect on isPlaying and on the
        // cached status must be immediate.
        PlayerController.pause();
        assertFalse(PlayerController.isPlaying());
        assertFalse(playStatus());
        PlayerController.play();
        assertTrue(playStatus());

        // Moving to the next item needs an idle to prepare the second clip; afterwards the title,
        // the manager's index 1 and the playing flag all follow the second file.
        PlayerController.playNext();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("第二乐章", PlayerController.getCurrentTitle());
        assertEquals(1, CourseCollectManager.getInstance().getCurrentIndex());
        assertTrue(PlayerController.isPlaying());
    }

    @Test
    public void anEpisodeSleepTimerStopsPlaybackWhenTheItemEnds() {
        PlayerController.setSleepMode(4);
        PlayerController.startCourse(0, course, 0);
        // Six seconds pass the end of the 5000 ms first clip. With the sleep mode set before
        // starting, playback must stop there instead of moving on, the index stays 0 and
        // sleepModeLive drops back to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(PlayerController.isPlaying());
        assertEquals(0, CourseCollectManager.getInstance().getCurrentIndex());
        assertEquals(0, (int) PlayerController.sleepModeLive.getValue());
    }
}
