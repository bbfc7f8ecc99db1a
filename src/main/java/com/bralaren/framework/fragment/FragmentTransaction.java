package com.bralaren.framework.fragment;

import java.util.ArrayList;

/**
 * Fragment changes gathered and then carried out together by commit.
 */
public class FragmentTransaction {

    private final FragmentManager mManager;
    private final ArrayList<Runnable> mOps = new ArrayList<Runnable>();

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(final int containerViewId, final BaseFragment fragment, final String tag) {
        // Only recorded here. No view changes until commit.
        mOps.add(new Runnable() {
            @Override
            public void run() {
                mManager.add(containerViewId, fragment, tag);
            }
        });
        return this;
    }

    public FragmentTransaction replace(final int containerViewId, final BaseFragment fragment, final String tag) {
        mOps.add(new Runnable() {
            @Override
            public void run() {
                mManager.replace(containerViewId, fragment, tag);
            }
        });
        return this;
    }

    /** Carries out the changes; not allowed once the activity's state has been saved. */
    public int commit() {
        // Throws IllegalStateException after onSaveInstanceState, and then none of the operations
        // run.
        mManager.checkStateLoss();
        return commitAllowingStateLoss();
    }

    /** Carries out the changes even after the state has been saved. Returns -1 (no back stack). */
    public int commitAllowingStateLoss() {
        // Operations run in the order they were added.
        for (Runnable op : mOps) {
            op.run();
        }
        // Cleared so that committing the same transaction again does nothing.
        mOps.clear();
        return -1;
    }
}
