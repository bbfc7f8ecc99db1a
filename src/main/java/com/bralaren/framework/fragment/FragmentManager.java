/*
 * Places fragment views into container views of one activity and keeps the added fragments, in add
 * order, in mAdded. A transaction's commit calls add or replace here. add sets up a new fragment
 * once, runs its onCreate and creates its view, then on every call attaches the view when it has
 * no parent and makes it visible. replace first clears the container's other fragments, hiding
 * them or detaching and forgetting them according to mHideInBackStack. The activity sets
 * mStateSaved, and checkStateLoss reads it.
 */
package com.bralaren.framework.fragment;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Keeps the fragments of one BaseFragmentActivity and carries out its transactions at commit.
 * A fragment covered by a replace is removed, or, after hideFragmentInBackStack(true), kept hidden
 * so that it can be found by its tag and shown again.
 */
public class FragmentManager {

    private final BaseFragmentActivity mActivity;
    private final ArrayList<BaseFragment> mAdded = new ArrayList<BaseFragment>();
    private boolean mHideInBackStack;
    boolean mStateSaved;

    FragmentManager(BaseFragmentActivity activity) {
        mActivity = activity;
    }

    public void hideFragmentInBackStack(boolean hide) {
        mHideInBackStack = hide;
    }

    /**
     * Linear search that returns the first match in add order, or null for a null tag or no match.
     */
    public BaseFragment findFragmentByTag(String tag) {
        for (BaseFragment fragment : mAdded) {
            if (tag != null && tag.equals(fragment.mTag)) {
                return fragment;
            }
        }
        return null;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    void checkStateLoss() {
        if (mStateSaved) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
    }

    /** Shows the fragment in the container, creating its view the first time. */
    void add(int containerId, BaseFragment fragment, String tag) {
        ViewGroup container = (ViewGroup) mActivity.findViewById(containerId);
        if (!mAdded.contains(fragment)) {
            fragment.mActivity = mActivity;
            fragment.mTag = tag;
            fragment.mContainerId = containerId;
            // Reset before onCreate, so only the base onCreate setting it again proves super was
            // called.
            fragment.mCalled = false;
            fragment.onCreate(null);
            if (!fragment.mCalled) {
                throw new SuperNotCalledException("Fragment " + fragment + " did not call through to super.onCreate()");
            }
            fragment.mView = NoSaveStateFrameLayout.wrap(fragment.performCreateView(container));
            mAdded.add(fragment);
        }
        // A hidden fragment's view is still in its container, so it is only made visible again; a
        // newly created view is attached here.
        if (fragment.mView.getParent() == null) {
            container.addView(fragment.mView);
        }
        fragment.mView.setVisibility(View.VISIBLE);
    }

    void replace(int containerId, BaseFragment fragment, String tag) {
        // Loops over a copy because mAdded is changed inside the loop.
        for (BaseFragment other : new ArrayList<BaseFragment>(mAdded)) {
            if (other != fragment && other.mContainerId == containerId) {
                if (mHideInBackStack) {
                    other.mView.setVisibility(View.GONE);
                } else {
                    ((ViewGroup) other.mView.getParent()).removeView(other.mView);
                    mAdded.remove(other);
                }
            }
        }
        add(containerId, fragment, tag);
    }
}
