/*
 * Draws a circular play/pause control whose glyph depends on a single playing flag. A click
 * toggles the flag through play() or pause(), each of which redraws, then calls the matching
 * listener method. Calling play() or pause() directly changes the glyph without telling the
 * listener. onDraw clips to the circle, paints the cover or the plain colour, then draws the white
 * glyph on top.
 */
package com.milara.bmfclubapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.milara.bmfclubapp.R;

/**
 * 播放/暂停按钮: a round button over an optional cover drawable, showing a play triangle while
 * paused and pause bars while playing. A tap flips it and tells the listener.
 */
public class PlayPauseView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int circleColor;
    private Drawable backGroundDrawable;
    private boolean playing;
    private PlayPauseListener listener;

    public interface PlayPauseListener {
        /**
         * Tapped while paused.
         */
        void onPlayClick();

        /**
         * Tapped while playing.
         */
        void onPauseClick();
    }

    public PlayPauseView(Context context) {
        this(context, null);
    }

    public PlayPauseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayPauseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circleColor = ContextCompat.getColor(context, R.color.colorPrimary);
        // The view listens to its own clicks; a later setOnClickListener from outside would
        // replace this toggle.
        setOnClickListener(this::onClick);
    }

    private void onClick(View v) {
        if (playing) {
            // The state flips before the listener runs, so isPlaying() inside the callback already
            // reports the new state.
            pause();
            if (listener != null) {
                listener.onPauseClick();
            }
        } else {
            play();
            if (listener != null) {
                listener.onPlayClick();
            }
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        playing = true;
        invalidate();
    }

    public void pause() {
        playing = false;
        invalidate();
    }

    public void setPlayPauseListener(PlayPauseListener listener) {
        this.listener = listener;
    }

    /**
     * Shown inside the circle under a dark veil; without one the circle is the primary colour.
     */
    public void setBackGroundDrawable(Drawable drawable) {
        this.backGroundDrawable = drawable;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The circle fits the smaller side; a 200 by 100 view gets centre (100, 50) and radius 50.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = Math.min(cx, cy);
        canvas.save();
        path.reset();
        path.addCircle(cx, cy, radius, Path.Direction.CW);
        // Clipping makes the rectangular drawable show as a circle; restore() below ends the clip
        // before the glyph is drawn.
        canvas.clipPath(path);
        if (backGroundDrawable != null) {
            backGroundDrawable.setBounds(0, 0, getWidth(), getHeight());
            backGroundDrawable.draw(canvas);
            paint.setColor(0x66000000);
        } else {
            paint.setColor(circleColor);
        }
        canvas.drawCircle(cx, cy, radius, paint);
        canvas.restore();

        // The glyph takes the middle 4/5 of the radius.
        float half = radius * 0.4f;
        paint.setColor(Color.WHITE);
        if (playing) {
            // Two bars sit symmetric about cx. With radius 50, half is 20, so on cx 100 the bars
            // span 84 to 95 and 105 to 116.
            canvas.drawRect(cx - half * 0.8f, cy - half, cx - half * 0.25f, cy + half, paint);
            canvas.drawRect(cx + half * 0.25f, cy - half, cx + half * 0.8f, cy + half, paint);
        } else {
            path.reset();
            // The triangle's back edge sits 0.6·half left of centre and its tip a full half right,
            // so it spans 1.6·half across.
            path.moveTo(cx - half * 0.6f, cy - half);
            path.lineTo(cx + half, cy);
            path.lineTo(cx - half * 0.6f, cy + half);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
