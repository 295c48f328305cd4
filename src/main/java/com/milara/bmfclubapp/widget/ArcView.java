/*
 * Paints a solid colour everywhere except a curved region hanging down from the top edge, giving a
 * concave top. The constructor takes the colour of a ColorDrawable background and then makes the
 * real background transparent, so the colour is painted only in onDraw. Each draw fills the curved
 * region in an offscreen layer. It then draws the full rectangle with SRC_OUT, which keeps colour
 * only where the curve was not painted.
 */
package com.milara.bmfclubapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 弧形凹面
 */
public class ArcView extends View {
    Paint paint;
    Path arcPath;
    PorterDuffXfermode xfermode;
    int backgroundColor = Color.WHITE;

    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Drawable background = getBackground();
        // Without a background from XML or a style, getBackground returns null and the default
        // color is kept.
        Drawable constantState = background != null ? background.getConstantState().newDrawable() : null;
        // Only a plain colour background is used; any other drawable leaves the default white in
        // place.
        if (constantState instanceof ColorDrawable) {
            backgroundColor = ((ColorDrawable) constantState).getColor();
        }
        // Without clearing the background, the view's own background would fill the cut-out region
        // under the curve.
        setBackgroundColor(Color.TRANSPARENT);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPath = new Path();
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth(), height = getMeasuredHeight();

        // The offscreen layer makes SRC_OUT combine only with the curve drawn in this layer, not
        // with whatever lies behind the view.
        int saveCount = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // The path is reset on each draw so the curve always starts from the origin.
        arcPath.reset();
        // The curve runs from (0,0) to (width,0) with its control point at (width/2, height). At
        // the middle it dips to half the height: with a height of 100, the lowest point is at y
        // 50.
        arcPath.quadTo(width / 2f, height, width, 0);
        canvas.drawPath(arcPath, paint);

        paint.setColor(backgroundColor);
        paint.setXfermode(xfermode);
        canvas.drawRect(0, 0, width, height, paint);
        // Resetting the transfer mode keeps the next draw's curve fill from being composited with
        // SRC_OUT.
        paint.setXfermode(null);
        canvas.restoreToCount(saveCount);
    }
}
