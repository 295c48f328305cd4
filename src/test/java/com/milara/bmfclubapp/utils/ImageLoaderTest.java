/*
 * Loads a cover served by the backend into a 100 by 100 ImageView through
 * ImageLoader.loadPaletteImageDefault. It then checks the shown bitmap's size, its transparent
 * rounded corner, its unchanged centre colour and the lightness of the colour the callback
 * reports.
 */
package com.milara.bmfclubapp.utils;

import static com.milara.bmfclubapp.TestSupport.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.graphics.ColorUtils;

import com.milara.bmfclubapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {

    @Test
    public void servedCoverShowsWithRoundedCropAndReportsItsDarkenedColour() throws Exception {
        backend();
        Context context = RuntimeEnvironment.getApplication();
        ImageView view = new ImageView(context);
        // The layout params give Glide a 100 by 100 target, so the loaded bitmap is sized to it.
        view.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
        // A one-slot array lets the callback lambda write the colour out.
        int[] colour = new int[1];
        // goes through GlideRequests.withContext, whose cast to AppRequestManager must hold
        ImageLoader.loadPaletteImageDefault(context, context.getString(R.string.api_base_url) + "img/cover.png",
                view, c -> colour[0] = c);
        // The load decodes off the main thread and sets the drawable through main-looper
        // callbacks, so polling idles the looper and sleeps briefly, giving up after ten seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (view.getDrawable() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertNotNull(view.getDrawable());
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(100, shown.getWidth());
        // Shifting right by 24 without sign keeps the alpha byte: 0 means the corner pixel was cut
        // away by the rounding.
        assertEquals(0, shown.getPixel(0, 0) >>> 24);
        // The centre pixel is unchanged by the crop.
        assertEquals(0xFF3366CC, shown.getPixel(50, 50));
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(colour[0], hsl);
        // The reported colour's HSL lightness must be 0.4, within 0.03.
        assertEquals(0.4f, hsl[2], 0.03f);
    }
}
