package com.bralaren.framework.widget.base;

import com.bralaren.framework.fragment.IFragment;

/**
 * A framework view: it records binding expressions and knows the fragment it belongs to.
 */
public interface IView {

    /**
     * attrId is a DataContext styleable index. member is the expression read on the data context.
     */
    void setBindingValue(int attrId, String member);

    IFragment getFragment();

    void setFragment(IFragment fragment);
}
