/*
 * Tab activity group base that reports each pause and resume to the KPI utilities after the
 * framework's handling; setContentView only passes through, with no login setup.
 */
package com.baidu.hao123tejia.activity;

import com.baidu.hao123tejia.external.kpi.KPIUtils;

public abstract class BaseClickedTabActivityGroup extends
	com.bralaren.framework.activity.BaseClickedTabActivityGroup {
	@Override
	public void setContentView(int layoutResID) {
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
