/*
 * Offers static get and put methods over one private SharedPreferences file of the application,
 * opened lazily on first use. Every method first calls ensureInitialized, which fills the static
 * preferences and editor fields. All writes share that one editor and call apply, which updates
 * memory at once and writes to disk in the background.
 */
package app.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.milara.bmfclubapp.base.BaseApplication;

import java.util.Set;

public class PreferenceHelper {

    private static PreferenceHelper instance;
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;
    
    /**
     * Needs BaseApplication.getInstance() to return the running application, so the first call
     * must come after it is set.
     */
    private PreferenceHelper() {
        preferences = BaseApplication.getInstance().getSharedPreferences("com.milara.bmfclub.pre", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static void ensureInitialized() {
        // The lock is taken only while no instance exists, and the second check inside it stops
        // two threads from both creating one.
        if (instance == null) {
            synchronized (PreferenceHelper.class) {
                if (instance == null) {
                    instance = new PreferenceHelper();
                }
            }
        }
    }

    public static void putBoolean(String key, boolean value) {
        ensureInitialized();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void putInt(String key, int value) {
        ensureInitialized();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putLong(String key, long value) {
        ensureInitialized();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void putStringSet(String key, Set<String> value) {
        ensureInitialized();
        editor.putStringSet(key, value);
        editor.apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        ensureInitialized();
        return preferences.getBoolean(key, defaultValue);
    }


    public static int getInt(String key, int defaultValue) {
        ensureInitialized();
        return preferences.getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        ensureInitialized();
        return preferences.getLong(key, defaultValue);
    }

    public static Set<String> getStringSet(String key, Set<String> defaultValue) {
        ensureInitialized();
        // Returns defaultValue when the key is absent.
        return preferences.getStringSet(key, defaultValue);
    }
}
