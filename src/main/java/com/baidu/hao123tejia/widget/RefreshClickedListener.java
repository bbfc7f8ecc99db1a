/*
 * Callback for a refresh click, passed the clicked view.
 */
package com.baidu.hao123tejia.widget;

import android.view.View;

public interface RefreshClickedListener {
    void onRefreshClicked(View view);
}
