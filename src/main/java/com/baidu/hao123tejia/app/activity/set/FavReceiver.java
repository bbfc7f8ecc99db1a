/*
 * Applies favourite broadcasts to the open favourites list: an added product goes to the top, a
 * removed one is dropped by its id.
 */
package com.baidu.hao123tejia.app.activity.set;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.hao123tejia.app.entity.ProductEntity;

class FavReceiver extends BroadcastReceiver {
    final FavActivity activity;
    FavReceiver(FavActivity activity) { this.activity = activity; }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with no product extra, or with a null one below, are ignored.
        if (intent == null || !intent.hasExtra("product")) {
            return;
        }

        ProductEntity product = (ProductEntity) intent
                .getSerializableExtra("product");

        if (product == null) {
            return;
        }

        product.refreshBindField();

        final String action = intent.getAction();
        if ("action_add_fav".equals(action)) {
            // Index 0 places the newest favourite first.
            activity.favList.addItem(0, product);
        } else if ("action_remove_fav".equals(action)) {
            activity.favList.removeById(product.id);
        }
    }
}
