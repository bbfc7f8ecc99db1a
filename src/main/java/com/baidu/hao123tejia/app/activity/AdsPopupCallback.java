/*
 * Once the ad image has loaded, shows it with its entity in an ImageAdDialog built on
 * MainActivity's context field, which onCreate sets.
 */
package com.baidu.hao123tejia.app.activity;

import com.baidu.hao123tejia.app.entity.AdsEntity;
import com.baidu.hao123tejia.app.model.AdsLoadListener;
import com.baidu.hao123tejia.app.view.index.ImageAdDialog;

class AdsPopupCallback implements AdsLoadListener {

    final MainActivity mainActivity;

    AdsPopupCallback(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onAdsLoaded(String picPath, AdsEntity adsEntity) {
        new ImageAdDialog(mainActivity.context, picPath, adsEntity).show();
    }

}
