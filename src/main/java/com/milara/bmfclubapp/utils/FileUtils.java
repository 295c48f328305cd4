/*
 * File helpers for saving bitmaps to the public DCIM folder and for preparing app folders under
 * external storage. saveBitmap checks for the DCIM path, creates it with createDirs if missing,
 * then writes the image. getMusicCacheDir and getApkDir build paths under the app's "bmf" external
 * files folder, and ensureDir creates each path on demand.
 */
package com.milara.bmfclubapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    public static void saveBitmap(String fileName, Bitmap bitmap) {
        String targetPath = getDcimPath();
        LogUtils.logVerboseTag("Save Bitmap", "Save Path=" + targetPath);
        // Existence is checked again after createDirs, so a failed creation skips the write
        // without throwing.
        if (!exists(targetPath)) {
            LogUtils.logVerboseTag("Save Bitmap", "targetPath isn't exist");
            createDirs(targetPath);
        }
        if (exists(targetPath)) {
            File saveFile = new File(targetPath, fileName + ".png");
            try {
                FileOutputStream fos = new FileOutputStream(saveFile);
                // Writes JPEG data at quality 80 into a file named with a .png suffix.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);

                fos.flush();
                fos.close();
                LogUtils.logVerboseTag("Save Bitmap", "The picture is save to your phone!");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getDcimPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
    }

    public static boolean exists(String filePathEnd) {
        File file = new File(filePathEnd);
        if (file.exists()) {
            return true;
        }
        return false;
    }
    /**
     * Builds each path prefix in turn and calls mkdir on the missing ones. For "/a/b" the split is
     * ["", "a", "b"], so "/", "/a" and then "/a/b" are tried. Returns the result of the last mkdir
     * attempted, or false if every level already existed.
     */
    public static boolean createDirs(String dirPath) {
        boolean result = false;
        String pathRight = "";
        String[] pathSplit = dirPath.split("/");
        for (int i = 0; i < pathSplit.length; i++) {
            pathRight = pathRight + "/"+ pathSplit[i];
            File mkeFile = new File(pathSplit[0] + pathRight);
            if (!mkeFile.exists()) {
                result = mkeFile.mkdir();
            }
        }
        return result;
    }

    public static String getMusicCacheDir(Context context){
        return ensureDir(getBmfDir(context) + "/MusicCache/");
    }

    private static String getBmfDir(Context context) {
        return context.getExternalFilesDir("bmf").getAbsolutePath() ;
    }

    public static String getApkDir(Context context){
        return ensureDir(getBmfDir(context) + "/apk/" );
    }


    /**
     * Returns the path even if mkdirs fails. Callers get the trailing slash exactly as passed in.
     */
    private static String ensureDir(String path){
        File file = new File(path);

        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }
}
