package app.pager.model;

/**
 * Where one page's title sits in the navigator: the bounds of its view and of its content.
 */
public class PageItem {

    public int left;
    public int top;
    public int right;
    public int bottom;

    public int contentLeft;
    public int contentTop;
    public int contentRight;
    public int contentBottom;

    /**
     * Integer division rounds down, e.g. left 10 and right 15 give 12.
     */
    public int horizontalCenter() {
        return left + (right - left) / 2;
    }
}
