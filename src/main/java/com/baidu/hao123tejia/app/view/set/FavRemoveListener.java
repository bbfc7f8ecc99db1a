/*
 * Lets a FavItemView ask for deletion by forwarding the entity to FavListView.removeFavorite.
 */
package com.baidu.hao123tejia.app.view.set;

import com.baidu.hao123tejia.app.entity.ProductEntity;

class FavRemoveListener implements RemoveFavListener {

    final FavListView favListView;

    FavRemoveListener(FavListView favListView) {
        this.favListView = favListView;
    }

    @Override
    public void remove(ProductEntity entity) {
        favListView.removeFavorite(entity);
    }

}
