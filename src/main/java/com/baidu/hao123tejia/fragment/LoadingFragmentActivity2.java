/*
 * Abstract subclass whose constructor repeats the hideFragmentInBackStack(true) call that
 * LoadingFragmentActivity's constructor also makes.
 */
package com.baidu.hao123tejia.fragment;

public abstract class LoadingFragmentActivity2 extends LoadingFragmentActivity
{
    public LoadingFragmentActivity2()
    {
        super();

        super.getSupportFragmentManager().hideFragmentInBackStack(true);
    }
}
