/*
 * Abstract fragment base that adds nothing to the framework BaseFragment it extends.
 */
package com.baidu.hao123tejia.fragment;

import com.bralaren.framework.fragment.BaseFragment;

public abstract class BaseFragment2 extends BaseFragment
{

}
