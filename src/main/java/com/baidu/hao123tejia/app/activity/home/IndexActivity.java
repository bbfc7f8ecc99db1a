package com.baidu.hao123tejia.app.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.activity.BaseActivity;
import com.baidu.hao123tejia.app.activity.search.SearchActivity;
import com.baidu.hao123tejia.app.view.index.ListView;
import com.baidu.hao123tejia.app.view.index.MoreClickListener;
import com.bralaren.framework.activity.ITabContext;
import com.bralaren.framework.common.ViewInject;

/**
 * Home tab: the index list (banner, nav, exclusive and chosen tiles, deals) under a search entry.
 * The nav's "more" item switches the main screen to the tab it names.
 */
public class IndexActivity extends BaseActivity implements MoreClickListener, View.OnClickListener {

    @ViewInject(R.id.lstdata)
    private ListView listView;

    @ViewInject(R.id.tvsearch)
    private View searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        listView.setClickMore(this);
        // Only the search entry uses this click listener, so onClick needs no id check.
        searchView.setOnClickListener(this);
    }

    /**
     * position is the tab index to switch to; outside a tab group the tap does nothing.
     */
    @Override
    public void onMoreClick(int position) {
        // The tab group hosting this screen is its parent.
        if (getParent() instanceof ITabContext) {
            ((ITabContext) getParent()).onTabChanged(position);
        }
    }

    /** The search entry opens the search screen. */
    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, SearchActivity.class));
    }
}
