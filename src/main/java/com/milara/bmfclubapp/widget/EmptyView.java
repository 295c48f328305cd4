/*
 * A covering placeholder built from layout_empty_view, with a loading mode (indicator plus
 * optional caption) and an empty mode (image plus text). It starts gone. showLoading and showEmpty
 * set up the children and then make it visible, while hide resets them only if it was showing.
 * hidden records an explicit hide and is cleared by show, so before the first hide it is false
 * even though the view is gone.
 */
package com.milara.bmfclubapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.milara.bmfclubapp.R;
import com.wang.avi.AVLoadingIndicatorView;

public class EmptyView extends LinearLayout {

    private Drawable background;
    private LinearLayout loadingContainer;
    private TextView loadingText;
    private AVLoadingIndicatorView loadingIndicator;
    private ImageView image;
    private TextView text;
    private boolean hidden;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only android:background is read here, to learn whether one was supplied; the superclass
        // constructor has already applied it.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.background});
        background = a.getDrawable(0);
        a.recycle();
        initView();
    }

    /**
     * 初始化view
     * */
    private void initView() {
        setVisibility(GONE);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        if (background == null) {
            setBackgroundColor(Color.WHITE);
        }
        setClickable(true);//阻止点击穿透

        // With attachToRoot true, the layout's views become direct children, so the lookups below
        // search this view.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view, this, true);
        loadingContainer = findViewById(R.id.llLoadingContainer);
        loadingText = findViewById(R.id.tvLoadingText);
        loadingIndicator = findViewById(R.id.avlIndicator);
        image = findViewById(R.id.ivImg);
        text = findViewById(R.id.tvTxt);
    }

    /**
     * 是否已隐藏EmptyView
     * @return true-已隐藏 false-未隐藏
     * */
    public boolean isHidden() {
        return hidden;
    }

    /**
     * 隐藏EmptyView并重置状态
     * */
    public void hide() {
        // When the view is already gone this does nothing, so hidden stays as it was.
        if (isShowing()) {
            setVisibility(GONE);
            setLoadingShowing(false);
            setImage(0);
            setText(null);
            hidden = true;
        }
    }

    /**
     * 是否已显示EmptyView
     * @return true-已显示 false-未显示
     * */
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * 展示EmptyView
     * */
    public void show() {
        setVisibility(VISIBLE);
        hidden = false;
    }

    /**
     * 展示EmptyView
     * @param imgRes 图片
     * @param txt 文本
     * */
    public void showEmpty(int imgRes, String txt) {
        setLoadingShowing(false);
        setText(txt);
        setImage(imgRes);
        show();
    }

    /**
     * 展示Loading
     * */
    public void showLoading() {
        // The image and text are cleared so that only the loading indicator appears.
        setLoadingShowing(true);
        setImage(0);
        setText(null);
        show();
    }

    /**
     * 设置图片
     * @param res 图片资源
     * */
    public void setImage(int res) {
        // Zero or negative ids hide the image, so callers pass 0 to mean no image.
        if (res <= 0) {
            image.setVisibility(GONE);
        } else {
            image.setImageResource(res);
            image.setVisibility(VISIBLE);
        }
    }

    /**
     * 加载动画显隐
     * */
    public void setLoadingShowing(boolean showing) {
        // The view is disabled while loading and enabled otherwise.
        setEnabled(!showing);
        if (showing) {
            loadingIndicator.show();
            loadingContainer.setVisibility(VISIBLE);
        } else {
            loadingIndicator.hide();
            loadingContainer.setVisibility(GONE);
        }
    }

    /**
     * 设置Loading文字描述
     * @param txt 文本
     * */
    public void setLoadingText(String txt) {
        // The caption is not touched by hide or showLoading, so it persists across later loading
        // states until changed here.
        if (TextUtils.isEmpty(txt)) {
            loadingText.setVisibility(GONE);
        } else {
            loadingText.setText(txt);
            loadingText.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置文本描述
     * @param txt 文本
     * */
    public void setText(String txt) {
        // Null or empty text hides the text view instead of showing a blank line.
        if (TextUtils.isEmpty(txt)) {
            text.setVisibility(GONE);
        } else {
            text.setText(txt);
            text.setVisibility(VISIBLE);
        }
    }
}
