/*
 * Drives the base screen and view-model plumbing through two test screens against the backend. One
 * case is a list that has data, and one has none. The other is a single user that first fails and
 * then loads after a tap on the empty view. Each step waits for the LiveData or the view state
 * before asserting.
 */
package com.milara.bmfclubapp.base;

import static com.milara.bmfclubapp.TestSupport.backend;
import static com.milara.bmfclubapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.TestSupport;
import com.milara.bmfclubapp.data.bean.BaseApiBean;
import com.milara.bmfclubapp.data.bean.BaseApiPageBean;
import com.milara.bmfclubapp.data.bean.FocusBean;
import com.milara.bmfclubapp.widget.EmptyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.network.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class BaseScreenTest {

    /**
     * Opens the screen with one int extra, which the screen's createViewModel reads.
     */
    private static <A extends android.app.Activity> A open(Class<A> screen, String key, int value) {
        return TestSupport.open(screen, new Intent().putExtra(key, value));
    }

    @Test
    public void screenShowsItsDataAndTheEmptyViewWhenThereIsNone() throws Exception {
        backend();
        // Position 1 has three focus items in the seed data, so the empty view stays hidden.
        Screens.FocusList screen = open(Screens.FocusList.class, "pos", 1);
        EmptyView empty = screen.findViewById(R.id.empty_content);
        waitFor(() -> screen.viewModel.listData().getValue() != null);
        assertEquals(3, screen.viewModel.listData().getValue().size());
        assertEquals(View.GONE, empty.getVisibility());

        // Position 9 has no items, so the empty view shows its no-data text.
        Screens.FocusList none = open(Screens.FocusList.class, "pos", 9);
        EmptyView noneEmpty = none.findViewById(R.id.empty_content);
        waitFor(() -> noneEmpty.findViewById(R.id.tvTxt).getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", ((TextView) noneEmpty.findViewById(R.id.tvTxt)).getText().toString());
    }

    @Test
    public void failedCallShowsItsMessageAndATapOnTheEmptyViewLoadsAgain() throws Exception {
        backend();
        // No user with uid 5 is seeded, so the failed call's message appears in the empty view.
        Screens.User screen = open(Screens.User.class, "uid", 5);
        EmptyView empty = screen.findViewById(R.id.empty_content);
        TextView text = empty.findViewById(R.id.tvTxt);
        waitFor(() -> text.getVisibility() == View.VISIBLE);
        assertEquals("用户不存在", text.getText().toString());

        com.google.gson.JsonObject user = new com.google.gson.JsonObject();
        user.addProperty("uid", 5);
        user.addProperty("nick_name", "新乐迷");
        // A second backend() restarts the server with fresh seed data. It leaves this test's own
        // screen open, because only screens from another application are closed. The added user
        // then exists for the reload.
        backend().table("users").add(user);
        empty.performClick();
        // The loading view shows at once on the tap, before any answer arrives.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.llLoadingContainer).getVisibility());
        waitFor(() -> screen.viewModel.data().getValue() != null);
        assertEquals("新乐迷", screen.viewModel.data().getValue().getNickName());
        assertEquals(View.GONE, empty.getVisibility());
    }
}
