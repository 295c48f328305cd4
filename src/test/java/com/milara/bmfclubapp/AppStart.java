/*
 * Walks the app's start against the seeded backend. It opens the launcher screen with a stored
 * user, follows the screen it starts to the main screen, then taps the events and mine tabs. Each
 * step waits for its data before asserting, then saves a PNG of the whole window.
 */
package com.milara.bmfclubapp;

import static com.milara.bmfclubapp.TestSupport.backend;
import static com.milara.bmfclubapp.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milara.bmfclubapp.ui.MainActivity;
import com.milara.bmfclubapp.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.network.PreferenceHelper;
import cache.UserCache;

/**
 * The start: the launcher, then where the app leads (the main screen for a stored user) and each of
 * its tabs (home, events, mine), each screen saved as target/screens/<name>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void launcherShowsTheSplashImageThenEachTab() throws Exception {
        backend();
        // The user id goes into both the preferences and the cache, so the start path finds a
        // signed-in user.
        PreferenceHelper.putInt("user_id", 1);
        UserCache.put("user_id", Integer.class, 1);
        SplashActivity splash = TestSupport.open(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        ImageView image = splash.findViewById(R.id.iv_splash);
        // The splash image loads asynchronously, so the test polls until the ImageView has a
        // drawable.
        waitFor(() -> image.getDrawable() != null);
        save(splash, "splash");

        // Advances the main looper's clock by two seconds, so the splash screen's pending start of
        // the next screen runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = TestSupport.open(MainActivity.class, next);
        LinearLayout home = main.findViewById(R.id.module_container);
        // waitFor gives up silently after about ten seconds (1000 rounds of 10 ms), so the
        // assertEquals that follows is what reports a home page that never reached 12 modules.
        waitFor(() -> home.getChildCount() == 12);
        assertEquals(12, home.getChildCount());
        save(main, "home");

        main.findViewById(R.id.navigation_activity).performClick();
        waitFor(() -> main.findViewById(R.id.tv_activity_item_name) != null);
        // The name of the first event comes from the backend's seed data.
        assertEquals("新年音乐会", ((TextView) main.findViewById(R.id.tv_activity_item_name)).getText().toString());
        save(main, "events");

        main.findViewById(R.id.navigation_mine).performClick();
        // The null check comes first because the nickname view exists only once the mine tab has
        // been inflated.
        waitFor(() -> main.findViewById(R.id.tv_nickname) != null
                && "乐迷一号".equals(((TextView) main.findViewById(R.id.tv_nickname)).getText().toString()));
        assertEquals("乐迷一号", ((TextView) main.findViewById(R.id.tv_nickname)).getText().toString());
        save(main, "mine");
    }

    private static void save(Activity screen, String name) throws Exception {
        View root = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. Native graphics mode makes draw produce
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens when it is missing, so the FileOutputStream can open.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
