/*
 * Drives the news and notice screens under Robolectric against the test backend that signIn starts
 * before each test, with user 1 stored in both PreferenceHelper and UserCache. Each test opens a
 * screen from an Intent and waits for its data to bind. It then follows the Intent the screen
 * starts next, either checking its extras or building the next screen from it. Article and notice
 * bodies are read back from the HTML last loaded into their WebView, and icons are compared by the
 * drawable resource they were created from. The last test reads unread counts straight from
 * ApiClient to show that opening a notice marks it read for that user only.
 */
package com.milara.bmfclubapp.ui;

import static com.milara.bmfclubapp.TestSupport.await;
import static com.milara.bmfclubapp.TestSupport.backend;
import static com.milara.bmfclubapp.TestSupport.next;
import static com.milara.bmfclubapp.TestSupport.open;
import static com.milara.bmfclubapp.TestSupport.rows;
import static com.milara.bmfclubapp.TestSupport.tapRow;
import static com.milara.bmfclubapp.TestSupport.text;
import static com.milara.bmfclubapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.data.bean.NoticeUnReadCountBean;
import com.milara.bmfclubapp.player.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import app.network.ApiClient;
import app.network.PreferenceHelper;
import cache.UserCache;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    @Before
    public void signIn() throws Exception {
        backend();
        // The user id goes into both stores, so screens that read it from either one find user 1.
        PreferenceHelper.putInt("user_id", 1);
        UserCache.put("user_id", Integer.class, 1);
    }

    static String body(Activity screen, int id) {
        // Returns the data argument of the WebView's last loadDataWithBaseURL call; callers wait
        // for the screen's title first, so the body has been loaded before it is read.
        return shadowOf((WebView) screen.findViewById(id)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void theNewsListOpensAnArticleWithItsBody() throws Exception {
        NewsListActivity list = open(NewsListActivity.class, new Intent());
        RecyclerView strip = list.findViewById(R.id.recyclerView_image);
        RecyclerView news = list.findViewById(R.id.recyclerView_list);
        // Waits until the image strip shows 2 rows and the news list shows 3, so the taps below
        // land on bound rows.
        waitFor(() -> rows(strip) == 2 && rows(news) == 3);
        tapRow(news, 0);
        // Builds the article from the Intent that the tap started, and setup takes it through
        // create, start and resume.
        NewsInfoActivity article = Robolectric.buildActivity(NewsInfoActivity.class, next(list, NewsInfoActivity.class)).setup().get();
        waitFor(() -> "乐团新春音乐会圆满落幕".equals(text(article, R.id.tv_news_title)));
        assertTrue(body(article, R.id.web_view_news).contains("全场座无虚席"));
        // This article has neither a jump target nor audio, so both are hidden, unlike the audio
        // article in the next test.
        assertEquals(View.GONE, article.findViewById(R.id.btn_jump).getVisibility());
        assertEquals(View.GONE, article.findViewById(R.id.audio_layout).getVisibility());

        tapRow(strip, 1);
        // The strip's second row opens news 2; only the Intent is checked, and no screen is built
        // from it.
        assertEquals(2, next(list, NewsInfoActivity.class).getIntExtra("news_id", 0));
    }

    @Test
    public void anAudioArticlePlaysAndJumpsToItsCourseAndAVideoArticleSetsUpThePlayer() throws Exception {
        // The shadow player needs media info for the exact URL the screen will play, here a 5000
        // ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost:18080/media/news-2.mp3"),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        NewsInfoActivity audio = open(NewsInfoActivity.class, new Intent().putExtra("news_id", 2));
        waitFor(() -> audio.findViewById(R.id.audio_layout).getVisibility() == View.VISIBLE);
        audio.findViewById(R.id.btn_play).performClick();
        // One click starts playback, shown by the pause icon, and the second click pauses and
        // brings back the play icon.
        assertEquals(R.drawable.ic_exo_controls_pause, icon(audio, R.id.btn_play));
        audio.findViewById(R.id.btn_play).performClick();
        assertEquals(R.drawable.ic_exo_controls_play, icon(audio, R.id.btn_play));
        audio.findViewById(R.id.btn_jump).performClick();
        // The audio article's jump button opens course 101.
        assertEquals(101, next(audio, CourseInfoActivity.class).getIntExtra("course_id", 0));
        shadowOf(audio).clickMenuItem(R.id.share);
        // Runs the posted work so the share sheet's fragment transaction has been committed before
        // the sheet is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(audio.getSupportFragmentManager().findFragmentByTag("ShareBottomSheet"));

        // JZ ignores a set-up within 200 ms of the clock's start (taken as a screen change)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        NewsInfoActivity video = open(NewsInfoActivity.class, new Intent().putExtra("news_id", 3));
        VideoView player = video.findViewById(R.id.video_view);
        waitFor(() -> player.getVisibility() == View.VISIBLE);
        // The video view receives the article's .mp4 URL as its data source.
        assertEquals("http://localhost:18080/media/news-3.mp4", player.jzDataSource.getCurrentUrl());
    }

    private static int icon(Activity screen, int id) {
        // Icons are compared by the resource id the button's drawable was created from, since the
        // drawable objects themselves differ.
        return shadowOf(((ImageButton) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aNoticeShowsItsDetailAndItsGoods() throws Exception {
        NoticeInfoActivity notice = open(NoticeInfoActivity.class, new Intent().putExtra("args_data", 1));
        waitFor(() -> "新年音乐会开票".equals(text(notice, R.id.tv_notice_title)));
        assertTrue(body(notice, R.id.web_view_notice).contains("新年音乐会今日开票"));
        // The expected time is formatted here from the same timestamp with the machine's default
        // time zone and locale, so the check holds wherever the test runs.
        assertEquals(new SimpleDateFormat("MM月dd日  HH:mm").format(new Date(1700003600_000L)), text(notice, R.id.tv_time));
        notice.findViewById(R.id.btn_jump).performClick();
        // Notice 1's jump button opens activity 1.
        assertEquals(1, next(notice, ActivityInfoActivity.class).getIntExtra("activity_id", 0));
    }

    @Test
    public void theUnreadCountDropsAfterReading() throws Exception {
        // Counts come straight from the service for user 1: 2 in the first count and 4 in the
        // second before anything is read.
        NoticeUnReadCountBean before = await(ApiClient.service.getUnreadNoticeCount(1)).getData();
        assertEquals(2, before.getCommCount());
        assertEquals(4, before.getSubCount());
        NoticeInfoActivity notice = open(NoticeInfoActivity.class, new Intent().putExtra("args_data", 2));
        waitFor(() -> "会员日活动".equals(text(notice, R.id.tv_notice_title)));
        // Notice 2 has no jump target.
        assertEquals(View.GONE, notice.findViewById(R.id.btn_jump).getVisibility());
        NoticeUnReadCountBean after = await(ApiClient.service.getUnreadNoticeCount(1)).getData();
        // Opening notice 2 took the first count from 2 to 1 and left the second at 4.
        assertEquals(1, after.getCommCount());
        assertEquals(4, after.getSubCount());
        // User 2's count is still 2, so the read was recorded for user 1 only.
        assertEquals(2, await(ApiClient.service.getUnreadNoticeCount(2)).getData().getCommCount());
    }
}
