/*
 * Wraps the activity's content in a layered layout and switches it among loading, content, blank
 * and error views, tracked by a status code. Each setContentView overload goes through
 * getContentView, which stacks the views and sets status INITIALIZED. For each view, a hook
 * supplying a layout id is tried first and a hook supplying a view second. onResume then calls
 * onApplyLoadingData when auto-loading is on and the status is INITIALIZED, or ERROR with retry
 * allowed. The subclass ends the load by calling gotoSuccessful, gotoBlank or gotoError, and each
 * of these cancels a pending delayed loading message.
 */
package com.bralaren.framework.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.bralaren.framework.widget.base.MRelativeLayout;

/**
 * 带加载界面的fragmentActivity
 */
public abstract class LoadingFragmentActivity extends BaseFragmentActivity {

	/**
	 * Status values kept in mStatus; they are only compared for equality, so the gaps between the
	 * numbers carry no meaning.
	 */
	public static final int NOTSET = 0;
	public static final int INITIALIZED = 1;
	public static final int LOADING = 2;
	public static final int SUCCESSFUL = 4;
	public static final int ERROR = 5;
	
	/** 加载数据成功时将隐藏此view */
	protected View LoadingView;		// 数据正在加载的view
	protected View ContentView;		// 数据加载成功的view
	protected View BlankView;		// 数据加载成功，但是没有内容的view
	protected View ErrorView;		// 数据加载失败时，显示此view
	
	/**
	 * Stays NOTSET until getContentView runs, and onResume auto-loads only from INITIALIZED or
	 * ERROR.
	 */
	protected int mStatus = NOTSET;
	
	/** 是否对view使用动画效果 */
	protected boolean useAnimation() {
		return true;
	}
	
	/** 获取正在读取数据的view的xml文件id, 如果此方法返回有效的值,那么getLoadingView函数将不会调用 */
	protected int getLoadingResId() {
		return 0;
	}
	
	/** 获取正在读取数据的view, 如果getLoadingResId函数返回有效的值,本方法不会调用 */
	protected View getLoadingView() {
		return null;
	}
	
	/** 获取数据加载成功，但是没有内容的view的xml文件id */
	protected int getBlankResId() {
		return 0;
	}
	
	/** 获取数据加载成功，但是没有内容的view */
	protected View getBlankView() {
		return null;
	}
	
	/** 获取数据加载失败时，显示在屏幕上的view的xml文件id 
	 * 	如果此方法返回有效的值,那么getErrorView函数将不会调用 */
	protected int getErrorResId() {
		return 0;
	}
	
	/** 获取数据加载失败时，显示在屏幕上的view */
	protected View getErrorView() {
		return null;
	}
	
	/** 页面激活时, 如果界面数据加载错误, 是否重新加载数据*/
	protected boolean getRetryOnError() {
		return true;
	}
	
	/** 界面加载时, 将原页面隐藏 */
	protected boolean hideContentOnAction() {
		return true;
	}
	
	/** 获取自动加载数据 */
	protected boolean getAutoLoading() {
		return true;
	}
	
	/** 当规定时间内没有是加载成功，就显示正在加载的View时，规定的时间长度 */
	protected int getLoadingDelay() {
		return DELAY_SHOWLOADING;
	}
	
