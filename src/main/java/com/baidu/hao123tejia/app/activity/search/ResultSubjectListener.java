/*
 * Reacts to result list events: subject changes are ignored, and the float bar's top button is
 * shown while the user scrolls toward the bottom and hidden otherwise.
 */
package com.baidu.hao123tejia.app.activity.search;

import android.view.View;

import com.baidu.hao123tejia.app.entity.SubjectEntity;
import com.baidu.hao123tejia.app.view.product.ListViewListener;

class ResultSubjectListener implements ListViewListener {
    final SearchResultActivity activity;
    ResultSubjectListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubjectChanged(SubjectEntity subject) {

    }

    @Override
    public void onScrollDirectionChanged(boolean scrollToBottom) {
        int visibility = scrollToBottom ? View.VISIBLE : View.GONE;
        activity.floatBar.setTopVisibility(visibility);
    }
}
