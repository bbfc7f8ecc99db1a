/*
 * Callback fired by AdsBannerPager when a touch ends as a tap.
 */
package com.baidu.hao123tejia.app.view.index.compatible;

public interface SingleTouchListener {

    void onSingleTouch();

}
