/*
 * A FrameLayout that saves and restores only its own view state, never its children's. wrap places
 * a child inside a new instance, gives the wrapper the child's current layout params and makes the
 * child fill the wrapper, so the wrapper can take the child's place in a parent.
 */
package com.bralaren.framework.fragment;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 只保存和恢复自身的状态，不向内部的子View分发保存/恢复状态
 */
class NoSaveStateFrameLayout extends FrameLayout {
    public NoSaveStateFrameLayout(Context context) {
        super(context);
    }
    
    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
    	dispatchFreezeSelfOnly(container);
    }
    
    @Override
    protected void dispatchRestoreInstanceState(
    		SparseArray<Parcelable> container) {
    	dispatchThawSelfOnly(container);
    }
    
    static ViewGroup wrap(View child) {
    	ViewGroup ret = new NoSaveStateFrameLayout(child.getContext());
    	ViewGroup.LayoutParams p = child.getLayoutParams();
    	if (p != null) {
    		ret.setLayoutParams(p);
    	}
    	child.setLayoutParams(new LayoutParams(
    			LayoutParams.MATCH_PARENT,
    			LayoutParams.MATCH_PARENT));
    	ret.addView(child);
    	return ret;
    }
}
