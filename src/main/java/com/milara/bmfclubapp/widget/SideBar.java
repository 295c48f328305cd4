/*
 * Shows letters, by default a star then A to Z, in equal cells down the view's height. A touch
 * maps the finger's y to a cell index and clamps it into range. The listener is called only when
 * that index changes, so sliding within one letter fires once. selectedIndex is shared between
 * touch handling and drawing, and lifting or cancelling the touch resets it to -1.
 */
package com.milara.bmfclubapp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.utils.DensityUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 字母索引栏: letters stacked top to bottom; touching or sliding over one tells the listener its
 * index and letter.
 */
public class SideBar extends View {

    public static final String[] LETTERS = {"☆", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int selectedColor;
    private final int letterColor;
    /**
     * Drawing and touch mapping both divide by its size; with an empty list a touch reaches get(0)
     * and throws.
     */
    private List<String> letters = Arrays.asList(LETTERS);
    private int type;
    /**
     * -1 means nothing is touched, so the first touch always differs from it and reaches the
     * listener.
     */
    private int selectedIndex = -1;
    private OnLetterChangedListener listener;

    public interface OnLetterChangedListener {
        void onLetterChanged(int selectedIndex, String letter);
    }

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DensityUtils.sp2px(context, 12));
        selectedColor = ContextCompat.getColor(context, R.color.colorPrimary);
        letterColor = ContextCompat.getColor(context, R.color.colorTextSub);
    }

    public void setLetters(List<String> letters) {
        this.letters = letters;
        invalidate();
    }

    /**
     * 1 marks the letter under the finger in the primary colour; 0 draws all letters alike.
     */
    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cells are equal: 27 letters on a 540 px bar give 20 px each.
        float cell = (float) getHeight() / letters.size();
        // Centres each letter in its cell: ascent is negative, so this lowers the baseline by half
        // the glyph height.
        float offset = cell / 2 - (paint.ascent() + paint.descent()) / 2;
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(type == 1 && i == selectedIndex ? selectedColor : letterColor);
            canvas.drawText(letters.get(i), getWidth() / 2f, cell * i + offset, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Ending the touch clears the highlight but does not call the listener.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            selectedIndex = -1;
            invalidate();
            return true;
        }
        // The y fraction picks the cell. For example, y 250 on a 540 px bar with 27 letters gives
        // (int) 12.5 = 12, which is L.
        int index = (int) (event.getY() / getHeight() * letters.size());
        // Clamping puts a finger above the top or below the bottom on the first or last letter
        // instead of indexing out of range.
        index = Math.max(0, Math.min(letters.size() - 1, index));
        if (index != selectedIndex) {
            selectedIndex = index;
            if (listener != null) {
                listener.onLetterChanged(index, letters.get(index));
            }
            invalidate();
        }
        // Returning true for every event, ACTION_DOWN included, keeps the following moves coming
        // to this view.
        return true;
    }
}
