/*
 * Framework loading screen that supplies this app's blank, error and loading views, runs the login
 * controller setup before inflating its layout, and reports pause and resume to the KPI utilities.
 * Once listeners are bound, both a tap on the blank view and the error view's refresh action call
 * onApplyLoadingData, so the load can be retried from either state.
 */
package com.baidu.hao123tejia.activity;

import android.view.View;

import com.baidu.hao123tejia.external.kpi.KPIUtils;
import com.baidu.hao123tejia.external.login.LoginController;
import com.baidu.hao123tejia.widget.BlankView;
import com.baidu.hao123tejia.widget.ErrorView;
import com.baidu.hao123tejia.widget.LoadingView;

public class LoadingActivity extends com.bralaren.framework.activity.LoadingActivity {

	@Override
	protected View getBlankView() {
		return new BlankView(this);
	}

	@Override
	protected View getErrorView() {
		return new ErrorView(this);
	}

	@Override
	protected View getLoadingView() {
		return new LoadingView(this);
	}
	
	@Override
	public void setContentView(int layoutResID) {
		LoginController.initFrontia(getApplicationContext());
		LoginController.registerShareListeners(getApplicationContext());
		LoginController.initSapiAccountManager(getApplicationContext());
		super.setContentView(layoutResID);
	}
	
	@Override
	protected void onBindListener() {
		super.onBindListener();
		
		// BlankView and ErrorView are inherited fields that may be null, so each listener is
		// attached only when its view exists.
		if (BlankView != null) {
			BlankView.setOnClickListener(new BlankClickListener(this));
		}
		
		if (ErrorView != null) {
			((ErrorView) ErrorView).setActionCallback(new RefreshClickListener(this));
		}
	}
	
    @Override
    public void onApplyTheme(String theme) {
    	super.onApplyTheme(theme);
    }
    
    @Override
    protected boolean useAnimation() {
    	return false;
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
