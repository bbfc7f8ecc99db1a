/*
 * List header for search results that holds a HotQueryView plus a section toggled by
 * setLinearLayoutShow. When data arrives, it gives the query listener to the hot query view before
 * its data, so the items built from that data carry the listener. ListView reads the show flag
 * back when it builds item views.
 */
package com.baidu.hao123tejia.app.view.search;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.entity.SearchResultEntity;
import com.bralaren.framework.common.ViewInject;
import com.bralaren.framework.widget.layoutview.MLinearLayout;

/**
 * @ClassName SearchHeaderView
 */
public class SearchHeaderView extends MLinearLayout<SearchResultEntity> {

    @ViewInject(R.id.hotquery_layout)
    private HotQueryView hotQueryView;

    private HotQueryClickListener queryListener;

    private boolean linearLayoutShow;

    @ViewInject(R.id.ll_layout)
    private LinearLayout layout;

    public SearchHeaderView(Context context, HotQueryClickListener queryListener) {
        super(context);
        this.queryListener = queryListener;

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.search_empty_listheader;
    }

    public boolean getLinearLayoutShow() {
        return linearLayoutShow;
    }

    @Override
    protected void initializeLayout(Context context) {
        super.initializeLayout(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onApplyData() {
        // Must come before setDataSource: HotQueryView hands its listener to each item as it
        // builds it.
        hotQueryView.setClickListener(queryListener);
        hotQueryView.setDataSource(mDataItem);
    }

    /**
     * Keeps the flag and the section's visibility in step. GONE also removes the section's space
     * from the header.
     */
    public void setLinearLayoutShow(boolean linearLayoutShow) {
        this.linearLayoutShow = linearLayoutShow;

        if (this.linearLayoutShow) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

}
