/*
 * Hosts one root fragment inside an activity. onCreate sets the fragment_base layout; the
 * setContentView override runs the LoginController setup calls before the layout is set. onCreate
 * then adds the subclass's createRootFragment result under the tag root, unless the manager
 * already holds a fragment with that tag. Pause and resume are reported through KPIUtils after the
 * framework's own handling.
 */
package com.baidu.hao123tejia.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.external.kpi.KPIUtils;
import com.baidu.hao123tejia.external.login.LoginController;
import com.bralaren.framework.fragment.BaseFragment;
import com.bralaren.framework.fragment.FragmentManager;
import com.bralaren.framework.fragment.FragmentTransaction;

public abstract class BaseFragmentActivity extends com.bralaren.framework.fragment.BaseFragmentActivity
{
    public BaseFragmentActivity()
    {
        super();

        // Runs in the constructor, so this manager setting is in place before onCreate or any
        // fragment transaction.
        super.getSupportFragmentManager().hideFragmentInBackStack(true);
    }

    protected abstract BaseFragment createRootFragment();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_base);

        FragmentManager fManager = getSupportFragmentManager();

        // 主Fragment
        BaseFragment fragment = (BaseFragment)fManager.findFragmentByTag("root");

        // A fragment already tagged root is kept, so this method adds at most one root;
        // createRootFragment is called only when the lookup returns null.
        if (fragment == null)
        {
            fragment = createRootFragment();
            FragmentTransaction ft = fManager.beginTransaction();
            ft.add(R.id.container, fragment, "root");
            ft.commit();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        KPIUtils.kpiOnPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        KPIUtils.kpiOnResume(this);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        // These three setup calls run on every setContentView call, before the layout is set, and
        // each receives the application context rather than the activity.
        LoginController.initFrontia(getApplicationContext());
        LoginController.registerShareListeners(getApplicationContext());
        LoginController.initSapiAccountManager(getApplicationContext());
        super.setContentView(layoutResID);
    }
}
