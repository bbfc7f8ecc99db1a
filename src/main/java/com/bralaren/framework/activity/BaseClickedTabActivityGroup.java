package com.bralaren.framework.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import com.bralaren.framework.manager.ActivityManager;
import com.bralaren.framework.manager.IContext;
import com.bralaren.framework.net.ITask;
import com.bralaren.framework.net.ITaskContext;
import com.bralaren.framework.widget.MTabBar;
import com.bralaren.framework.widget.MToast;
import com.bralaren.framework.widget.base.ViewProxy;

import java.util.ArrayList;

/**
 * Screen of tabs: a tab bar (getTabBarResID) and a container (getTabContainerResID) that shows the
 * activity of the picked tab, started from getTabIntentList()[index] and kept alive. Once the
 * content is set, onApplyData runs and the first tab opens. A tab click goes to onTabChanged, which
 * also moves the bar's focus.
 */
public abstract class BaseClickedTabActivityGroup extends ActivityGroup implements ITabContext, ITaskContext, IContext {

    protected MTabBar mTabBar;
    protected ViewGroup mTabContainer;
    protected Intent[] mTabIntents;
    /**
     * -1 until a tab opens; the first setContentView opens tab 0, and a later one reopens the
     * current tab.
     */
    protected int mCurrentTab = -1;

    private final ArrayList<ITask> mTasks = new ArrayList<ITask>();

    protected abstract int getTabBarResID();

    protected abstract int getTabContainerResID();

    protected abstract Intent[] getTabIntentList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.get().addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onContentViewSet();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onContentViewSet();
    }

    @Override
    public void setContentView(View view, LayoutParams params) {
        super.setContentView(view, params);
        onContentViewSet();
    }

    private void onContentViewSet() {
        mTabBar = (MTabBar) findViewById(getTabBarResID());
        mTabContainer = (ViewGroup) findViewById(getTabContainerResID());
        // Read once per setContentView; onTabChanged uses this array, not getTabIntentList.
        mTabIntents = getTabIntentList();
        if (mTabBar != null) {
            mTabBar.setListener(this);
        }
        onApplyData();
        onTabChanged(mCurrentTab < 0 ? 0 : mCurrentTab);
    }

    protected void onApplyData() {
    }

    /** Shows the tab's activity in the container and focuses its tab. */
    @Override
    public void onTabChanged(int index) {
        // Out-of-range index, or no container or intents: nothing changes, mCurrentTab included.
        if (mTabIntents == null || mTabContainer == null || index < 0 || index >= mTabIntents.length) {
            return;
        }
        // The tab index is the id in the local activity manager, one id per tab.
        String id = String.valueOf(index);
        View decor = getLocalActivityManager().startActivity(id, mTabIntents[index]).getDecorView();
        // The group, not the activity it hosts, stands for the screen in ActivityManager.
        Activity child = getLocalActivityManager().getActivity(id);
        if (child instanceof IContext) {
            ActivityManager.get().removeActivity((IContext) child);
        }
        // Started tabs stay in the container, hidden, so their views keep listening.
        for (int i = 0; i < mTabContainer.getChildCount(); i++) {
            mTabContainer.getChildAt(i).setVisibility(View.GONE);
        }
        // A decor already in the container is shown again, not added twice.
        if (decor.getParent() != mTabContainer) {
            mTabContainer.addView(decor, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        decor.setVisibility(View.VISIBLE);
        // The bar follows the index, so a direct call to onTabChanged also moves its focus.
        mCurrentTab = index;
        if (mTabBar != null) {
            mTabBar.setTabIndex(index);
        }
    }

    public void showToastMessage(int resId) {
        MToast.showToastMessage(resId);
    }

    @Override
    public void registTask(ITask task) {
        synchronized (mTasks) {
            mTasks.add(task);
        }
    }

    @Override
    public void unregistTask(ITask task) {
        synchronized (mTasks) {
            mTasks.remove(task);
        }
    }

    @Override
    protected void onDestroy() {
        ArrayList<ITask> tasks;
        synchronized (mTasks) {
            tasks = new ArrayList<ITask>(mTasks);
            mTasks.clear();
        }
        for (ITask task : tasks) {
            // The copy is cancelled outside the lock, as in BaseActivity.
            task.cancel();
        }
        // Unlike BaseActivity, only destroy is passed on to the framework views.
        ViewProxy.dispatchCycle(this, ViewProxy.CYCLE_DESTROY, null);
        ActivityManager.get().removeActivity(this);
        super.onDestroy();
    }
}
