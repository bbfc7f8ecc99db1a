/*
 * Forwards a tap on a category item to its owner's query listener, passing the item's name as the
 * query; if the owner has no listener, the tap does nothing.
 */
package com.baidu.hao123tejia.app.view.search;

import android.view.View;

import com.baidu.hao123tejia.app.entity.CategoryEntity;

/**
 * @ClassName CategoryItemClickListener
 */
class CategoryItemClickListener implements View.OnClickListener {

    final CategoryItemView owner;

    CategoryItemClickListener(CategoryItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onQueryClick(owner.mDataItem.name);
        }
    }
}
