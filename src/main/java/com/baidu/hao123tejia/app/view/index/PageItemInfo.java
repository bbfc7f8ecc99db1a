/*
 * Plain record of a page's object and layout data, sorted by OrderComparator.
 */
package com.baidu.hao123tejia.app.view.index;

class PageItemInfo {
    Object object;
    int position;
    boolean scrolling;
    float offset;
    float widthFactor;
    int order;
}
