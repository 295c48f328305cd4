/*
 * Stand-in for jenly SplitEditText (not served by any registry), over EditText: a code field of
 * six digits that reports the code once all six are typed. Only the members the app calls.
 */
package com.king.view.splitedittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class SplitEditText extends AppCompatEditText {
    private static final int MAX_LENGTH = 6;
    private OnTextInputListener listener;

    public SplitEditText(Context context) {
        this(context, null);
    }

    public SplitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Digits show as plain text in one field here, not in the separate boxes SplitEditText
        // draws.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null && s.length() == MAX_LENGTH) listener.onTextInputCompleted(s.toString());
            }
        });
    }

    public void setOnTextInputListener(OnTextInputListener listener) {
        this.listener = listener;
    }

    public interface OnTextInputListener {
        void onTextInputCompleted(String text);
    }
}
