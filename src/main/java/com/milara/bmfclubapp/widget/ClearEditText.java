/*
 * A single-line Material text field that shows a clear icon at its end while it holds text, and
 * empties itself when that icon is tapped. A text watcher toggles the icon and places it on the
 * side chosen by the layout direction read once in init. Touch handling hit-tests the icon by x
 * position only. Whether the icon is shown is carried through saved instance state by the nested
 * SavedState. setError sets a flag, and on the next non-empty edit the watcher hides and then
 * re-shows the icon.
 */
package com.milara.bmfclubapp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.milara.bmfclubapp.R;

import java.util.Objects;

/**
 * 可清空输入的EditText
 */
public class ClearEditText extends TextInputEditText {

    @DrawableRes
    private int clearIconRes = R.drawable.ic_cancel;
    /**
     * mutate gives this view its own drawable state, so the alpha change below does not affect
     * other users of the same resource.
     */
    private Drawable clearIcon;
    /**
     * The left compound drawable captured in init. It stays on the left while the icon is hidden,
     * but moves to the right when the icon is shown in RTL.
     */
    private Drawable originalDrawable;
    private boolean clearShown;
    private boolean hasError;
    /**
     * Read once in init, so a later change of layout direction is not picked up.
     */
    private boolean rtl;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This constructor passes a default style of 0 to init, matching the one-argument path.
        init(attrs, 0);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * 清空输入
     */
    private void clearText() {
        setText("");
    }

    /**
     * 是否RTL(Right-To-Left)模式
     */
    private boolean isRtl() {
        // Layout direction exists only from API 17, so older devices are treated as left-to-right.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return false;
        }
        return getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * 更新清空图标可见性
     */
    private void setClearIconVisible(boolean shown) {
        if (shown) {
            clearShown = true;
            // The intrinsic-bounds variant sets the icon's bounds, which onTouchEvent later reads
            // to size the hit zone.
            setCompoundDrawablesWithIntrinsicBounds(rtl?clearIcon:originalDrawable, null,rtl?originalDrawable:clearIcon, null);
        } else {
            clearShown = false;
            // The original drawable goes back with its existing bounds, and both the right and
            // RTL-side slots are cleared.
            setCompoundDrawables(originalDrawable, null, null, null);
        }
    }

    /**
     * 清空输入并隐藏清空图标
     */
    private void clearAndHide() {
        clearText();
        setClearIconVisible(false);
    }

    /**
     * 初始化
     */
    public void init(AttributeSet attrs, int defStyleAttr) {
        setSingleLine(true);
        clearIcon = Objects.requireNonNull(ContextCompat.getDrawable(getContext(), clearIconRes)).mutate();
        originalDrawable = getCompoundDrawables()[0];
        // 137 out of 255 is roughly 54% opacity.
        clearIcon.setAlpha(137);
        rtl = isRtl();

        addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    // After an error the icon is hidden first, so the check below re-adds it with
                    // a fresh set of compound drawables.
                    if (hasError) {
                        hasError = false;
                        setClearIconVisible(false);
                    }
                    // The flag stops the drawables from being reset on every keystroke while the
                    // icon is already shown.
                    if (!clearShown) {
                        setClearIconVisible(true);
                    }
                } else {
                    setClearIconVisible(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast requires the state to come from this class's onSaveInstanceState.
        SavedState savedState = (SavedState)state;
        super.onRestoreInstanceState(savedState.getSuperState());
        clearShown = savedState.isClearShown();
        setClearIconVisible(clearShown);
    }

    protected static class SavedState extends BaseSavedState {
        private final boolean clearShown;
        public boolean isClearShown() {
            return clearShown;
        }
        private SavedState(Parcelable superState, boolean clearShown) {
            super(superState);
            this.clearShown = clearShown;
        }
        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // The flag is stored as one byte after the superclass data, and the Parcel constructor
            // reads it back in the same order.
            out.writeByte((byte)(clearShown ? 1 : 0));
        }
        private SavedState(Parcel in) {
            super(in);
            clearShown = in.readByte() != 0;
        }
        public static final Creator<SavedState> CREATOR =
                new Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }
                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, clearShown);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearShown) {
            Rect bounds = clearIcon.getBounds();
            int x = (int) event.getX();
            // The hit zone extends the icon width plus 50 pixels in from the end edge. For
            // example, with a width of 600 and an icon 48 wide, an LTR release at x ≥ 502 clears
            // the field; in RTL, x ≤ 98 does.
            int clearIconX = rtl ? bounds.width() + 50 : getWidth() - bounds.width() - 50;
            if (event.getAction() == MotionEvent.ACTION_UP && (rtl ? x <= clearIconX : x >= clearIconX)) {
                clearAndHide();
                // Turning the release into a cancel makes the superclass end the gesture without
                // treating it as an ordinary tap.
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        } else {
            return super.onTouchEvent(event);
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void setError(CharSequence error) {
        super.setError(error);
        hasError = true;
        // Focus moves to the field that now carries the error.
        requestFocus();
    }

    @Override
    public void setError(CharSequence error, Drawable icon) {
        super.setError(error, icon);
        hasError = true;
        requestFocus();
    }

}
