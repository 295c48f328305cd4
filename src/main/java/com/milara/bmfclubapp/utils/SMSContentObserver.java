package com.milara.bmfclubapp.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS store: when it changes, the first run of 4 to 6 digits in the newest inbox
 * message goes out through codeData. Reading needs READ_SMS; without it nothing is sent.
 */
public class SMSContentObserver extends ContentObserver {

    public final MutableLiveData<String> codeData = new MutableLiveData<>();
    private final Context context;

    public SMSContentObserver(Context context) {
        // Callbacks run on the main thread, so the query below runs there too.
        super(new Handler(Looper.getMainLooper()));
        this.context = context;
    }

    @Override
    public void onChange(boolean selfChange) {
        // Newest first, so moveToFirst lands on the latest inbox message. The cursor is closed on
        // every path.
        try (Cursor cursor = context.getContentResolver().query(Uri.parse("content://sms/inbox"),
                new String[]{"body"}, null, null, "date desc")) {
            if (cursor != null && cursor.moveToFirst()) {
                // The first match takes up to six digits, so "code 12345678" gives "123456".
                Matcher matcher = Pattern.compile("\\d{4,6}").matcher(cursor.getString(0));
                if (matcher.find()) {
                    codeData.postValue(matcher.group());
                }
            }
        } catch (SecurityException e) {
            // This is thrown when READ_SMS is missing. It is only logged.
            LogUtils.logException("SMSContentObserver", "onChange", e);
        }
    }
}
