/*
 * Opens the comment, play-history and artist screens against the test backend with user 1 signed
 * in, seeding data through ApiClient where a screen needs it. Rows are read by laying a list out
 * by hand at 1080 by 4000 pixels and taking the view holder at a position. Dialogs are found by
 * tag after idling the main looper. Where a wait is followed by the same check as an assertion,
 * that assertion is what fails the test on a timeout.
 */
package com.milara.bmfclubapp.ui;

import static com.milara.bmfclubapp.TestSupport.backend;
import static com.milara.bmfclubapp.TestSupport.open;
import static com.milara.bmfclubapp.TestSupport.text;
import static com.milara.bmfclubapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.TestSupport;
import com.milara.bmfclubapp.data.bean.OwnerBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.network.ApiClient;
import app.network.PreferenceHelper;
import cache.UserCache;

/** The pages around the player: comments, play history and an artist's page. */
@RunWith(RobolectricTestRunner.class)
public class PlayerPagesTest {

    @Before
    public void signIn() throws Exception {
        backend();
        PreferenceHelper.putInt("user_id", 1);
        UserCache.put("user_id", Integer.class, 1);
    }

    private static View row(RecyclerView list, int position) {
        // measure(0, 0) gives UNSPECIFIED specs and the layout box binds rows so the view holder
        // exists; a row beyond 4000 pixels would make this throw.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(RecyclerView list) {
        // Treats a list without an adapter as empty, so wait conditions can read it before the
        // adapter is set.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View dialog(CommentActivity screen, String tag) {
        // Idles so the dialog's show transaction has committed and its view exists before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    @Test
    public void aPublishedCommentShowsInTheListAndALikeTogglesItsCount() throws Exception {
        CommentActivity screen = open(CommentActivity.class, new Intent().putExtra("course_type", 1).putExtra("course_id", 101));
        RecyclerView list = screen.findViewById(R.id.rv_comment_list);
        // Course 101 of type 1 starts with one comment.
        waitFor(() -> count(list) == 1);

        screen.findViewById(R.id.tv_publish).performClick();
        View publish = dialog(screen, "CommentPublishDialog");
        ((EditText) publish.findViewById(R.id.contentEditText)).setText("好听");
        publish.findViewById(R.id.confirmButton).performClick();
        // The published comment is added at the top, pushing the existing one, with 3 likes, down
        // to row 1.
        waitFor(() -> count(list) == 2);
        assertEquals("好听", text(row(list, 0), R.id.tv_comment_item_content));
        assertEquals("3", text(row(list, 1), R.id.tv_comment_item_like));

        row(list, 1).findViewById(R.id.tv_comment_item_like).performClick();
        // Each like click changes the count by one: 3 to 4, then back to 3.
        waitFor(() -> "4".equals(text(row(list, 1), R.id.tv_comment_item_like)));
        assertEquals("4", text(row(list, 1), R.id.tv_comment_item_like));
        row(list, 1).findViewById(R.id.tv_comment_item_like).performClick();
        waitFor(() -> "3".equals(text(row(list, 1), R.id.tv_comment_item_like)));
        assertEquals("3", text(row(list, 1), R.id.tv_comment_item_like));

        row(list, 1).performClick();
        // Clicking a comment row opens its thread, which has one reply.
        View thread = dialog(screen, "CommentInfoDialogFragment");
        RecyclerView replies = thread.findViewById(R.id.commentRecyclerView);
        waitFor(() -> count(replies) == 1);
        assertEquals("同感", text(row(replies, 0), R.id.tv_comment_item_content));
        assertEquals("1条回复", text(thread, R.id.replyNumView));
    }

    @Test
    public void playHistoryListsWhatWasPlayed() throws Exception {
        // Reports a play for user 1 and course 101 first, so the history has exactly one row to
        // show.
        TestSupport.await(ApiClient.service.reportCoursePlay(1, 101, 1012));
        PlayHistoryActivity screen = open(PlayHistoryActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> count(list) == 1);
        assertEquals("巴赫：无伴奏大提琴组曲", text(row(list, 0), R.id.tv_name));
        assertEquals("第一组曲 阿勒曼德", text(row(list, 0), R.id.tv_content));
    }

    @Test
    public void anArtistsPageListsTheirContent() throws Exception {
        // The artist is the first owner listed on course 101, and the whole bean is passed as the
        // screen's extra.
        OwnerBean owner = TestSupport.await(ApiClient.service.getCourseInfo(101, 1)).getData().getOwnerList().get(0);
        ArtistInfoActivity screen = open(ArtistInfoActivity.class, new Intent().putExtra("args_data", owner));
        LinearLayout sections = screen.findViewById(R.id.content_wrap);
        // Children 0, 2 and 4 carry section headings, and child 5 is the audio section's list.
        waitFor(() -> sections.getChildCount() == 6);
        assertEquals("林一弦", text(screen.findViewById(android.R.id.content), R.id.nickname));
        assertEquals("专辑", text(sections.getChildAt(0), R.id.title));
        assertEquals("视频", text(sections.getChildAt(2), R.id.title));
        assertEquals("音频", text(sections.getChildAt(4), R.id.title));
        // The audio heading's count reads 2, matching the two rows of the audio content list
        // opened below.
        assertEquals("2", text(sections.getChildAt(4), R.id.count));
        assertEquals("莫扎特：钢琴奏鸣曲", text(row((RecyclerView) sections.getChildAt(5), 1), R.id.tv_course_item_name));
        screen.findViewById(R.id.profile_button).performClick();
        // The profile button's Intent is only built into the profiles screen, to check that it
        // sets up.
        Robolectric.buildActivity(ArtistProfilesActivity.class, shadowOf(screen).getNextStartedActivity()).setup();

        // The audio content list is keyed by the owner's id and course type 1.
        ArtistContentListActivity audio = open(ArtistContentListActivity.class, new Intent().putExtra("dis_id", owner.getId()).putExtra("course_type", 1));
        RecyclerView list = audio.findViewById(R.id.recycler_view);
        waitFor(() -> count(list) == 2);
        assertEquals("巴赫：无伴奏大提琴组曲", text(row(list, 0), R.id.tv_course_item_name));
    }
}
