/*
 * Consumes every long press on a search product item by returning true, so the press triggers no
 * further long-click handling.
 */
package com.baidu.hao123tejia.app.view.search;

import android.view.View;

/**
 * @ClassName SearchProductLongClickListener
 */
class SearchProductLongClickListener implements View.OnLongClickListener {

	final SearchProductItemView owner;

    SearchProductLongClickListener(SearchProductItemView owner) {
        this.owner = owner;
	}

	@Override
	public boolean onLongClick(View view) {
		return true;
	}
}