	/**
	 * Views added later draw on top, so the stack is content, blank, error, then loading, and all
	 * but the content start GONE. A resource id of 0 means "none" and falls back to the matching
	 * view hook.
	 */
	private View getContentView(View view) {
		MRelativeLayout layout = new MRelativeLayout(this.getBaseContext());
		ContentView = view;
		layout.addView(ContentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		BlankView = null;
		int id = getBlankResId();
		if (id != 0) {
			BlankView = LayoutInflater.from(this).inflate(id, null, false);
		}
		if (BlankView == null) {
			BlankView = getBlankView();
		}
		if (BlankView != null) {
			layout.addView(BlankView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			BlankView.setVisibility(View.GONE);
		}
		
		ErrorView = null;
		id = getErrorResId();
		if (id != 0) {
			ErrorView = LayoutInflater.from(this).inflate(id, null, false);
		}
		if (ErrorView == null) {
			ErrorView = getErrorView();
		}
		if (ErrorView != null) {
			layout.addView(ErrorView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			ErrorView.setVisibility(View.GONE);
		}
		
		LoadingView = null;
		id = getLoadingResId();
		if (id != 0) {
			LoadingView = LayoutInflater.from(this).inflate(id, null, false);
		}
		if (LoadingView == null) {
			LoadingView = getLoadingView();
		}
		// The loading view is required, while blank and error views may be absent, which is why
		// every goto method null-checks them.
		if (LoadingView == null) {
			throw new IllegalStateException("you should override getLoadingResId or getLoadingView method");
		}
		layout.addView(LoadingView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		LoadingView.setVisibility(View.GONE);
		
		// Set here so the first onResume after setContentView starts the load.
		mStatus = INITIALIZED;
		
		return layout;
	}
	
	@Override
	public void setContentView(int layoutResID) {
		// Inflated with a null root, so the root element's layout_ attributes from the XML are not
		// applied.
		View v = LayoutInflater.from(this).inflate(layoutResID, null, false);
		super.setContentView(getContentView(v));
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(getContentView(view));
	}

	@Override
	public void setContentView(View view, LayoutParams params) {
		super.setContentView(getContentView(view), params);
	}

	@Override
	protected void onBindListener() {
		super.onBindListener();
		if (ErrorView != null) {
			ErrorView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					onApplyLoadingData();
				}
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Example: after gotoError the status is ERROR, and returning to the activity reloads only
		// if getRetryOnError is true; a LOADING or SUCCESSFUL page is left as it is.
		if (getAutoLoading() && (mStatus == INITIALIZED || (mStatus == ERROR && getRetryOnError()))) {
			onApplyLoadingData();
		}
	}
	
	/** 开始加载数据，并将界面进入加载状态。 */
	public void onApplyLoadingData() {
		gotoLoading();
	}
	
	/** 获取当前的界面状态 
	 * @return 当前界面的状态, 可以是以下值中的一个<br>
	 * {@link #NOTSET}, {@link #INITIALIZED}, {@link #LOADING} , {@link #ERROR}, {@link #SUCCESSFUL} 
	 */
	public int getStatus() {
		return mStatus;
	}
	
	/** 进入空白界面（加载数据成功，但是没有数据） */
	public void gotoBlank() {
		// Removing the pending message keeps a delayed loading view from covering the blank view
		// later. The status becomes SUCCESSFUL, as it does for content, so getStatus cannot tell
		// blank from content.
		mHandler.removeMessages(WHAT_SHOWLOADING);
		if (LoadingView != null) {
			LoadingView.setVisibility(View.GONE);
		}
		if (ContentView != null) {
			ContentView.setVisibility(View.GONE);
		}
		if (ErrorView != null) {
			ErrorView.setVisibility(View.GONE);
		}
		if (BlankView != null) {
			BlankView.setVisibility(View.VISIBLE);
		}
		mStatus = SUCCESSFUL;
	}
	
	/** 进入正在加载界面 */
	public void gotoLoading() {
		gotoLoading(false);
	}
	
	/** 进入正在加载界面
	 * @param delay 是否延迟显示，如果延迟显示，
	 * 					则当loadData时间少于规定的时间时，
	 * 					将不显示loading的view；
	 * 					当调用gotoSuccessful或者gotoError时，延迟将无效
	 */
	public void gotoLoading(boolean delay) {
		// With delay, only a message is scheduled and the views and mStatus stay unchanged until
		// it fires after getLoadingDelay ms (500 by default), unless a gotoSuccessful, gotoBlank
		// or gotoError call removes it first. Without delay, a call made while already LOADING
		// does nothing.
		if (delay) {
			mHandler.sendEmptyMessageDelayed(WHAT_SHOWLOADING, getLoadingDelay());
		}
		else if (mStatus != LOADING) {
			if (ContentView != null) {
				// If hideContentOnAction returns false, the old content stays visible beneath the
				// loading view, which sits on top of the stack.
				ContentView.setVisibility(hideContentOnAction() ? View.GONE : View.VISIBLE);
			}
			if (BlankView != null) {
				BlankView.setVisibility(View.GONE);
			}
			if (ErrorView != null) {
				ErrorView.setVisibility(View.GONE);
			}
			if (LoadingView != null) {
				LoadingView.setVisibility(View.VISIBLE);
			}
			mStatus = LOADING;
		}
	}
	
	/** 进入正确界面， 隐藏加载的view，显示内容view */
	public void gotoSuccessful() {
		gotoSuccessful(null);
	}
	
	/** 进入正确界面， 隐藏加载的view，显示内容view */
	public void gotoSuccessful(AnimationListener listener) {
		mHandler.removeMessages(WHAT_SHOWLOADING);
		// The fade runs only when the status changes. The listener is reached only through the
		// fade, and hideViewInAnim skips a loading view that is not VISIBLE, for example when a
		// delayed loading message never fired.
		if (useAnimation() && mStatus != SUCCESSFUL) {
			hideViewInAnim(LoadingView, listener);
		}
		else if (LoadingView != null) {
			LoadingView.setVisibility(View.GONE);
		}

		if (BlankView != null) {
			BlankView.setVisibility(View.GONE);
		}
		if (ErrorView != null) {
			ErrorView.setVisibility(View.GONE);
		}
		// The content appears at once, while the loading view above it fades out over 1000 ms.
		if (ContentView != null) {
			ContentView.setVisibility(View.VISIBLE);
		}
		
		mStatus = SUCCESSFUL;
	}
	
	/** 进入错误界面 */
	public void gotoError() {
		gotoError(null);
	}
	
	/** 进入错误界面 */
	public void gotoError(AnimationListener listener) {
		mHandler.removeMessages(WHAT_SHOWLOADING);
		// A repeated gotoError changes nothing and never reaches the listener.
		if (mStatus != ERROR) {
			if (useAnimation()) {
				hideViewInAnim(LoadingView, listener);
			}
			else if (LoadingView != null) {
				LoadingView.setVisibility(View.GONE);
			}
			
			if (ContentView != null) {
				ContentView.setVisibility(View.GONE);
			}
			if (BlankView != null) {
				BlankView.setVisibility(View.GONE);
			}
			if (ErrorView != null) {
				ErrorView.setVisibility(View.VISIBLE);
			}
			mStatus = ERROR;
		}
	}
	
	/**
	 * A single AlphaAnimation is created lazily and reused, and each call replaces its listener,
	 * so only the latest caller is notified. The view becomes GONE in onAnimationEnd, after fading
	 * from opaque to transparent.
	 */
	protected void hideViewInAnim(final View view, final AnimationListener listener) {
		// A hidden view stays hidden: an animation started on it would only run once it shows.
		if (view != null && view.getVisibility() == View.VISIBLE) {
			if (hideAnim == null) {
				hideAnim = new AlphaAnimation(1.0f, 0.0f);
				hideAnim.setDuration(1000);
			}
			hideAnim.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					if (listener != null) {
						listener.onAnimationStart(animation);
					}
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
					if (listener != null) {
						listener.onAnimationRepeat(animation);
					}
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					view.setVisibility(View.GONE);
					if (listener != null) {
						listener.onAnimationEnd(animation);
					}
				}
			});
			view.startAnimation(hideAnim);
		}
	}

	private AlphaAnimation hideAnim;
	
	/** 当规定时间内没有是加载成功，就显示正在加载的View */
	protected final static int DELAY_SHOWLOADING = 500;
	
	protected final static int WHAT_SHOWLOADING = 0x00;
	
	/**
	 * The no-argument Handler binds to the looper of the thread that creates the activity,
	 * normally the main thread, so gotoLoading runs where views may be changed.
	 */
	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_SHOWLOADING:
				gotoLoading();
				break;
			default :
				break;
			}
		}
	};
}
