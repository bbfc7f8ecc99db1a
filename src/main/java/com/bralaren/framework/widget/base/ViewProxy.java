package com.bralaren.framework.widget.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;
import com.bralaren.framework.manager.ITheme;
import com.bralaren.framework.widget.IViewCycle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Does the shared work of the framework views: holds the data context and the binding
 * expressions, and lists the view under its hosting activity, which passes its lifecycle on.
 * <p>
 * A binding expression names a member of the data context: a public field, a no-argument method
 * or its getter ("price" reads field price, else price(), getPrice() or isPrice()); dots walk
 * further ("next.price"). A new data context is also handed to the views below a view group, so
 * a bound row is filled by one setDataContext call on its root.
 */
public class ViewProxy {

    /**
     * Values of dispatchCycle's what. Each maps to one IViewCycle method; any other value calls
     * nothing.
     */
    public static final int CYCLE_START = 0;
    public static final int CYCLE_RESTART = 1;
    public static final int CYCLE_RESUME = 2;
    public static final int CYCLE_PAUSE = 3;
    public static final int CYCLE_STOP = 4;
    public static final int CYCLE_DESTROY = 5;
    public static final int CYCLE_NEWINTENT = 6;
    public static final int CYCLE_SAVESTATE = 7;
    public static final int CYCLE_RESTORESTATE = 8;

    /** Views listed per hosting activity. */
    private static final HashMap<Context, ArrayList<View>> sViews = new HashMap<Context, ArrayList<View>>();

    /**
     * The context the view was built with. The activity is found from it on every register and
     * unregister.
     */
    private final Context mContext;
    private final View mOwner;
    private final SparseArray<String> mBindings = new SparseArray<String>();
    private Object mDataContext;
    private IFragment mFragment;
    /**
     * Keeps the attach listener to one per proxy, however often registerView runs.
     */
    private boolean mWatching;

    public ViewProxy(Context context, View owner) {
        mContext = context;
        mOwner = owner;
    }

