/*
 * Receives loaded images for a category entry, from a memory hit or a finished task. It applies an
 * image only when its URI still matches the entry's current image URL, so a result for an earlier
 * URL is dropped.
 */
package com.baidu.hao123tejia.app.view.index;

import android.graphics.drawable.Drawable;

import com.bralaren.framework.cache.image.ImageWorker;

/**
 * 专项的图片回调
 *
 */
class CategoryImageCallback extends ImageWorker.ProcessCallback {

    final CategoryItem categoryItem;

    CategoryImageCallback(CategoryItem aView) {
        categoryItem = aView;
    }

    @Override
    public void onMemoryOver(String uri, Drawable drawable) {

        // uri is the receiver of equals, so a null uri would throw here; a null imageUrl simply
        // never matches.
        if (uri.equals(categoryItem.imageUrl)) {
            categoryItem.setImage(drawable);
        }
    }

    @Override
    public void onTaskOver(String uri, Drawable drawable) {

        if (uri.equals(categoryItem.imageUrl)) {
            categoryItem.setImage(drawable);
        }
    }
}
