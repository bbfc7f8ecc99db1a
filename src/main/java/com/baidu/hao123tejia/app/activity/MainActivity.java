/*
 * Tab host for four home screens. onApplyData starts HaoAgent, applies the push preference, loads
 * the order-page URLs and the ads filter rules into AppSettings through callbacks, checks for
 * updates and requests a popup ad. Exiting takes two back presses within two seconds; the second
 * one finishes the activity, cancels notification 100 and ends the process. Each tab switch logs a
 * KPI event picked by tab index.
 */
package com.baidu.hao123tejia.app.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.baidu.hao123.union.HaoAgent;
import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.activity.BaseClickedTabActivityGroup;
import com.baidu.hao123tejia.app.AppSettings;
import com.baidu.hao123tejia.app.activity.home.BrandActivity;
import com.baidu.hao123tejia.app.activity.home.CategoryHomeActivity;
import com.baidu.hao123tejia.app.activity.home.IndexActivity;
import com.baidu.hao123tejia.app.activity.home.MyActivity;
import com.baidu.hao123tejia.app.model.AdsModel;
import com.baidu.hao123tejia.app.model.MiscDataModel;
import com.baidu.hao123tejia.external.kpi.KPIUtils;
import com.baidu.hao123tejia.external.push.PushConfig;
import com.baidu.hao123tejia.external.uptate.UpdateUtils;

public class MainActivity extends BaseClickedTabActivityGroup {

    /**
     * Set to this in onCreate. onApplyData (HaoAgent) and AdsPopupCallback (the dialog) both read
     * it, so it must be set before either runs.
     */
    Context context;

    /**
     * Created on first use and reused by later calls of setupDataManager.
     */
    private MiscDataModel dataManager;

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long lastBackPressTime;

    private void cancelNotification() {
        NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancel(100);
    }

    private void setupDataManager() {
        if (null == dataManager) {
            dataManager = new MiscDataModel(this);
        }
        dataManager.loadOutUrl(new OutUrlCallback(this));
        dataManager.loadAdsFilter(new AdsFilterCallback(this));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only the key-down of Back is handled here; returning true consumes it. Example: a press
        // at 10000 ms shows the toast; a press at 11500 (1500 ms later, not over 2000) exits; a
        // press at 12500 instead would show the toast again and reset the time.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // double check close
            long currentTime = System.currentTimeMillis();
            // more than 2 seconds since the last press
            if (currentTime - this.lastBackPressTime > 2 * 1000) {
                showToastMessage(R.string.confirmexitapp);
                this.lastBackPressTime = System.currentTimeMillis();
            } else {
                // exit
                this.finish();
                cancelNotification();
                // Ends the whole process, so nothing after the finish call runs its normal course.
                System.exit(0);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected int getTabBarResID() {
        return R.id.bar_navi;
    }

    @Override
    protected int getTabContainerResID() {
        return R.id.container;
    }

    @Override
    protected Intent[] getTabIntentList() {
        // The array order fixes the tab indices used in onTabChanged: 0 index, 1 category, 2
        // brand, 3 my.
        return new Intent[] { new Intent(this, IndexActivity.class),
                new Intent(this, CategoryHomeActivity.class), new Intent(this, BrandActivity.class),
                new Intent(this, MyActivity.class) };
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
        HaoAgent.getInstance(context).init();

        if (AppSettings.isOpenPush()) {
            PushConfig.openPush(this);
        } else {
            PushConfig.closePush(this);
        }

        setupDataManager();

        // 首页检查更新及获取广告
        UpdateUtils.checkUpdateByLC(this, false);
        new AdsModel().requestAds(new AdsPopupCallback(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.context = this;

        setContentView(R.layout.activity_main);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTabChanged(int index) {
        super.onTabChanged(index);
        // Index 0, and any index outside 1 to 3, logs "index".
        switch (index) {
        case 1:
            KPIUtils.statOnEvent(this, "class");
            break;
        case 2:
            KPIUtils.statOnEvent(this, "brand");
            break;
        case 3:
            KPIUtils.statOnEvent(this, "my");
            break;
        default:
            KPIUtils.statOnEvent(this, "index");
            break;
        }
    }
}
