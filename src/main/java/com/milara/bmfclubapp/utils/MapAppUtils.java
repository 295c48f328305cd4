package com.milara.bmfclubapp.utils;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The map apps a place can be opened in, and the distance between two points.
 */
public class MapAppUtils {

    private static final List<String> NAMES = Arrays.asList("高德地图", "百度地图", "腾讯地图");
    /**
     * NAMES and PACKAGES pair up by index; a new app must be added to both lists at the same
     * position.
     */
    private static final List<String> PACKAGES = Arrays.asList("com.autonavi.minimap", "com.baidu.BaiduMap", "com.tencent.map");

    /**
     * Metres between two points given as decimal degrees.
     */
    public static float getDistance(String lat1, String lon1, String lat2, String lon2) {
        float[] result = new float[1];
        // An empty or non-numeric string throws NumberFormatException.
        Location.distanceBetween(Double.parseDouble(lat1), Double.parseDouble(lon1),
                Double.parseDouble(lat2), Double.parseDouble(lon2), result);
        return result[0];
    }

    /**
     * The names of the map apps installed here, in a list the caller may hand on as an ArrayList.
     */
    public static List<String> getInstalledMapApps(Context context) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < PACKAGES.size(); i++) {
            // A launch intent shows the app is installed and launchable. From Android 11 on,
            // packages not declared visible to this app read as not installed.
            if (context.getPackageManager().getLaunchIntentForPackage(PACKAGES.get(i)) != null) {
                names.add(NAMES.get(i));
            }
        }
        return names;
    }

    /**
     * Opens the place in the named map app, at its coordinates when it has them, else by its name.
     */
    public static void openMapApp(Context context, String name, String lat, String lon, String placeName) {
        String query = TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)
                ? Uri.encode(placeName) : lat + "," + lon + "(" + Uri.encode(placeName) + ")";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + query));
        // The name must be one of NAMES: otherwise indexOf gives -1 and get throws
        // IndexOutOfBoundsException.
        intent.setPackage(PACKAGES.get(NAMES.indexOf(name)));
        context.startActivity(intent);
    }
}
