/*
 * Callback that hands over the index list entity once category data has loaded.
 */
package com.baidu.hao123tejia.app.view.category;

import com.baidu.hao123tejia.app.entity.IndexListEntity;

public interface CategoryDataListener {
    
    public void onDataLoaded(IndexListEntity entity);

}
