package com.milara.bmfclubapp.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts whole seconds down on the main thread: onTick gets the seconds left (from the start value
 * down to 1, one a second), then onComplete. It can be paused and resumed, or cancelled.
 */
public class CountdownTimer {

    public interface CountdownListener {
        void onTick(long seconds);

        void onComplete();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private CountdownListener listener;
    private long remaining;
    private boolean paused;
    private boolean finished;

    public void start(long seconds, CountdownListener listener) {
        // Cancels first, so restarting a running timer never leaves two tick chains posted.
        cancel();
        this.listener = listener;
        remaining = seconds;
        paused = false;
        finished = false;
        // The first tick is posted at once, so onTick(seconds) arrives without a one-second wait.
        handler.post(tick);
    }

    /**
     * Stops ticks without calling onComplete; the paused and finished flags are left as they are.
     */
    public void cancel() {
        handler.removeCallbacks(tick);
    }

    public void pause() {
        handler.removeCallbacks(tick);
        paused = true;
    }

    public void resume() {
        if (paused && !finished) {
            paused = false;
            // After a resume the next tick comes a full second later.
            handler.postDelayed(tick, 1000);
        }
    }

    private void tick() {
        // A start value of 0 or less completes at once. start(3) ticks 3, 2, 1, then completes one
        // second after 1.
        if (remaining <= 0) {
            finished = true;
            listener.onComplete();
            return;
        }
        // Reports the current value, then decrements it.
        listener.onTick(remaining--);
        handler.postDelayed(tick, 1000);
    }
}
