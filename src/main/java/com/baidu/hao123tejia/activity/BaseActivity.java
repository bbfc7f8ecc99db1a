/*
 * Base screen that runs the login controller's Frontia, share-listener and SAPI account setup on
 * the application context before inflating its layout, and reports each pause and resume to the
 * KPI utilities after the framework's own handling.
 */
package com.baidu.hao123tejia.activity;

import com.baidu.hao123tejia.external.kpi.KPIUtils;
import com.baidu.hao123tejia.external.login.LoginController;

public abstract class BaseActivity extends com.bralaren.framework.activity.BaseActivity {
	
	@Override
	public void setContentView(int layoutResID) {
		LoginController.initFrontia(getApplicationContext());
		LoginController.registerShareListeners(getApplicationContext());
		LoginController.initSapiAccountManager(getApplicationContext());
		// The three setup calls run on every setContentView call, not only the first.
		super.setContentView(layoutResID);
	}
	
	@Override
    protected void onPause() {
        super.onPause();
        KPIUtils.kpiOnPause(this);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        KPIUtils.kpiOnResume(this);
    }

}
