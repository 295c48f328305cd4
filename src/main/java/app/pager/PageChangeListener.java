/*
 * Callbacks for pager scrolling, page selection, scroll state changes and replacement of the page
 * item list.
 */
package app.pager;

import java.util.List;

import app.pager.model.PageItem;

public interface PageChangeListener {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onItemsUpdated(List<PageItem> items);
}
