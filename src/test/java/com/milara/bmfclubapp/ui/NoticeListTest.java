/*
 * Walks the notice list screen tab by tab against the test backend. Each tab's notices sit in a
 * NoticeListFragment, found by its notice_cate argument, either directly under the activity or
 * under the child manager of a NoticeListSubFragment. Tabs are switched by clicking the view whose
 * text matches the tab title, and each tapped row is checked through the Intent it starts.
 */
package com.milara.bmfclubapp.ui;

import static com.milara.bmfclubapp.TestSupport.await;
import static com.milara.bmfclubapp.TestSupport.backend;
import static com.milara.bmfclubapp.TestSupport.next;
import static com.milara.bmfclubapp.TestSupport.open;
import static com.milara.bmfclubapp.TestSupport.rows;
import static com.milara.bmfclubapp.TestSupport.tapRow;
import static com.milara.bmfclubapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milara.bmfclubapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.network.ApiClient;
import app.network.PreferenceHelper;
import cache.UserCache;

@RunWith(RobolectricTestRunner.class)
public class NoticeListTest {
    @Before
    public void signIn() throws Exception {
        backend();
        PreferenceHelper.putInt("user_id", 1);
        UserCache.put("user_id", Integer.class, 1);
    }

    /**
     * Returns null until a matching fragment exists and has a view, so callers test for null
     * before counting rows.
     */
    private static RecyclerView list(FragmentManager fragments, int cate) {
        for (Fragment f : fragments.getFragments()) {
            if (f instanceof NoticeListFragment && f.getArguments().getInt("notice_cate") == cate && f.getView() != null) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    private static void tapTab(View view, String title) {
        // Searches the whole view tree and clicks every TextView whose text matches, idling the
        // main looper after each click so the tab switch runs.
        if (view instanceof TextView && title.contentEquals(((TextView) view).getText())) {
            view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tapTab(((ViewGroup) view).getChildAt(i), title);
            }
        }
    }

    @Test
    public void noticesListPerTabAndACourseNoticeOpensTheCourse() throws Exception {
        NoticeListActivity screen = open(NoticeListActivity.class, new Intent());
        FragmentManager top = screen.getSupportFragmentManager();
        // Category 0 sits directly under the activity's fragment manager with 2 rows, and its
        // second row opens notice 2.
        waitFor(() -> list(top, 0) != null && rows(list(top, 0)) == 2);
        tapRow(list(top, 0), 1);
        assertEquals(2, next(screen, NoticeInfoActivity.class).getIntExtra("args_data", 0));

        tapTab(screen.findViewById(android.R.id.content), "订阅消息");
        FragmentManager sub = null;
        for (Fragment f : top.getFragments()) {
            // The loop keeps the child manager of the last NoticeListSubFragment found, or null if
            // there is none.
            sub = f instanceof NoticeListSubFragment ? f.getChildFragmentManager() : sub;
        }
        // A final copy is needed because the lambdas below cannot capture sub, which the loop
        // reassigns.
        FragmentManager subs = sub;
        waitFor(() -> list(subs, 2) != null && rows(list(subs, 2)) == 2);
        tapRow(list(sub, 2), 0);
        // Within category 2, the first notice opens course 102 and the second opens the video
        // screen for course 105.
        assertEquals(102, next(screen, CourseInfoActivity.class).getIntExtra("course_id", 0));
        tapRow(list(sub, 2), 1);
        assertEquals(105, next(screen, VideoActivity.class).getIntExtra("course_id", 0));

        tapTab(screen.findViewById(android.R.id.content), "乐团快报");
        // The second tab shows category 4 in the same child manager, with one notice that opens
        // news 1.
        waitFor(() -> list(subs, 4) != null && rows(list(subs, 4)) == 1);
        tapRow(list(sub, 4), 0);
        assertEquals(1, next(screen, OrchestraNewsInfoActivity.class).getIntExtra("news_id", 0));
        // the lists showed every notice: none is unread any more
        assertEquals(0, await(ApiClient.service.getUnreadNoticeCount(1)).getData().getSubCount());
    }
}
