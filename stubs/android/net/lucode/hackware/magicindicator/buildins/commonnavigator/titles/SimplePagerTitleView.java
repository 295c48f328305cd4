/*
 * Stand-in for MagicIndicator's SimplePagerTitleView (not served by any registry): a page title
 * in the normal colour that turns to the selected colour while its page is selected. It is the
 * app's ContentIndicator (MagicIndicator's IMeasurablePagerTitleView, renamed in app.pager).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import app.pager.ContentIndicator;

public class SimplePagerTitleView extends TextView implements ContentIndicator {
    protected int selectedColor;
    protected int normalColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    @Override
    public void onIndicatorSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onIndicatorDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }

    /** Leaving while the pager scrolls: the colour changes only on selection. */
    @Override
    public void onIndicatorScrolledBy(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    /** Entering while the pager scrolls: the colour changes only on selection. */
    @Override
    public void onIndicatorScrolled(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    private int textWidth() {
        return (int) getPaint().measureText(getText().toString());
    }

    private int textHeight() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        return (int) (metrics.bottom - metrics.top);
    }

    @Override
    public int getContentLeft() {
        return getLeft() + getWidth() / 2 - textWidth() / 2;
    }

    @Override
    public int getContentTop() {
        return getHeight() / 2 - textHeight() / 2;
    }

    @Override
    public int getContentRight() {
        return getLeft() + getWidth() / 2 + textWidth() / 2;
    }

    @Override
    public int getContentBottom() {
        return getHeight() / 2 + textHeight() / 2;
    }
}
