/*
 * Keeps one shared location helper bound to the application context: startLocation stores the
 * callback, picks the best enabled provider, passes on its last known fix and registers for
 * updates. onLocationChanged forwards those updates until stopLocation clears the callback and
 * unregisters.
 */
package com.milara.bmfclubapp.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * The device's position from the platform's location service: the last known fix, then each new
 * one, until stopped. Without the location permission it hands out nothing.
 */
public class LocationUtils implements LocationListener {

    public interface LocationCallback {
        void onLocation(Location location);
    }

    private static LocationUtils instance;

    private final Context context;
    private LocationCallback callback;

    private LocationUtils(Context context) {
        this.context = context;
    }

    public static synchronized LocationUtils getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so the singleton never holds on to the calling
            // activity.
            instance = new LocationUtils(context.getApplicationContext());
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    public void startLocation(LocationCallback callback) {
        this.callback = callback;
        // Only the coarse permission is checked; without it the call returns before any fix is
        // delivered or any update is registered.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = manager.getBestProvider(new Criteria(), true);
        if (provider == null) {
            return;
        }
        Location last = manager.getLastKnownLocation(provider);
        if (last != null) {
            callback.onLocation(last);
        }
        // Updates come at most every 60 seconds and only after the device has moved 100 metres,
        // and they are delivered on the main thread.
        manager.requestLocationUpdates(provider, 60_000, 100, this, Looper.getMainLooper());
    }

    public void stopLocation() {
        // The callback is cleared first, so a fix that is already queued is dropped by the null
        // check in onLocationChanged.
        callback = null;
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        if (callback != null) {
            callback.onLocation(location);
        }
    }
}
