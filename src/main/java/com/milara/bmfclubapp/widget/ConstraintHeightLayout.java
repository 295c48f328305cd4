/*
 * A ConstraintLayout that measures as a square with side equal to its width whenever it is offered
 * more height than width. Otherwise its measure specs pass through unchanged.
 */
package com.milara.bmfclubapp.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 高度超过宽度时，以宽度为基准将尺寸限制为正方形
 */
public class ConstraintHeightLayout extends ConstraintLayout {

    public ConstraintHeightLayout(Context context) {
        super(context);
    }

    public ConstraintHeightLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintHeightLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This preliminary measurement only reads the offered size before the real measure. For
        // example, 300×500 becomes EXACTLY 300×300, while 300×200 passes through as given.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));

        int childWidthSize = getMeasuredWidth();
        if (getMeasuredHeight() > childWidthSize) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
