/*
 * Callback an item uses to ask its list to delete a favorite.
 */
package com.baidu.hao123tejia.app.view.set;

import com.baidu.hao123tejia.app.entity.ProductEntity;

public interface RemoveFavListener {
    public void remove(ProductEntity entity);
}
