/*
 * Stand-in for xw BubbleSeekBar (not served by any registry), over android.widget.SeekBar: a seek
 * bar whose listener hears the progress while it moves, when the finger lifts, and once it
 * settles. Only the members the app calls.
 */
package com.xw.repo;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class BubbleSeekBar extends SeekBar {
    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener == null) return;
                // progressFloat is always the whole progress here, unlike BubbleSeekBar, whose
                // float can carry a fraction.
                listener.onProgressChanged(BubbleSeekBar.this, progress, progress, fromUser);
                if (!fromUser) listener.getProgressOnFinally(BubbleSeekBar.this, progress, progress, false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener == null) return;
                listener.getProgressOnActionUp(BubbleSeekBar.this, getProgress(), getProgress());
                listener.getProgressOnFinally(BubbleSeekBar.this, getProgress(), getProgress(), true);
            }
        });
    }

    public ConfigBuilder getConfigBuilder() {
        return new ConfigBuilder();
    }

    public void setProgress(float progress) {
        // Truncates: 2.7 becomes 2.
        setProgress((int) progress);
    }

    public void setThumbColor(int color) {
        setThumbTintList(ColorStateList.valueOf(color));
    }

    /** Colour of the track up to the thumb. */
    public void setSecondTrackColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public class ConfigBuilder {
        private float max = getMax();

        public ConfigBuilder max(float max) {
            this.max = max;
            return this;
        }

        public void build() {
            setMax((int) max);
        }
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        /** After the finger lifts (fromUser) or the progress is set by code. */
        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }
}
