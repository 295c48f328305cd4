package delegate;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;

/**
 * Tells a multi-type list which view type an item has and which layout each type inflates.
 */
public abstract class MultiTypeDelegate<T> {
    private final SparseIntArray layouts = new SparseIntArray();

    public abstract int getItemType(T item);

    @LayoutRes
    public int getLayoutId(int viewType) {
        // A type that was never added reads as 0, which is no layout resource.
        return layouts.get(viewType);
    }

    /**
     * Adding a type again replaces its layout; it returns this so calls can be chained.
     */
    public MultiTypeDelegate<T> addItemType(int type, @LayoutRes int layoutId) {
        layouts.put(type, layoutId);
        return this;
    }
}
