/*
 * Callbacks a grid item uses to ask its host to refresh, report the item count, or show a layer.
 */
package com.baidu.hao123tejia.app.view.exclusive;

public interface ExclusiveAdapterCallback {

    void refresh();
    
    
    int getItemCount();

    void showLayer(int position, boolean right);

}
