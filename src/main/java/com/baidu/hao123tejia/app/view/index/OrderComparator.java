/*
 * Sorts PageItemInfo ascending by order: negative when lhs.order is smaller, zero when they are
 * equal.
 */
package com.baidu.hao123tejia.app.view.index;

import java.util.Comparator;

final class OrderComparator implements Comparator<PageItemInfo> {

    public int compareByOrder(PageItemInfo lhs, PageItemInfo rhs) {
        return lhs.order - rhs.order;
    }

    @Override
    public int compare(PageItemInfo lhs, PageItemInfo rhs) {
        return compareByOrder(lhs, rhs);
    }

}
