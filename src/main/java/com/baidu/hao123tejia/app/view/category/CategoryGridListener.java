/*
 * Receives the position of a clicked category grid cell along with the clicked view.
 */
package com.baidu.hao123tejia.app.view.category;

import android.view.View;

public interface CategoryGridListener {
    
    public void onItemClick(int postion, View v);

}
