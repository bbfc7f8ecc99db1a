/*
 * Inner list for search results that installs the scroll-direction listener and, when the wrapped
 * list has paired layout enabled, flattens paired product entries before the base container gets
 * the rows. Its lastTop, lastFirstVisible and lastLayoutMode fields are state that
 * SearchScrollListener reads and updates.
 */
package com.baidu.hao123tejia.app.view.search;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.hao123tejia.app.AppSettings;
import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.baidu.hao123tejia.widget.ListViewContainer;

import java.util.ArrayList;

public class SearchResultList extends ListViewContainer {

    final SearchListView owner;
    /**
     * Integer.MAX_VALUE marks that no child top has been recorded yet.
     */
    int lastTop = Integer.MAX_VALUE;
    int lastFirstVisible = 0;
    /**
     * Starts as the list mode at construction, so a later mode change is caught on the next
     * qualifying scroll.
     */
    int lastLayoutMode = AppSettings.getListMode();

    public SearchResultList(SearchListView listView, Context context, AttributeSet attrs) {
        super(listView, context, attrs);
        this.owner = listView;
    }

    @Override
    protected void initializeListView() {
        super.initializeListView();
        setOnScrollListener(new SearchScrollListener(this));
    }

    @Override
    public void setDataSource(ArrayList rows) {
        // The inner list's base class is raw, so the rows come untyped.
        ArrayList<ProductEntity> dataSource = rows;
        if (dataSource != null && owner.listView.isPairedLayoutEnabled()) {
            int count = dataSource.size();
            // Walking backwards keeps the indexes of unvisited rows valid after each insert. For
            // example, [A(next B), C(next D)] becomes [A, B, C, D] in place, and clearing next
            // keeps a later call from inserting the same row again.
            for (int i = count - 1; i >= 0; --i) {
                if (dataSource.get(i).next != null) {
                    dataSource.add(i + 1, dataSource.get(i).next);
                    dataSource.get(i).next = null;
                }
            }
        }
        super.setDataSource(dataSource);
    }
}
