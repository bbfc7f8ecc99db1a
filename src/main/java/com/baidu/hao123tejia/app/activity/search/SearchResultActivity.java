/*
 * Shows results for a keyword passed in the intent: onQueryArguments reads it, onApplyData makes
 * the search bar read-only, shows the keyword and starts the list query, and onBindListener hooks
 * the list and float bar to small listener classes. Every finish goes through returnToSearch,
 * which either just closes or reopens the search screen with the bar's text for editing.
 */
package com.baidu.hao123tejia.app.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.activity.BaseActivity;
import com.baidu.hao123tejia.app.view.FloatBar;
import com.baidu.hao123tejia.app.view.search.ListView;
import com.baidu.hao123tejia.app.view.search.SearchBarView;
import com.bralaren.framework.common.ViewInject;
import com.bralaren.framework.widget.MToast;

public class SearchResultActivity extends BaseActivity {

    @ViewInject(R.id.top_search_bar)
    SearchBarView searchBar;
    @ViewInject(R.id.listview)
    ListView listView;
    @ViewInject(R.id.uvfloatbar)
    FloatBar floatBar;
    private String keyword = "";

    /**
     * With modify true the search screen is started first and this one then closes via
     * super.finish, so the finish override below is not re-entered; passing 0, 0 drops the
     * transition animation.
     */
    final void returnToSearch(boolean modify) {
        if (modify) {
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("TAG_KEYWORD",
                    searchBar.getSearchText());
            startActivity(intent);
            super.finish();
            overridePendingTransition(0, 0);
        } else {
            super.finish();
        }
    }

    @Override
    public void finish() {
        // Routes a plain finish, such as from the back key or the empty-keyword check, through the
        // non-editing path.
        returnToSearch(false);
    }

    protected void onApplyData() {
        super.onApplyData();

        // 底栏按钮一开始不显示
        floatBar.setModeVisibility(View.GONE);
        floatBar.setTopVisibility(View.GONE);
        // 搜索结果页searchBar不可以编辑，点击后会跳到搜索页并编辑
        searchBar.setCursorVisible(false);
        searchBar.setClearIconVisible(false);
        searchBar.setSearchText(keyword);
        searchBar.setRightBtnVisible(false);
        searchBar.setActionCallback(new ResultActionListener(this));

        listView.setQuery(keyword);
    }

    protected void onBindListener() {
        // 推荐热词点击
        listView.setClickListenerListView(new SearchResultTextListener(this));
        // 底栏回到顶部
        floatBar.setActionCallback(new ResultListViewListener(this));
        listView.setListViewListener(new ResultSubjectListener(this));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
    }

    protected void onQueryArguments(Intent intent) {
        super.onQueryArguments(intent);

        keyword = intent.getStringExtra("TAG_KEYWORD");
        // 如果 keyword 为空，则关闭该页面
        if (TextUtils.isEmpty(keyword)) {
            finish();
            MToast.showToastMessage("搜索关键词为空");
        }
    }
}
