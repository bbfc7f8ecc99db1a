package com.bralaren.framework.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralaren.framework.activity.BaseActivity;

/**
 * Part of a BaseFragmentActivity screen, added through its FragmentManager. Once attached, onCreate
 * runs (it must call super), then its view is made: getContentResId is inflated, the @ViewInject
 * fields are filled from it, and onFindView, onBindListener and onApplyData run.
 */
public abstract class BaseFragment implements IFragment {

    BaseFragmentActivity mActivity;
    String mTag;
    int mContainerId;
    View mView;
    /**
     * Set by BaseFragment.onCreate so FragmentManager.add can tell whether an override called
     * super.
     */
    boolean mCalled;

    public BaseFragment() {
    }

    public void onCreate(Bundle savedInstanceState) {
        // An override must call this, or FragmentManager.add throws SuperNotCalledException.
        mCalled = true;
    }

    public BaseFragmentActivity getActivity() {
        return mActivity;
    }

    protected abstract int getContentResId();

    protected abstract void onFindView(View container);

    protected abstract void onBindListener();

    protected abstract void onApplyData();

    View performCreateView(ViewGroup container) {
        // The container supplies layout params only. FragmentManager attaches the view itself, so
        // it is not attached here.
        View root = LayoutInflater.from(mActivity).inflate(getContentResId(), container, false);
        // Injection comes first so the @ViewInject fields are already set when onFindView runs.
        BaseActivity.injectViews(this, root);
        onFindView(root);
        onBindListener();
        onApplyData();
        return root;
    }
}
