/*
 * Callbacks an indicator receives as selection moves from curPosition to nextPosition, with scroll
 * progress given as percent plus direction.
 */
package app.pager;

public interface PageIndicatorListener {

    void onIndicatorSelected(int curPosition, int nextPosition);

    void onIndicatorDeselected(int curPosition, int nextPosition);

    void onIndicatorScrolledBy(int curPosition, int nextPosition, float percent, boolean scrollLeft);

    void onIndicatorScrolled(int curPosition, int nextPosition, float percent, boolean scrollLeft);
}
