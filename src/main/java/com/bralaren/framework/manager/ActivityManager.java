package com.bralaren.framework.manager;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Stack of the live top-level screens, oldest first. The activity bases add themselves on create
 * and leave on destroy, so a finishing screen stays listed until it is gone.
 */
public class ActivityManager {

    /**
     * A zero-length array used only as the monitor for creating the instance.
     */
    private static final byte[] mLock = new byte[0];
    private static ActivityManager mInstance = null;

    private final ArrayList<IContext> mStack = new ArrayList<IContext>();

    public static ActivityManager get() {
        synchronized (mLock) {
            if (mInstance == null) {
                mInstance = new ActivityManager();
            }
            return mInstance;
        }
    }

    public synchronized void addActivity(IContext context) {
        // Removed first, so a screen added twice is listed once and moves to the top.
        mStack.remove(context);
        mStack.add(context);
    }

    public synchronized void removeActivity(IContext context) {
        mStack.remove(context);
    }

    /** The oldest screen, or null when none is open. */
    public synchronized IContext bottomActivity() {
        return mStack.isEmpty() ? null : mStack.get(0);
    }

    /** The newest screen, the one in front, or null when none is open. */
    public synchronized IContext currentActivity() {
        return mStack.isEmpty() ? null : mStack.get(mStack.size() - 1);
    }

    /** Finishes every listed screen, newest first. */
    public void finishAll() {
        ArrayList<IContext> list;
        // The copy is taken under the lock and the finish calls run outside it, so screens can
        // remove themselves meanwhile without blocking or disturbing the loop.
        synchronized (this) {
            list = new ArrayList<IContext>(mStack);
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            // Entries that are not Activities are skipped and stay listed.
            if (list.get(i) instanceof Activity) {
                ((Activity) list.get(i)).finish();
            }
        }
    }
}
