/*
 * A quantity stepper laid out as a minus icon, a numeric text field and a plus icon. The buttons
 * and setGoodsCount only write text into the field. A text watcher then parses every change, typed
 * or programmatic, clamps the count into 1..max, recolours both icons and notifies the listener.
 * The field's text is therefore what actually drives the stored count.
 */
package com.milara.bmfclubapp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.utils.DrawableUtils;
import com.milara.bmfclubapp.utils.ToastUtils;

public class AddGoodsView extends LinearLayout {

    /**
     * Upper bound of the count, kept at least 1 by setMax. With the default of 1, the plus button
     * cannot raise the count until setMax is called.
     */
    private int max = 1;
    /**
     * Current quantity; after each text change the watcher reassigns it from the field.
     */
    private int count = 1;
    private final Drawable minusDrawable;
    private final Drawable plusDrawable;
    private final EditText countInput;
    private final int tintColor = getResources().getColor(R.color.material_red_500);
    private OnCountChangeListener listener;

    @SuppressLint("SetTextI18n")
    private void increase() {
        // At the cap the count goes one past and is pulled back with a toast. For example, with
        // max 3 and count 3 the count becomes 4, then 3. The text is still rewritten, so the
        // watcher runs and notifies again.
        count++;
        if (count > max) {
            count = max;
            ToastUtils.show(getContext(), "已达上限");
        }
        countInput.setText("" + count);
        countInput.requestFocus();
    }

    public interface OnCountChangeListener {
        /**
         * 监听商品数变化
         * @param newCount 当前商品数
         */
        void onCountChanged(int newCount);
    }

    private void onMinusClick(View v) {
        decrease();
    }

    private void onPlusClick(View v) {
        increase();
    }

    @SuppressLint("SetTextI18n")
    private void decrease() {
        count--;
        // The lower bound is 1 and is enforced silently, unlike the upper bound, which shows a
        // toast.
        if (count <= 1) {
            count = 1;
        }
        countInput.setText("" + count);
        countInput.requestFocus();
    }

    /**
     * 返回商品数量
     */
    public int getGoodsCount() {
        return count;
    }

    /**
     * 设置商品数量
     */
    @SuppressLint("SetTextI18n")
    public void setGoodsCount(int count) {
        // No clamping happens here; the watcher does it. For example, setGoodsCount(0) with max 5
        // is rewritten to "1", and setGoodsCount(9) becomes "5". The local count field is also
        // updated only by the watcher.
        countInput.setText("" + count);
    }

    /**
     * 添加监听器
     */
    public void setListener(OnCountChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 设置上限
     */
    public void setMax(int max) {
        // Values below 1 are raised to 1. The current count and the icon tints are not rechecked
        // until the next text change.
        this.max = Math.max(max, 1);
    }

    public AddGoodsView(Context context) {
        this(context, null);
    }

    public AddGoodsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddGoodsView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        minusDrawable = DrawableUtils.getDrawable(context, R.drawable.ic_minus);
        plusDrawable = DrawableUtils.getDrawable(context, R.drawable.ic_add);
        plusDrawable.setTint(tintColor);
        setGravity(Gravity.CENTER);
        int padding = DensityUtils.dp2px(context, 6);

        final ImageView minus = new ImageView(context);
        minus.setBackgroundResource(R.drawable.circle_overlay);
        minus.setImageDrawable(minusDrawable);
        minus.setOnClickListener(this::onMinusClick);
        minus.setPadding(padding, padding, padding, padding);

        final ImageView plus = new ImageView(context);
        plus.setBackgroundResource(R.drawable.circle_overlay);
        plus.setImageDrawable(plusDrawable);
        plus.setOnClickListener(this::onPlusClick);
        plus.setPadding(padding, padding, padding, padding);

        countInput = new EditText(context);
        countInput.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        countInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        countInput.setBackgroundColor(Color.TRANSPARENT);
        countInput.setMinWidth(DensityUtils.dp2px(context, 40));
        countInput.setMaxLines(1);
        countInput.setCursorVisible(false);
        countInput.setGravity(Gravity.CENTER);
        countInput.setPadding(0, 0, 0, 0);
        // The starting text is set before the watcher is attached, so the initial value is not
        // clamped, does not tint the minus icon and does not notify.
        countInput.setText(count + "");
        countInput.setTextSize(16);
        // Five digits also keep parseInt within int range.
        countInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});//显示上限99999
        countInput.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable editable) {
                // An emptied field is refilled with "1". That setText re-enters this watcher
                // first, then the outer call continues and parses "1" as well.
                if (TextUtils.isEmpty(countInput.getText().toString())) {
                    countInput.setText("1");
                }

                count = Integer.parseInt(countInput.getText().toString());
                // Clamping rewrites the text, which re-enters the watcher. For example, with max
                // 10, typing "25" leaves count 10 and the text "10".
                if (count > max) {
                    count = max;
                    countInput.setText("" + count);
                } else if (count < 1){
                    count = 1;
                    countInput.setText("" + count);
                }

                if (minusDrawable != null) {
                    // White marks a button that cannot act: minus at 1, and plus at max.
                    minusDrawable.setTint(count > 1 ? tintColor : Color.WHITE);
                }
                plusDrawable.setTint(count < max ? tintColor : Color.WHITE);

                // Called on every text change, including nested re-entries, so a clamp can notify
                // more than once; nothing is notified while no listener is set.
                if (listener != null) {
                    listener.onCountChanged(count);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
        });

        // LinearLayout's default orientation is horizontal, so this order places minus, field and
        // plus from left to right.
        this.addView(minus);
        this.addView(countInput);
        this.addView(plus);
    }
}
