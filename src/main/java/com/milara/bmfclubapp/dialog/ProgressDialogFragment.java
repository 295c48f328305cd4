/*
 * Shows a centred, lightly dimmed loading dialog with a spinner and an optional message. The
 * blocking flag and message live in fields so setters called before the view exists take effect
 * later: onCreateView configures the dialog window, inflates the layout, finds the spinner and
 * text, then replays both values through setBlocking and setMessage. While blocking, the spinner
 * shows and the dialog cannot be cancelled; turning blocking off hides the spinner and allows
 * cancelling, including by touching outside.
 */
package com.milara.bmfclubapp.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.milara.bmfclubapp.R;

import java.util.Objects;

public class ProgressDialogFragment extends AppCompatDialogFragment {

    /**
     * Default text until setMessage is called; an empty message hides the text view once it
     * exists.
     */
    private String message = "努力加载中…";
    private boolean blocking = true;

    private ProgressBar progressBar;

    private TextView messageText;

    /**
     * A key listener returning true consumes the key; this returns true only for back while not
     * blocking, and false otherwise so the dialog's own key handling runs.
     */
    private boolean onBackKeyEvent(DialogInterface dialog, int keyCode, KeyEvent event) {
        return !blocking && keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Same rule as onBackKeyEvent; setBlocking installs this one in place of the listener set in
     * onCreateView.
     */
    private boolean onDialogKeyEvent(DialogInterface dialog, int keyCode, KeyEvent event){
        return !blocking && keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Has no effect until the dialog exists.
     */
    public void setGravity(int gravity) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = gravity;
                window.setAttributes(lp);

                // 重要！去除系统背景色
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
        if (progressBar != null) {
            // 不管什么情况，控制是否显示加载动画（旋转的那玩意儿）
            progressBar.setVisibility(blocking ? View.VISIBLE : View.GONE);
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            // 控制点击外部区域是否允许取消这个对话框
            dialog.setCanceledOnTouchOutside(!this.blocking);

            // 控制对话框是否可被取消
            setCancelable(!this.blocking);

            // 控制对话框是否响应“硬件”按钮
            dialog.setOnKeyListener(this::onDialogKeyEvent);
        }
    }

    public void setMessage(String message){
        this.message = message;
        if (messageText != null) {
            if (TextUtils.isEmpty(message)) {
                messageText.setVisibility(View.GONE);
            } else {
                messageText.setText(this.message);
                messageText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if(dialog != null) {
            dialog.setCanceledOnTouchOutside(!blocking);
            setCancelable(!blocking);
            dialog.setOnKeyListener(this::onBackKeyEvent);
            // Darkens the screen behind the dialog only slightly.
            dialog.getWindow().setDimAmount(0.1f);
        }
        // requestWindowFeature has to run before content is added, hence before inflating;
        // requireNonNull throws if there is no dialog.
        Objects.requireNonNull(dialog).requestWindowFeature(Window.FEATURE_NO_TITLE);
        setGravity(Gravity.CENTER);
        View view = inflater.inflate(R.layout.progress_dialog, container);

        progressBar = view.findViewById(R.id.progress);
        messageText = view.findViewById(R.id.message);

        // Applies values set before the views existed to the newly found views.
        setBlocking(blocking);
        setMessage(message);

        return view;
    }
}
