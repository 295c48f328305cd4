/*
 * Shows centered custom toasts with white text on a padded background and drops repeats. The
 * constructor builds the view, maps Toast's short and long flags to 2000 and 4000 ms for the
 * repeat check, and records the text in static state. On API level 25 it also wraps the toast's
 * internal handler or show runnable by reflection, so exceptions while showing are swallowed.
 * show() compares the recorded text with the last shown one and shows it again only once the
 * duration has passed.
 */
package com.milara.bmfclubapp.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.milara.bmfclubapp.R;

public class ToastUtils {

	/**
	 * Created in the constructor, so it is never null after construction.
	 */
	private final Toast toast;
	private int duration;
	/**
	 * Static and overwritten by each new instance. show() on an older instance therefore compares
	 * the text of the most recently built toast, not its own.
	 */
	private static CharSequence currentMessage;
	private static CharSequence lastMessage;
	private static long lastShownTime = 0;
	
	private ToastUtils(Context context, CharSequence text, int duration) {
        TextView contentView = new TextView(context);
        // Converts 24 dp to pixels, rounding to the nearest pixel.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density + 0.5);
        contentView.setPadding(padding, padding, padding, padding);
        contentView.setText(text);
        contentView.setTextColor(0xFFFFFFFF);
        contentView.setBackgroundResource(R.drawable.bg_toast_content);
        this.duration = duration;
        if (this.duration == 0)
			this.duration = 2000;
		if (this.duration == 1)
			this.duration = 4000;

        currentMessage = text;
        toast = new Toast(context);
        if (Build.VERSION.SDK_INT == 25) {
			hookToastHandler(toast);
		}
		toast.setGravity(17, 0, 0);
		// Passes the original flag, not the millisecond value, so the platform still gets 0 or 1.
		toast.setDuration(duration);
		toast.setView(contentView);
	}

	// Wraps the toast's internal handler or show runnable so that exceptions thrown while showing are swallowed
	private void hookToastHandler(Toast toast) {
		Object tn = ReflectUtils.getField(toast, "mTN");
		if (tn == null) {
			Log.w("ToastHelper", "The value of field mTN of " + toast + " is null");
			return;
		}

		// Replacing the handler's callback is tried first. The mShow runnable is wrapped only if
		// that fails.
		Object handler = ReflectUtils.getField(tn, "mHandler");
		if (handler instanceof Handler && ReflectUtils.setField(handler, "mCallback", new SafeHandlerCallback((Handler) handler))) {
			return;
		}

		Object show = ReflectUtils.getField(tn, "mShow");
		if (show instanceof Runnable && ReflectUtils.setField(tn, "mShow", new SafeRunnable((Runnable) show))) {
			return;
		}

		Log.w("ToastHelper", "Neither field mHandler nor mShow of " + tn + " is accessible");
	}

	public static ToastUtils makeToast(Context context, CharSequence text, int duration) {
		return new ToastUtils(context, text, duration);
	}
	
	public static void show(Context context, String info){
		// Duration 0 is the short flag, so repeats of the same text are dropped for 2000 ms.
		makeToast(context, info, 0).show();
	}

	public static class SafeHandlerCallback implements Handler.Callback {

		private final Handler handler;

		public SafeHandlerCallback(Handler handler) {
			this.handler = handler;
		}

		/**
		 * Handler.dispatchMessage calls the callback first and skips the handler's own
		 * handleMessage when true is returned. This callback therefore runs handleMessage itself,
		 * inside the try.
		 */
		@Override
		public boolean handleMessage(@NonNull Message msg) {
			try {
				handler.handleMessage(msg);
			} catch (Throwable ignored) {
			}
			return true;
		}
	}

	public static class SafeRunnable implements Runnable {

		private final Runnable runnable;

		public SafeRunnable(Runnable runnable) {
			this.runnable = runnable;
		}

		@Override
		public void run() {
			try {
				runnable.run();
			} catch (RuntimeException ignored) {
			}
		}
	}
	
	public void setGravity(int gravity, int xOffset, int yOffset) {
		if (toast != null)
			toast.setGravity(gravity, xOffset, yOffset);
	}

	// The same message is shown again only after the previous one has expired
	public void show() {
		if (!currentMessage.equals(lastMessage)) {
			if (toast != null) {
				toast.show();
				lastShownTime = System.currentTimeMillis();
				lastMessage = currentMessage;
			}
		} else {
			// Example: the same text shown 1500 ms after a short toast is ignored, but at 2001 ms
			// it shows again.
			if (System.currentTimeMillis() - lastShownTime > duration) {
				if (toast != null) {
					toast.show();
					lastShownTime = System.currentTimeMillis();
					lastMessage = currentMessage;
				}
			}
		}
	}

}
