/*
 * Reports and clears the image disk cache of the Glide library. getCacheSize walks the cache
 * folder recursively, sums the file lengths and turns the byte count into a short text with a
 * unit. clearAllCache asks Glide to empty its disk cache, starting a new thread when called from
 * the main thread. One shared instance is created lazily by getInstance.
 */
package com.milara.bmfclubapp.utils;

import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.math.BigDecimal;

public class CacheManager {

    private static CacheManager instance;

    /**
     * Sums file lengths under f, recursing into subfolders. If f is not a readable directory,
     * listFiles gives null and the loop throws. The exception is caught, so the result is then
     * whatever was summed so far (0 for the top folder).
     */
    private  long getFolderSize(File f) {
        long size = 0;
        try {
            File flist[] = f.listFiles();
            for (File value : flist) {
                if (value.isDirectory()) {
                    size = size + getFolderSize(value);
                } else {
                    size = size + value.length();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Divides by 1024 until the value drops below 1 in the next unit, then rounds half up to two
     * decimals. Example: 1536 bytes gives KB 1.5, MB below 1, so "1.50KB". Below 1024 the raw
     * double is printed, e.g. "512.0Byte".
     */
    private static String formatSize(double size) {
        double KB = size / 1024;
        if (KB < 1) {
            return size + "Byte";
        }
        double MB = KB / 1024;
        if (MB < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(KB)).setScale(2, BigDecimal.ROUND_HALF_UP);
            return bigDecimal.toPlainString() + "KB";
        }
        double GB = MB / 1024;
        if (GB < 1) {
            return new BigDecimal(Double.toString(MB)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double TB = GB / 1024;
        if (TB < 1) {
            return new BigDecimal(Double.toString(GB)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(TB).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";

    }

    /**
     * Lazy singleton with no locking, so two threads calling it at once may each build an
     * instance.
     */
    public static CacheManager getInstance(){
        if (instance == null){
            instance = new CacheManager();
        }
        return instance;
    }

    private static void clearGlideDiskCache(Context context) {
        com.bumptech.glide.Glide.get(context).clearDiskCache();
    }

    public void clearAllCache(Context context) {
        try {
            // Glide's disk cache must not be cleared on the main thread
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // The lambda captures context, so the thread holds it until clearing ends.
                new Thread(() -> clearGlideDiskCache(context)).start();
            } else {
                com.bumptech.glide.Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getCacheSize(Context context){
        try{
            // Measures only the image_manager_disk_cache folder inside the app's internal cache
            // directory.
            File file = new File(context.getCacheDir() + "/image_manager_disk_cache");
            long size = getFolderSize(file);
            return formatSize(size);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached only when measuring or formatting threw.
        return "";
    }
}
