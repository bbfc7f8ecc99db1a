package com.bralaren.framework.fragment;

import android.os.Bundle;

import com.bralaren.framework.activity.BaseActivity;

/**
 * Screen that holds framework fragments through its own FragmentManager, which exists from
 * construction on.
 */
public class BaseFragmentActivity extends BaseActivity {

    private final FragmentManager mFragmentManager = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return mFragmentManager;
    }

    @Override
    protected void onResume() {
        // Back in front, so commit is allowed again.
        mFragmentManager.mStateSaved = false;
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Set after the state is saved. From here until the next onResume, commit throws and only
        // commitAllowingStateLoss runs.
        mFragmentManager.mStateSaved = true;
    }
}
