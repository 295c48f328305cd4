package cache;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory key/value store of the signed-in user and app state; each key can be observed as LiveData.
 */
public class UserCache {
    private static final Map<String, Object> values = new ConcurrentHashMap<>();
    private static final Map<String, MutableLiveData<Object>> lives = new ConcurrentHashMap<>();
    private static final Map<String, Integer> versions = new ConcurrentHashMap<>();

    /**
     * Two threads may both miss here. putIfAbsent keeps the first one, and the re-read makes every
     * caller of a key share that one LiveData.
     */
    private static MutableLiveData<Object> live(String key) {
        MutableLiveData<Object> live = lives.get(key);
        if (live == null) {
            lives.putIfAbsent(key, new MutableLiveData<>());
            live = lives.get(key);
        }
        return live;
    }

    /**
     * Stores the value at once; observers hear of it on the main thread.
     */
    public static <T> void put(String key, Class<T> type, T value) {
        // The version moves before the value is delivered, so an observer's callback can tell this
        // put from the value LiveData replays to a new observer.
        versions.merge(key, 1, Integer::sum);
        if (value == null) {
            // ConcurrentHashMap takes no null values, so a null put removes the key and get then
            // returns null.
            values.remove(key);
        } else {
            values.put(key, value);
        }
        // setValue is allowed only on the main thread. postValue from other threads delivers
        // later, and several posts before the main thread runs deliver only the last one.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            live(key).setValue(value);
        } else {
            live(key).postValue(value);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, Class<T> type) {
        return (T) values.get(key);
    }

    /**
     * The observer hears the values put from now on, not the one already stored (read that with get).
     */
    @SuppressWarnings("unchecked")
    public static <T> void observe(String key, Class<T> type, LifecycleOwner owner, Observer<T> observer) {
        // The version at registration time. LiveData hands its stored value to a newly active
        // observer, and that delivery is dropped here because the version has not moved past
        // since.
        int since = versions.getOrDefault(key, 0);
        live(key).observe(owner, value -> {
            if (versions.getOrDefault(key, 0) > since) {
                observer.onChanged((T) value);
            }
        });
    }

    /**
     * The signed-in user's id, 0 when nobody is signed in.
     */
    public static int getUserId() {
        Integer uid = get("user_id", Integer.class);
        return uid == null ? 0 : uid;
    }
}
