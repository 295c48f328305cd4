/*
 * Checks two shared base pieces without a backend. A CustomDialogFragment built after another
 * keeps none of the first one's settings. The paging footer shows its retry button only for an
 * error state. A FocusList screen supplies the fragment manager and a context.
 */
package com.milara.bmfclubapp.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.paging.LoadState;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.TestSupport;
import com.milara.bmfclubapp.adapter.PagingFooter;
import com.milara.bmfclubapp.dialog.CustomDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogsTest {

    @Test
    public void aDialogKeepsNoSettingsOfTheOneBeforeIt() {
        Screens.FocusList screen = TestSupport.open(Screens.FocusList.class, new Intent());
        // The first dialog sets a title. The second sets only a message, so a visible title there
        // would mean the first dialog's setting carried over.
        new CustomDialogFragment.Builder().setTitle("退出登录").setMessage("确定退出吗？").build()
                .show(screen.getSupportFragmentManager(), "first");
        CustomDialogFragment second = new CustomDialogFragment.Builder().setMessage("已复制").build();
        second.show(screen.getSupportFragmentManager(), "second");
        // Idling runs the fragment transactions, so the second dialog's view exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, second.getView().findViewById(R.id.tv_dialog_title).getVisibility());
        assertEquals("已复制", ((TextView) second.getView().findViewById(R.id.tv_dialog_message)).getText().toString());
    }

    @Test
    public void pagingFooterOffersRetryOnErrorOnly() {
        Screens.FocusList screen = TestSupport.open(Screens.FocusList.class, new Intent());
        PagingFooter footer = new PagingFooter();
        // The holder is created for a Loading state and then bound again. Error must show retry,
        // and the later Loading bind must hide it again on the same holder.
        BaseViewHolder holder = footer.onCreateViewHolder(new FrameLayout(screen), LoadState.Loading.INSTANCE);
        footer.onBindViewHolder(holder, new LoadState.Error(new Exception("网络错误")));
        assertEquals(View.VISIBLE, holder.getView(R.id.btn_retry).getVisibility());
        footer.onBindViewHolder(holder, LoadState.Loading.INSTANCE);
        assertEquals(View.GONE, holder.getView(R.id.btn_retry).getVisibility());
    }
}
