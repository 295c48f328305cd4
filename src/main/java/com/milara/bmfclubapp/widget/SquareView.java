/*
 * A plain view made square by measuring it against its width constraint in both directions.
 */
package com.milara.bmfclubapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 正方形View: its height always follows its width.
 */
public class SquareView extends View {

    public SquareView(Context context) {
        super(context);
    }

    public SquareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec measures both sides alike; an exact 120 px
        // width gives 120 by 120.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
