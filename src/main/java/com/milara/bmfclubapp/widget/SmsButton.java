package com.milara.bmfclubapp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.milara.bmfclubapp.utils.CountdownTimer;

/**
 * 获取验证码按钮: once a code is asked for, it stays disabled for 60 seconds and counts them down
 * before a new code can be asked for.
 */
public class SmsButton extends AppCompatButton {

    private final CountdownTimer countdownTimer = new CountdownTimer();
    private CharSequence idleText;

    public SmsButton(Context context) {
        super(context);
    }

    public SmsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmsButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts (or restarts) the 60 second lock.
     */
    public void startCountDown() {
        if (idleText == null) {
            // Only the first call saves the text, so a restart mid-count still restores the
            // original.
            idleText = getText();
        }
        setEnabled(false);
        countdownTimer.start(60L, new CountdownTimer.CountdownListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onTick(long seconds) {
                setText(String.format("重新发送(%d)", seconds));
            }

            @Override
            public void onComplete() {
                // The finished text differs from the saved one; resetCountDown brings the saved
                // one back.
                setText("重新发送验证码");
                setEnabled(true);
            }
        });
    }

    /**
     * Stops the count and gives the button back its first text, e.g. when sending failed.
     */
    public void resetCountDown() {
        countdownTimer.cancel();
        if (idleText != null) {
            setText(idleText);
        }
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the timer so no tick lands after the button leaves the window.
        countdownTimer.cancel();
    }
}
