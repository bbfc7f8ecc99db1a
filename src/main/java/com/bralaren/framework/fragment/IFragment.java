package com.bralaren.framework.fragment;

/**
 * A fragment a framework view can belong to (IView.setFragment).
 */
public interface IFragment {
}
