/*
 * A ScrollView that passes fragment, data-context and binding calls to a ViewProxy, which each
 * constructor creates and registers and which is unregistered on detach. On top of that it can
 * remove edge glow, scroll to either end through a Handler made on first use, show toasts through
 * MToast, and start activities when its Context is an Activity. The launch helpers do nothing when
 * the Context is not an Activity.
 */
package com.bralaren.framework.widget.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ScrollView;
import android.widget.Toast;

import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;
import com.bralaren.framework.utils.OSUtils;
import com.bralaren.framework.widget.MToast;

/**
 * 
 * @描述:封装View基类(数据绑定)
 */
public class MScrollView extends ScrollView implements IDataContext, IView {
	/**
	 * Assigned in initializeView during construction, so it is set before any caller can reach the
	 * view; every forwarding method below uses it without a null check.
	 */
	protected ViewProxy mProxy;
	/**
	 * Shared by scrollToTop and scrollToBottom and created on first use. It is tied to the Looper
	 * of the thread that first calls either method, and the Handler constructor throws if that
	 * thread has no Looper.
	 */
	protected Handler mHandler;
	
	public MScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initializeView(context);
	}

	public MScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeView(context);
	}

	public MScrollView(Context context) {
		super(context);
		initializeView(context);
	}
	
	/**
	 * Each constructor calls this right after super, so the proxy exists before any binding call
	 * arrives. A subclass that overrides it must still assign mProxy, or the forwarding methods
	 * throw NullPointerException.
	 */
	protected void initializeView(Context context) {
		mProxy = new ViewProxy(context, this);
		mProxy.registerView();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// Registration happens only on the constructor path, so in this class a view that is
		// detached and then attached again stays unregistered.
		mProxy.unregisterView();
		super.onDetachedFromWindow();
	}
	
	@Override
	public IFragment getFragment() {
		return mProxy.getFragment();
	}

	@Override
	public void setFragment(IFragment fragment) {
		mProxy.setFragment(fragment);
	}

	@Override
	public Object getDataContext() {
		return mProxy.getDataContext();
	}

	@Override
	public void setDataContext(Object context) {
		mProxy.setDataContext(context);
	}

	@Override
	public void setBindingValue(int attr, String valueName) {
		mProxy.setBindingValue(attr, valueName);
	}
	
	/**
	 * 超过范围时不需要出现外发光效果
	 * 
	 * @Title: hideFadingEdge
	 * @return void    返回类型
	 */
	@SuppressLint("NewApi")
	public void hideFadingEdge(){
		// A fading edge length of 0 removes the shaded fade drawn at the scrolled edges.
		setFadingEdgeLength(0);
		// setOverScrollMode is called only when OSUtils.hasGingerbread() returns true; the NewApi
		// suppression on the method covers this guarded call.
		if (OSUtils.hasGingerbread()) {
			this.setOverScrollMode(OVER_SCROLL_NEVER);
		}
	}
	
	/**
	 * 滚动到底部
	 * 
	 * @Title: scrollToBottom
	 * @return void    返回类型
	 */
	public void scrollToBottom(){
		if(mHandler == null){
			mHandler = new Handler();
		}
		// fullScroll runs later, from the Handler's queue, rather than inside the caller. It
		// therefore acts on the content as it stands when the message is handled, and this method
		// returns before any scrolling has happened.
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				fullScroll(FOCUS_DOWN);
			}
		});
	}
	
	/**
	 * 滚动到顶部
	 * 
	 * @Title: scrollToTop
	 * @return void    返回类型
	 */
	public void scrollToTop(){
		if(mHandler == null){
			mHandler = new Handler();
		}
		// Uses the same deferral as scrollToBottom, with FOCUS_UP in place of FOCUS_DOWN.
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				fullScroll(FOCUS_UP);
			}
		});
	}
	
	/**
     * 
     * 显示Toast信息,长度：Toast.LENGTH_SHORT
     * 
     * @param id
     *            字符串资源ID
     */
    protected void showToastMessage(int id) {
        // The int overloads take a string resource ID and the String overloads take literal text;
        // the one-argument forms pass Toast.LENGTH_SHORT.
        showToastMessage(id, Toast.LENGTH_SHORT);
    }

    /**
     * 显示Toast信息,包括长度参数
     * 
     * @param id
     *            字符串资源ID
     * @param duration
     *            显示Toast信息的持续时间 (Toast.LENGTH_SHORT=0:话费时间较短)
     *            (Toast.LENGTH_LONG=1 :话费时间较长)
     */
    protected void showToastMessage(int id, int duration) {
    	MToast.showToastMessage(id, duration);
    }

    /**
     * 
     * 显示Toast信息,长度：Toast.LENGTH_SHORT
     * 
     * @param msg
     *            Toast信息
     */
    protected void showToastMessage(String msg) {
        showToastMessage(msg, Toast.LENGTH_SHORT);
    }

    /**
     * 显示Toast信息,包括长度参数
     * 
     * @param msg
     *            Toast信息
     * @param duration
     *            显示Toast信息的持续时间 (Toast.LENGTH_SHORT=0:话费时间较短)
     *            (Toast.LENGTH_LONG=1 :话费时间较长)
     */
    protected void showToastMessage(String msg, int duration) {
        MToast.showToastMessage(msg, duration);
    }
	
	/**
     * 启动Activity
     * 
     * @param cls
     *            目标activity(由AndroidManifest.xml文件配置)
     */
    protected void startActivity(Class<?> cls) {
        // If the Context is not an Activity, for example an application context, this launcher and
        // the ones below do nothing and report nothing.
        if (getContext() instanceof Activity) {
            Intent i = new Intent(getContext(), cls);
            ((Activity) getContext()).startActivity(i);
        }
    }

    /**
     * 启动Activity,包括Intent参数
     * 
     * @param cls
     *            目标activity
     * @param ins
     *            Intent参数
     */
    protected void startActivity(Class<?> cls, Intent ins) {
        // A null Intent is also ignored. Otherwise the caller's own Intent is changed in place:
        // setClass replaces its component with cls before launch.
        if (getContext() instanceof Activity && ins != null) {
            ins.setClass(this.getContext(), cls);
            ((Activity) getContext()).startActivity(ins);
        }
    }

    /**
     * 启动 Activity
     * 
     * @param action
     *            使用aciton
     */
    protected void startActivity(String action) {
        if (getContext() instanceof Activity) {
            Intent i = new Intent(action);
            ((Activity) getContext()).startActivity(i);
        }
    }

    /**
     * 启动Activity,包括Intent参数
     * 
     * @param action
     *            使用aciton
     * @param ins
     *            Intent参数
     */
    protected void startActivity(String action, Intent ins) {
        if (getContext() instanceof Activity && ins != null) {
            // setAction overwrites any action already set on the Intent that was passed in.
            ins.setAction(action);
            ((Activity) getContext()).startActivity(ins);
        }
    }

    /**
     * 启动Activity并获取返回值,使用onActivityResult(int requestCode, int
     * resultCode, Intent data)接收返回值
     * 
     * @param action
     *            使用aciton
     * @param requestCode
     *            标识符:识别intent来源
     */
    protected void startActivityForResult(String action, int requestCode) {
        // The result goes to the host Activity's onActivityResult, not to this view, so that
        // Activity must route requestCode to whatever needs it.
        if (getContext() instanceof Activity) {
            Intent i = new Intent(action);
            ((Activity) getContext()).startActivityForResult(i, requestCode);
        }
    }

    /**
     * 启动Activity并获取返回值,使用onActivityResult(int requestCode, int
     * resultCode, Intent data)接收返回值
     * 
     * @param action
     *            使用aciton
     * @param requestCode
     *            标识符:识别intent来源
     * @param ins
     *            Intent参数
     */
    protected void startActivityForResult(String action, Intent ins,
            int requestCode) {
        if (getContext() instanceof Activity && ins != null) {
            ins.setAction(action);
            ((Activity) getContext()).startActivityForResult(ins, requestCode);
        }
    }

    /**
     * 启动Activity并获取返回值,使用onActivityResult(int requestCode, int
     * resultCode, Intent data)接收返回值
     * 
     * @param cls
     *            目标activity(由AndroidManifest.xml文件配置)
     * @param requestCode
     *            标识符:识别intent来源
     */
    protected void startActivityForResult(Class<?> cls, int requestCode) {
        if (getContext() instanceof Activity) {
            Intent i = new Intent(this.getContext(), cls);
            ((Activity) getContext()).startActivityForResult(i, requestCode);
        }
    }

    /**
     * 启动Activity并获取返回值,使用onActivityResult(int requestCode, int
     * resultCode, Intent data)接收返回值
     * 
     * @param cls
     *            目标activity
     * @param ins
     *            Intent参数
     * @param requestCode
     *            标识符:识别intent来源
     */
    protected void startActivityForResult(Class<?> cls, Intent ins,
            int requestCode) {
        // As in startActivity(Class, Intent), the caller's Intent is modified in place, and a null
        // one launches nothing.
        if (getContext() instanceof Activity && ins != null) {
            ins.setClass(this.getContext(), cls);
            ((Activity) getContext()).startActivityForResult(ins, requestCode);
        }
    }
}
