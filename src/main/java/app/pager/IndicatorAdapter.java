/*
 * Abstract source of indicators for a pager. Subclasses give the page count, one page listener,
 * and one indicator per position. Observers registered here are told of data changes when
 * notifyChanged is called.
 */
package app.pager;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class IndicatorAdapter {

    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract PageChangeListener createPageListener(Context context);

    public abstract PageIndicatorListener createIndicator(Context context, int position);

    /**
     * Every page gets a width of 1.0 unless a subclass overrides this.
     */
    public float getPageWidth(Context context, int position) {
        return 1.0f;
    }

    public final void notifyChanged() {
        observable.notifyChanged();
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

}
