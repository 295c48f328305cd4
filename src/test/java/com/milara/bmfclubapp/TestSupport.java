package com.milara.bmfclubapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.milara.bmfclubapp.player.MusicPlayerService;

import org.robolectric.Robolectric;

import backend.BackendServer;

/** Helpers shared by the tests: the backend stand-in, waiting for answers, and reading screens and lists. */
public final class TestSupport {
    private static MusicPlayerService service;
    /**
     * Every screen opened by any test, kept across tests so later tests can close the earlier
     * ones.
     */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    private TestSupport() {
    }

    /** The backend stand-in on the app's base URL, with fresh seed data. */
    public static BackendServer backend() throws Exception {
        // calls an earlier test left in flight end now, not in the middle of this one
        closeEarlierScreens();
        app.network.ApiClient.client.dispatcher().cancelAll();
        // Lets callbacks of the cancelled calls run now, on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return BackendServer.start(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
    }

    /**
     * Plays Android's part for the music service: creates it, so that the screens' bindService
     * reaches its binder, and returns it.
     */
    public static MusicPlayerService playerService() {
        // held here as Android holds a running service (its binder holds it only weakly)
        service = Robolectric.buildService(MusicPlayerService.class).create().get();
        // Any bindService for the music service connects to this service's binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicPlayerService.class), service.onBind(null));
        return service;
    }

    /** Opens a screen as the launcher or another screen would, with the music service there to bind. */
    public static <A extends Activity> A open(Class<A> screen, Intent intent) {
        // Each opened screen gets a freshly created service.
        playerService();
        org.robolectric.android.controller.ActivityController<A> controller =
                Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Screens earlier tests left open are closed, so answers they still wait for reach no one. */
    private static void closeEarlierScreens() {
        for (org.robolectric.android.controller.ActivityController<?> controller : opened) {
            // Each test gets a new application, so a screen on another application was left by an
            // earlier test.
            if (controller.get().getApplication() != RuntimeEnvironment.getApplication()) {
                try {
                    controller.pause().stop().destroy();
                } catch (RuntimeException ignored) {
                    // already closed by its own test
                }
            }
        }
        // Only the current test's screens stay listed.
        opened.removeIf(controller -> controller.get().getApplication() != RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds (answers arrive from other threads). */
    public static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about 10 s; on time-out it returns without failing and
        // leaves the check to the caller.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until the LiveData holds a value (answers arrive from other threads). */
    public static <T> T await(LiveData<T> live) throws InterruptedException {
        Object[] box = new Object[1];
        // observeForever hands over a value that is already set at once.
        Observer<T> observer = value -> box[0] = value;
        live.observeForever(observer);
        long end = System.currentTimeMillis() + 10_000;
        // A null box means no value yet, so a LiveData that holds null times out after 10 s and
        // returns null.
        while (box[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        live.removeObserver(observer);
        @SuppressWarnings("unchecked") T value = (T) box[0];
        return value;
    }

    public static int rows(RecyclerView list) {
        // A list without an adapter counts as 0 rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The list's row at the position, once the list is laid out. */
    public static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // measure(0, 0) leaves both sizes unspecified; the layout to 1080 x 2000 binds the rows
        // that fit, and a position outside them has no holder, so this throws.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The screen the one shown started, which must be the given one. */
    public static Intent next(Activity from, Class<? extends Activity> screen) {
        // Takes the started intent off the queue; when nothing was started, reading its component
        // throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens the screen the one shown starts, once it starts it, which must be the given one. */
    public static <A extends Activity> A openNext(Activity from, Class<A> screen) throws Exception {
        // peek leaves the intent queued for next() to take.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return open(screen, next(from, screen));
    }
}
