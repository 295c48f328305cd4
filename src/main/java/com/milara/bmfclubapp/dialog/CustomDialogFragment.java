/*
 * Generic confirm dialog with an optional title, message and two buttons. It is configured through
 * the nested Builder, which writes straight into the fields of a new instance. onCreateView reads
 * those fields once to fill the layout, hiding any part whose text is empty. onStart makes the
 * dialog modal by blocking outside touches and the back key, and applies any positive width or
 * height. Each button runs its listener, if one is set, and then dismisses.
 */
package com.milara.bmfclubapp.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.milara.bmfclubapp.R;

import java.util.Objects;

public class CustomDialogFragment extends DialogFragment {
    /**
     * Null or empty hides the message view. The title follows the same rule.
     */
    private CharSequence message;
    private CharSequence title;
    /**
     * Default button texts. Setting one to null or empty through the Builder hides that button.
     */
    private String positiveText = "确定";
    private String negativeText = "取消";
    /**
     * Both sizes are applied in onStart only when greater than 0.
     */
    private int dialogWidth;
    private int dialogHeight;

    private int messageGravity = Gravity.CENTER;

    /**
     * Opaque ARGB colour applied to the confirm button's text only. The cancel button keeps its
     * layout colour.
     */
    private int buttonTextColor = 0xFFF33C46;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    /**
     * Consumes every back key event, both down and up, so the back key never closes the dialog.
     * Other keys fall through to default handling.
     */
    private static boolean onKeyBack(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * The caller's listener runs first and the dialog closes afterwards in every case, so a
     * listener cannot keep it open.
     */
    private void onPositiveClick(View v) {
        if (positiveListener != null) {
            positiveListener.onClick(v);
        }
        dismiss();
    }

    private void onNegativeClick(View v) {
        if (negativeListener != null) {
            negativeListener.onClick(v);
        }
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        Objects.requireNonNull(getDialog().getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_custom, container, false);
        TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvMessage = view.findViewById(R.id.tv_dialog_message);
        // LinkMovementMethod makes links in a spanned message clickable.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        Button btnConfirm = view.findViewById(R.id.btn_dialog_confirm);
        Button btnCancel = view.findViewById(R.id.btn_dialog_cancel);

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        } else {
            tvMessage.setVisibility(View.GONE);
        }
        tvMessage.setGravity(messageGravity);
        if (!TextUtils.isEmpty(positiveText)) {
            btnConfirm.setText(positiveText);
        } else {
            btnConfirm.setVisibility(View.GONE);
        }
        btnConfirm.setTextColor(buttonTextColor);
        if (!TextUtils.isEmpty(negativeText)) {
            btnCancel.setText(negativeText);
        } else {
            btnCancel.setVisibility(View.GONE);
        }
        btnConfirm.setOnClickListener(this::onPositiveClick);
        btnCancel.setOnClickListener(this::onNegativeClick);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // With outside touches and the back key both blocked, the dialog closes only through its
        // buttons or a dismiss from code.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(CustomDialogFragment::onKeyBack);
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (layoutParams == null) {
            return;
        }
        // Zero or a negative value leaves the window's existing size in place.
        if (dialogWidth > 0) {
            layoutParams.width = dialogWidth;
        }
        if (dialogHeight > 0) {
            layoutParams.height = dialogHeight;
        }
        window.setAttributes(layoutParams);
    }

    /**
     * Setters return the builder for chaining. build returns that same instance, so calling build
     * twice yields one dialog, not two.
     */
    public static class Builder {
        // Each builder sets up its own dialog, so one dialog's settings never reach the next.
        private final CustomDialogFragment dialog = new CustomDialogFragment();

        public CustomDialogFragment build() {
            return dialog;
        }

        public Builder setMessage(CharSequence message) {
            dialog.message = message;
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            dialog.messageGravity = gravity;
            return this;
        }

        public Builder setNegativeListener(View.OnClickListener listener) {
            dialog.negativeListener = listener;
            return this;
        }

        public Builder setNegativeText(String text) {
            dialog.negativeText = text;
            return this;
        }

        public Builder setPositiveListener(View.OnClickListener listener) {
            dialog.positiveListener = listener;
            return this;
        }

        public Builder setPositiveText(String text) {
            dialog.positiveText = text;
            return this;
        }

        public Builder setButtonTextColor(int color) {
            dialog.buttonTextColor = color;
            return this;
        }

        public Builder setTitle(CharSequence message) {
            dialog.title = message;
            return this;
        }
    }
}
