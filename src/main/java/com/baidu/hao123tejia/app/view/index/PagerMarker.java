package com.baidu.hao123tejia.app.view.index;

/**
 * Empty marker interface.
 */
interface PagerMarker {
}
