/*
 * A tap on the empty-favorites view finishes the hosting activity with RESULT_OK; when the view's
 * context is not an Activity, the tap does nothing.
 */
package com.baidu.hao123tejia.app.view.set;

import android.app.Activity;
import android.view.View;

class BlankViewClickListener implements View.OnClickListener{

    final FavBlankView blankView;
    
    BlankViewClickListener(FavBlankView blankView){
        this.blankView=blankView;
    }
    @Override
    public void onClick(View v) {
        if (blankView.mContext instanceof Activity) {
            Activity activity = (Activity) blankView.mContext;
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

}
