/*
 * Stand-in for GlidePalette (not served by any registry): a Glide RequestListener that, once the
 * image is ready, hands the colour palette of its bitmap (worked out by androidx.palette) to a
 * listener, remembering it per address when asked to. Only the members the app calls.
 */
package glidepalette;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.palette.graphics.Palette;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.HashMap;
import java.util.Map;

public class PaletteBuilder implements RequestListener<Drawable> {
    public interface Listener {
        void onPalette(Palette palette);
    }

    private static final Map<String, Palette> cache = new HashMap<>();

    private final String url;
    private int maxColors = 16;
    private Listener listener;
    private boolean cacheable;

    private PaletteBuilder(String url) {
        this.url = url;
    }

    public static PaletteBuilder of(String url) {
        return new PaletteBuilder(url);
    }

    public PaletteBuilder maxColors(int maxColors) {
        this.maxColors = maxColors;
        return this;
    }

    public PaletteBuilder listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public PaletteBuilder cacheable(boolean cacheable) {
        this.cacheable = cacheable;
        return this;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                   boolean isFirstResource) {
        Palette palette = cacheable ? cache.get(url) : null;
        if (palette == null) {
            palette = Palette.from(bitmapOf(resource)).maximumColorCount(maxColors).generate();
            if (cacheable) {
                cache.put(url, palette);
            }
        }
        if (listener != null) {
            listener.onPalette(palette);
        }
        return false;
    }

    private static Bitmap bitmapOf(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
