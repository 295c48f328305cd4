package com.milara.bmfclubapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Helpers shared by the tests: the backend stand-in and waiting for answers. */
public final class TestSupport {
    private TestSupport() {
    }

    /** The backend stand-in on the app's base URL, with fresh seed data. */
    public static BackendServer backend() throws Exception {
        return BackendServer.start(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
    }

    /** Runs the main looper until the LiveData holds a value (answers arrive from other threads). */
    public static <T> T await(LiveData<T> live) throws InterruptedException {
        Object[] box = new Object[1];
        Observer<T> observer = value -> box[0] = value;
        live.observeForever(observer);
        long end = System.currentTimeMillis() + 10_000;
        while (box[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        live.removeObserver(observer);
        @SuppressWarnings("unchecked") T value = (T) box[0];
        return value;
    }
}
