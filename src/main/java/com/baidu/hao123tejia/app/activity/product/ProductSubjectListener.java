/*
 * Keeps the product list activity in step with its list view by storing the current subject,
 * showing the share button only while a subject exists, and showing the float bar's top button
 * while the user scrolls toward the bottom.
 */
package com.baidu.hao123tejia.app.activity.product;

import android.text.TextUtils;
import android.view.View;

import com.baidu.hao123tejia.app.entity.SubjectEntity;
import com.baidu.hao123tejia.app.view.product.ListViewListener;

class ProductSubjectListener implements ListViewListener {
    final ProductListActivity activity;
    ProductSubjectListener(ProductListActivity activity) { this.activity = activity; }

    @Override
    public void onSubjectChanged(SubjectEntity subject) {
        activity.subject = subject;
        // A subject's title becomes the page title only while the category name is still empty, so
        // once a name is set, later subjects leave the title alone.
        if (activity.subject != null
                && TextUtils.isEmpty(activity.categoryName)) {
            activity.categoryName = activity.subject.title;
            activity.titleView.setText(activity.categoryName);
        }
        activity.shareButton.setVisibility(activity.subject == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onScrollDirectionChanged(boolean scrollToBottom) {
        int visibility = scrollToBottom ? View.VISIBLE : View.GONE;
        activity.floatBar.setTopVisibility(visibility);
    }
}
