package com.baidu.hao123tejia.app.view.index;

/**
 * Callback invoked with the old and the new adapter.
 */
interface AdapterChangeListener {

    /**
     * Either argument may be null when there was no adapter before or none after.
     */
    void onAdapterChanged(ViewPagerAdapter oldAdapter, ViewPagerAdapter newAdapter);

}
