/*
 * Lists the player's sleep-timer options and shows which one is active along with what remains. A
 * tap passes the row index to PlayerController.setSleepMode and closes the sheet. Two LiveData
 * observers tied to the sheet's lifecycle keep the adapter current. One pushes the remaining value
 * and redraws the selected row; the other moves the selection and redraws the old and new rows.
 */
package com.milara.bmfclubapp.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseBottomSheetDialogFragment;
import com.milara.bmfclubapp.player.PlayerController;
import com.milara.bmfclubapp.utils.DateUtils;

import java.util.Arrays;

public class TimedOffBottomSheet extends BaseBottomSheetDialogFragment {
    RecyclerView recyclerView;
    /**
     * Mirrors the adapter's selected row, so the previously selected row can be redrawn when the
     * selection moves.
     */
    private int selectedPosition = 0;

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PlayerController.setSleepMode(position);
        dismiss();
    }

    private void onRemainingChanged(TimerOffAdapter adapter, Long aLong) {
        adapter.setRemainingMillis(aLong);
        adapter.notifyItemChanged(selectedPosition);
    }

    /**
     * The old row is notified before selectedPosition is overwritten. Swapping these steps would
     * redraw only the new row and leave the old row's hint visible.
     */
    private void onSelectionChanged(TimerOffAdapter adapter, Integer integer) {
        adapter.setSelectedPosition(integer);
        adapter.notifyItemChanged(selectedPosition);
        adapter.notifyItemChanged(integer);
        selectedPosition = integer;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sheet_timed_off;
    }

    @Override
    protected void initData() {
        TimerOffAdapter adapter = new TimerOffAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        PlayerController.timerRemainingLive.observe(this, aLong -> onRemainingChanged(adapter, aLong));
        PlayerController.sleepModeLive.observe(this, integer -> onSelectionChanged(adapter, integer));
    }

    @Override
    protected void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.rv_option_list);
        recyclerView.setNestedScrollingEnabled(false);
    }

    private static class TimerOffAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        int selectedPos = 0;
        long remainingMillis = 0L;

        public TimerOffAdapter() {
            super(R.layout.item_option_check, Arrays.asList(PlayerController.timerOptions));
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            // Row 0 never shows a hint. Rows 1 to 3 format remainingMillis as mm:ss, and row 4
            // onward treats the same value as a count, so a value of 3 shows as 剩余3集.
            int position = holder.getLayoutPosition();
            String timer = "";
            if (position != 0) {
                if (position < 4) {
                    timer = "倒计时  " + DateUtils.formatDate(remainingMillis, DateUtils.getThreadFormat("mm:ss"));
                } else {
                    timer = "剩余" + remainingMillis + "集";
                }
            }
            // The hint is filled for every row but shown only on the selected one.
            holder.setText(R.id.tv_option_text, item)
                    .setText(R.id.tv_option_hint, timer)
                    .setVisible(R.id.tv_option_hint, selectedPos == position);
        }

        public void setRemainingMillis(long remainingMillis) {
            this.remainingMillis = remainingMillis;
        }

        public void setSelectedPosition(int position) {
            this.selectedPos = position;
        }
    }
}
