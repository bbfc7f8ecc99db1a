package com.bralaren.framework.widget.viewpager;

/**
 * Holds the contract between a vertical pager and the scrollable pages inside it.
 */
public final class VerticalViewPager {

    /** A page that can say whether its own content still scrolls vertically. */
    public interface IScrollListener {
        /** direction &lt; 0 asks about scrolling up, otherwise down. */
        boolean canScrollVertical(int direction);
    }

    /**
     * Private, because the class only holds the nested interface.
     */
    private VerticalViewPager() {
    }
}
