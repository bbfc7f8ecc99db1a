/*
 * Receives category selection by position and the load lifecycle: begin, success, blank and error.
 */
package com.baidu.hao123tejia.app.view.category;

public interface CategoryListener {
    
    public void onItemSelected(int position);
    public void  onBeginLoad();
    public void  onLoadSucc();
    public void onLoadBlank();
    public void onLoadError();

}
