/*
 * Every method body is empty, so each logging call here does nothing, whatever tag, message or
 * throwable it gets.
 */
package com.milara.bmfclubapp.utils;

public class LogUtils {

    public static void logException(String tag, String msg, Throwable t) {
    }

    public static void logVerboseTag(String tag, String msg) {
    }

    public static void logVerbose(String msg) {
    }

    public static void logInfoTag(String tag, String msg) {
    }

    public static void logInfo(String msg) {
    }

    public static void logErrorTag(String tag, String msg) {
    }

    public static void logError(String msg) {
    }
}
