/*
 * Callback that receives a page view and a float position for it.
 */
package com.baidu.hao123tejia.app.view.index;

import android.view.View;

public interface PageTransformer {

    void transformPage(View view, float position);

}
