/*
 * Hosts the search input screen: onCreate places the search fragment in the container,
 * onQueryArguments stores any keyword passed in, and onApplyData wires the search bar's callback
 * and fills the bar with that keyword. A submitted search saves the keyword to history, opens the
 * result screen with it and closes this one.
 */
package com.baidu.hao123tejia.app.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.fragment.SearchFragment;
import com.baidu.hao123tejia.app.view.search.SearchBarView;
import com.baidu.hao123tejia.storage.SearchHistoryDao;
import com.bralaren.framework.common.ViewInject;
import com.bralaren.framework.fragment.BaseFragment;
import com.bralaren.framework.fragment.BaseFragmentActivity;
import com.bralaren.framework.fragment.FragmentManager;
import com.bralaren.framework.fragment.FragmentTransaction;

public class SearchActivity extends BaseFragmentActivity {

	@ViewInject(R.id.top_search_bar)
	private SearchBarView searchBar;

	/**
	 * Stays empty unless the launching intent supplies a keyword; getStringExtra returns null when
	 * the extra is absent, which TextUtils.isEmpty also treats as empty.
	 */
	private String keyword = "";

	@SuppressWarnings("unchecked")
    public <T extends BaseFragment> T loadFragment(Class<T> cls, String tag) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// A fragment already registered under the same tag is reused instead of building a new
		// one.
		BaseFragment fragment = (BaseFragment) fm.findFragmentByTag(tag);

		if (fragment == null) {
			try {
				// newInstance needs a public no-argument constructor; if creation fails the error
				// is printed and the method returns null without touching the container.
				fragment = cls.newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
				fragment = null;
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				fragment = null;
			}
			if (fragment == null) {
				return null;
			}
		}

		ft.replace(R.id.container, fragment, tag);
		// Allowing state loss lets the swap go through even after the activity state has been
		// saved.
		ft.commitAllowingStateLoss();
		return (T) fragment;
	}

	public void clearSearch() {
		searchBar.clearSearch();
	}

	public void openResult(String keyword) {
		SearchHistoryDao.saveSearchHistory(keyword);

		Intent intent = new Intent(this, SearchResultActivity.class);
		intent.putExtra("TAG_KEYWORD", keyword);

		startActivity(intent);
		finish(); // 跳转后关闭searchActivity
	}

	protected void onApplyData() {
		super.onApplyData();

		// 为searchBar设置回调接口，在接口方法中处理后退逻辑
		searchBar.setActionCallback(new SearchCallback(this));

		if (!TextUtils.isEmpty(keyword)) {
			searchBar.setSearchText(keyword);
			// Puts the cursor after the last character, for example at 5 for the keyword "shoes".
			searchBar.setCursorPosition(keyword.length());
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		loadFragment(SearchFragment.class, "search");
	}

	protected void onQueryArguments(Intent intent) {
		super.onQueryArguments(intent);

        keyword = intent.getStringExtra("TAG_KEYWORD");
	}
}
