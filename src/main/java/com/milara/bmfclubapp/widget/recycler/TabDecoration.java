package com.milara.bmfclubapp.widget.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.utils.DensityUtils;

/**
 * Section tabs over a list: when the adapter groups its rows by day (DateHeaders), a band with the
 * day above the first row of each day; between the other rows a thin band of the background
 * colour.
 */
public class TabDecoration extends RecyclerView.ItemDecoration {

    /**
     * An adapter whose rows fall into days, e.g. the play history.
     */
    public interface DateHeaders {
        boolean isDateHeader(int position);

        String formatPlayDate(int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int tabHeight;
    private final int dividerHeight;
    private final int textPadding;
    private final int bandColor;
    private final int textColor;

    public TabDecoration(Context context) {
        tabHeight = DensityUtils.dp2px(context, 36);
        dividerHeight = DensityUtils.dp2px(context, 8);
        textPadding = DensityUtils.dp2px(context, 16);
        bandColor = ContextCompat.getColor(context, R.color.colorBackground);
        textColor = ContextCompat.getColor(context, R.color.colorTextSub);
        paint.setTextSize(DensityUtils.sp2px(context, 13));
    }

    /**
     * The day shown above this row, or null when the row opens no day.
     */
    private String tabOf(RecyclerView parent, int position) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (position != RecyclerView.NO_POSITION && adapter instanceof DateHeaders
                && ((DateHeaders) adapter).isDateHeader(position)) {
            return ((DateHeaders) adapter).formatPlayDate(position);
        }
        return null;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A row that opens a day gets the tab's height above it; every other row but the first
        // gets the divider, and the first row without a day gets nothing.
        if (tabOf(parent, position) != null) {
            outRect.top = tabHeight;
        } else if (position > 0) {
            outRect.top = dividerHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Bands span the list's content width, inside its left and right padding.
        int left = parent.getPaddingLeft(), right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            String tab = tabOf(parent, position);
            // Must match getItemOffsets, so each band fills exactly the room reserved above its
            // child; a row with no adapter position (-1) gets none.
            int height = tab != null ? tabHeight : position > 0 ? dividerHeight : 0;
            // Reset for every row, since drawing a tab leaves the text colour on the shared paint.
            paint.setColor(bandColor);
            canvas.drawRect(left, child.getTop() - height, right, child.getTop(), paint);
            if (tab != null) {
                paint.setColor(textColor);
                // Centres the text in the band: ascent is negative, so (ascent + descent) / 2 is
                // how far the text's middle sits from its baseline. With the child's top at 100, a
                // 36 px band, ascent -12 and descent 3, the baseline is 100 - 18 + 4.5 = 86.5.
                float baseline = child.getTop() - height / 2f - (paint.ascent() + paint.descent()) / 2;
                canvas.drawText(tab, left + textPadding, baseline, paint);
            }
        }
    }
}
