/*
 * Each screen joins ActivityManager in onCreate and leaves it in onDestroy, which is also where
 * every network task still in mTasks is cancelled. Lifecycle callbacks run the platform method
 * first, then pass the same event to ViewProxy.dispatchCycle, with its Intent or Bundle where
 * there is one. onDestroy is the exception: it dispatches before the platform method runs.
 */
package com.bralaren.framework.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.bralaren.framework.common.ViewInject;
import com.bralaren.framework.manager.ActivityManager;
import com.bralaren.framework.manager.IContext;
import com.bralaren.framework.manager.ITheme;
import com.bralaren.framework.manager.ThemeManager;
import com.bralaren.framework.net.ITask;
import com.bralaren.framework.net.ITaskContext;
import com.bralaren.framework.widget.MToast;
import com.bralaren.framework.widget.base.ViewProxy;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Base screen. Each form of setContentView, once the content is set, runs
 * onQueryArguments(getIntent()), fills the subclass's @ViewInject fields, then onBindListener,
 * onApplyData and onApplyTheme. Its lifecycle is passed on to the framework views inside it, and
 * the network tasks it starts are cancelled when it is destroyed.
 */
public class BaseActivity extends Activity implements ITaskContext, IContext, ITheme {

    /**
     * Tasks started for this screen through registTask; every access holds the list's own lock.
     */
    private final ArrayList<ITask> mTasks = new ArrayList<ITask>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.get().addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after the platform has set the content, so injected lookups find the new views.
        onContentViewSet();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onContentViewSet();
    }

    @Override
    public void setContentView(View view, LayoutParams params) {
        super.setContentView(view, params);
        onContentViewSet();
    }

    /** Runs even when onQueryArguments finished the screen. */
    private void onContentViewSet() {
        onQueryArguments(getIntent());
        // Searches the whole window from the decor view, not just the content layout.
        injectViews(this, getWindow().getDecorView());
        onBindListener();
        onApplyData();
        onChangeTheme(ThemeManager.get().getTheme());
    }

    /**
     * Sets each @ViewInject field declared by the target's own class to the view with that id under
     * root (null when absent).
     */
    public static void injectViews(Object target, View root) {
        // getDeclaredFields skips inherited fields, so @ViewInject fields declared in a superclass
        // of the target stay unfilled.
        for (Field field : target.getClass().getDeclaredFields()) {
            ViewInject inject = field.getAnnotation(ViewInject.class);
            // An id of 0 is skipped.
            if (inject != null && inject.value() != 0) {
                try {
                    field.setAccessible(true);
                    // A field whose type does not fit the found view throws here; the error is
                    // printed and the remaining fields are still filled.
                    field.set(target, root.findViewById(inject.value()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** Reads the arguments the screen was started with. */
    protected void onQueryArguments(Intent intent) {
    }

    protected void onBindListener() {
    }

    /** Fills the screen; may run again, for example after a sign-in. */
    protected void onApplyData() {
    }

    @Override
    public void onApplyTheme(String theme) {
    }

    /** Do not override; override onApplyTheme. */
    @Override
    public void onChangeTheme(String theme) {
        onApplyTheme(theme);
    }

    public void showToastMessage(int resId) {
        MToast.showToastMessage(resId);
    }

    public void showToastMessage(String msg) {
        MToast.showToastMessage(msg);
    }

    @Override
    public void registTask(ITask task) {
        synchronized (mTasks) {
            mTasks.add(task);
        }
    }

    @Override
    public void unregistTask(ITask task) {
        synchronized (mTasks) {
            mTasks.remove(task);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ViewProxy.dispatchCycle(this, ViewProxy.CYCLE_START, null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ViewProxy.dispatchCycle(this, ViewProxy.CYCLE_RESTART, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewProxy.dispatchCycle(this, ViewProxy.CYCLE_RESUME, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ViewProxy.dispatchCycle(this, ViewProxy.CYCLE_PAUSE, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ViewProxy.dispatchCycle(this, ViewProxy.CYCLE_STOP, null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Views receive the new Intent itself as the cycle argument.
        ViewProxy.dispatchCycle(this, ViewProxy.CYCLE_NEWINTENT, intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Dispatched after the platform saved its state, so views can add to the same Bundle.
        ViewProxy.dispatchCycle(this, ViewProxy.CYCLE_SAVESTATE, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ViewProxy.dispatchCycle(this, ViewProxy.CYCLE_RESTORESTATE, savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        ArrayList<ITask> tasks;
        // The list is copied and emptied under the lock and cancelled outside it, so a cancel that
        // calls unregistTask cannot change the list being walked.
        synchronized (mTasks) {
            tasks = new ArrayList<ITask>(mTasks);
            mTasks.clear();
        }
        for (ITask task : tasks) {
            task.cancel();
        }
        // Views hear the destroy and the screen leaves ActivityManager before the platform's own
        // onDestroy runs.
        ViewProxy.dispatchCycle(this, ViewProxy.CYCLE_DESTROY, null);
        ActivityManager.get().removeActivity(this);
        super.onDestroy();
    }
}
