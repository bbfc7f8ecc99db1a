/*
 * Click handler for one sort tab that selects its fixed index in the sort bar.
 */
package com.baidu.hao123tejia.app.view.category;

import android.view.View;

class SortTabClickListener implements View.OnClickListener{
    
    final SortBar sortBar;
    /**
     * Fixed when the handler is built, so each tab needs its own handler.
     */
    final int index;
    SortTabClickListener(SortBar sortBar, int index) {
        this.sortBar = sortBar;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        sortBar.setTabIndex(index);
    }

}
