/*
 * Page indicator that also reports the left, top, right and bottom edges of its content.
 */
package app.pager;

public interface ContentIndicator extends PageIndicatorListener {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();

}