    /** The activity behind a context, or null. */
    private static Activity findHost(Context context) {
        // Unwraps wrappers, such as a themed context, down to the activity. An application or
        // service context ends in null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * Lists the view under its activity; it is listed again whenever it returns to a window after
     * unregisterView.
     */
    public void registerView() {
        Activity host = findHost(mContext);
        // A view outside an activity is not listed and gets no lifecycle calls.
        if (host == null) {
            return;
        }
        ArrayList<View> views = sViews.get(host);
        if (views == null) {
            views = new ArrayList<View>();
            sViews.put(host, views);
        }
        // Reattaching calls this again. The check keeps a view listed only once.
        if (!views.contains(mOwner)) {
            views.add(mOwner);
        }
        if (!mWatching) {
            mWatching = true;
            // Detach needs nothing here: the owners call unregisterView from onDetachedFromWindow.
            mOwner.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    registerView();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    public void unregisterView() {
        // With no activity there is no list, so nothing happens.
        ArrayList<View> views = sViews.get(findHost(mContext));
        if (views != null) {
            views.remove(mOwner);
        }
    }

    /** Passes a lifecycle call (CYCLE_*) of the host to its listed IViewCycle views. */
    public static void dispatchCycle(Context host, int what, Object arg) {
        // host must be the activity the views were listed under, not another context.
        ArrayList<View> views = sViews.get(host);
        if (views == null) {
            return;
        }
        // Iterates a copy, so a callback may register or unregister views without a
        // ConcurrentModificationException.
        for (View view : new ArrayList<View>(views)) {
            if (!(view instanceof IViewCycle)) {
                continue;
            }
            IViewCycle cycle = (IViewCycle) view;
            switch (what) {
                case CYCLE_START: cycle.onStart(); break;
                case CYCLE_RESTART: cycle.onRestart(); break;
                case CYCLE_RESUME: cycle.onResume(); break;
                case CYCLE_PAUSE: cycle.onPause(); break;
                case CYCLE_STOP: cycle.onStop(); break;
                case CYCLE_DESTROY: cycle.onDestroy(); break;
                // arg must be an Intent here and a Bundle for the two state calls, or the cast
                // fails.
                case CYCLE_NEWINTENT: cycle.onNewIntent((Intent) arg); break;
                case CYCLE_SAVESTATE: cycle.onSaveInstanceState((Bundle) arg); break;
                case CYCLE_RESTORESTATE: cycle.onRestoreInstanceState((Bundle) arg); break;
            }
        }
        // The list is dropped after destroy, so the map holds no destroyed activity. A view
        // registering later starts a new list.
        if (what == CYCLE_DESTROY) {
            sViews.remove(host);
        }
    }

    /** Records the expression; returns true when the attribute holds a binding. */
    public boolean setBindingValue(int attrId, String member) {
        // Null or empty removes an earlier binding and reports that there is none.
        if (TextUtils.isEmpty(member)) {
            mBindings.remove(attrId);
            return false;
        }
        // Trimmed, so whitespace around the expression in the layout does not matter.
        mBindings.put(attrId, member.trim());
        return true;
    }

    public boolean hasBindingValue(int attrId) {
        return mBindings.get(attrId) != null;
    }

    /** The bound member's value on the current data context, or null. */
    public Object getBindingValue(int attrId) {
        // Without a data context every binding reads null.
        Object value = mDataContext;
        String member = mBindings.get(attrId);
        if (member == null) {
            return null;
        }
        try {
            // "next.price" reads price on the value of next. A null at any step ends with null.
            for (String name : member.split("\\.")) {
                if (value == null) {
                    return null;
                }
                value = readMember(value, name.trim());
            }
        } catch (ReflectiveOperationException e) {
            // A missing member gives null, not this. Only failures such as an exception thrown by
            // a getter end here, naming the expression.
            throw new IllegalStateException("binding " + member, e);
        }
        return value;
    }

    /**
     * Order: public field (inherited ones too), then the public no-argument methods name(),
     * getName() and isName(), then any declared field up the class chain. Found nowhere means
     * null.
     */
    private static Object readMember(Object target, String name) throws ReflectiveOperationException {
        Class<?> cls = target.getClass();
        try {
            // getField looks at the runtime class first, so a field a subclass redeclares wins.
            return cls.getField(name).get(target);
        } catch (NoSuchFieldException e) {
            // falls through to the methods
        }
        // "price" becomes "Price" for getPrice and isPrice. An empty name stays empty.
        String upper = name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (String methodName : new String[] { name, "get" + upper, "is" + upper }) {
            try {
                // getMethod sees public methods only, inherited ones included, and here only those
                // without parameters.
                Method method = cls.getMethod(methodName);
                return method.invoke(target);
            } catch (NoSuchMethodException e) {
                // tries the next form
            }
        }
        // getDeclaredField sees one class only, hence the walk up the superclasses. setAccessible
        // lets private fields be read.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // tries the superclass
            }
        }
        return null;
    }

    public Object getDataContext() {
        return mDataContext;
    }

    /** Stores the context and hands it to the bound views below the owner. */
    public void setDataContext(Object dataContext) {
        mDataContext = dataContext;
        // An AdapterView's children are its rows, which are not handed this context.
        if (mOwner instanceof ViewGroup && !(mOwner instanceof AdapterView)) {
            passDataContext((ViewGroup) mOwner, dataContext);
        }
    }

    private static void passDataContext(ViewGroup group, Object dataContext) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A bound child passes the context on to its own children. Plain groups are walked
            // here, so bound views deeper inside still get it.
            if (child instanceof IDataContext) {
                ((IDataContext) child).setDataContext(dataContext);
            } else if (child instanceof ViewGroup && !(child instanceof AdapterView)) {
                passDataContext((ViewGroup) child, dataContext);
            }
        }
    }

    public IFragment getFragment() {
        return mFragment;
    }

    public void setFragment(IFragment fragment) {
        mFragment = fragment;
    }

    /** Applies the theme to the owner. */
    public void onChangeTheme(String theme) {
        // Owners that are not ITheme ignore theme changes.
        if (mOwner instanceof ITheme) {
            ((ITheme) mOwner).onApplyTheme(theme);
        }
    }
}
