/*
 * Switches a layout between four child views (content, blank, error and loading), each filling the
 * whole area, and records which state is shown in mStatus. The constructors build these children
 * through setContentView from the resource-id or view hooks that a subclass overrides, then run
 * the find, bind, data and theme hooks. After that, onResume starts loading through
 * onApplyLoadingData, and the subclass reports the outcome with gotoSuccessful, gotoError or
 * gotoBlank. A delayed gotoLoading posts a message that any of those three removes, so a result
 * that arrives quickly never shows the loading view.
 */
package com.bralaren.framework.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.bralaren.framework.manager.ITheme;
import com.bralaren.framework.manager.ThemeManager;
import com.bralaren.framework.widget.base.MRelativeLayout;

public abstract class MLoadingLayout extends MRelativeLayout implements ITheme, IViewCycle {

	/**
	 * Default wait in milliseconds before a delayed gotoLoading shows the loading view.
	 */
	protected static final int DELAY_SHOWLOADING = 500;
	public static final int ERROR = 5;
	public static final int INITIALIZED = 1;
	public static final int LOADING = 2;
	public static final int NOTSET = 0;
	public static final int SUCCESSFUL = 4;
	protected static final int WHAT_SHOWLOADING = 0;

	/**
	 * The four state views; all except LoadingView may stay null, and ContentView is never null
	 * after setContentView.
	 */
	protected View BlankView;
	protected View ContentView;
	protected View ErrorView;
	protected View LoadingView;

	public Context mContext;

	protected boolean mApplyTheme;
	private AlphaAnimation hideAnim;
	/**
	 * Created with the no-argument constructor, so its messages run on the looper of the thread
	 * that built the layout.
	 */
	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case WHAT_SHOWLOADING: {
					gotoLoading();
					break;
				}
			}
		}
	};
	/**
	 * True only while setContentView adds the state views; it decides where addView puts a child.
	 */
	private boolean initializing;

	protected int mStatus = NOTSET;

	public MLoadingLayout(Context context) {
		super(context);
		initializeLayout(context);
	}

	public MLoadingLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initializeLayout(context);

	}

	public MLoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeLayout(context);
	}

	@Override
	public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
		// 更改父类逻辑，改为添加到ContentView中
		if (initializing) {
			super.addView(child, index, params);
		} else {
			if (ContentView instanceof ViewGroup) {
				((ViewGroup) ContentView).addView(child, index, params);
			}
		}
	}

	@Override
	protected boolean addViewInLayout(View child, int index, android.view.ViewGroup.LayoutParams params,
			boolean preventRequestLayout) {
		// 仅在初始化时允许添加
		if (initializing) {
			return super.addViewInLayout(child, index, params, preventRequestLayout);
		}
		return false;
	}

	protected boolean getAutoLoading() {
		// When this hook returns true, onResume starts loading by itself.
		return true;
	}

	protected int getBlankResId() {
		return 0;
	}

	protected View getBlankView() {
		return null;
	}

	protected int getErrorResId() {
		return 0;
	}

	protected View getErrorView() {
		return null;
	}

	protected int getLayoutResId() {
		return 0;
	}

	protected View getLayoutView() {
		return null;
	}

	protected int getLoadingDelay() {
		return DELAY_SHOWLOADING;
	}

	protected int getLoadingResId() {
		return 0;
	}

	protected View getLoadingView() {
		return null;
	}

	/**
	 * This hook lets onResume reload after an error as well as after initialization.
	 */
	protected boolean getRetryOnError() {
		return true;
	}

	public int getStatus() {
		return mStatus;
	}

	public void gotoBlank() {
		mHandler.removeMessages(WHAT_SHOWLOADING);
		if (null != LoadingView) {
			LoadingView.setVisibility(View.GONE);
		}
		if (null != ContentView) {
			ContentView.setVisibility(View.GONE);
		}
		if (null != ErrorView) {
			ErrorView.setVisibility(View.GONE);
		}
		if (null != BlankView) {
			BlankView.setVisibility(View.VISIBLE);
		}
		// gotoBlank records SUCCESSFUL, so onResume treats an empty result like a loaded one and
		// does not reload.
		mStatus = SUCCESSFUL;
	}

	public void gotoError() {
		gotoError(null);
	}

	public void gotoError(AnimationListener listener) {
		mHandler.removeMessages(WHAT_SHOWLOADING);
		// Once in ERROR, repeated calls do nothing, and the listener is not called.
		if (mStatus != ERROR) {
			if (useAnimation()) {
				// With animation on, LoadingView becomes GONE only when the fade ends. The
				// listener is not called when LoadingView is null or hidden.
				hideViewInAnim(LoadingView, listener);
			} else {
				if (null != LoadingView) {
					LoadingView.setVisibility(View.GONE);
				}
			}

			if (null != ContentView) {
				ContentView.setVisibility(View.GONE);
			}
			if (null != BlankView) {
				BlankView.setVisibility(View.GONE);
			}
			if (null != ErrorView) {
				ErrorView.setVisibility(View.VISIBLE);
			}
			mStatus = ERROR;
		}
	}

	public void gotoLoading() {
		gotoLoading(false);
	}

	public void gotoLoading(boolean delay) {
		if (delay) {
			// The message later calls gotoLoading() without a delay; each delayed call posts one
			// more message.
			mHandler.sendEmptyMessageDelayed(WHAT_SHOWLOADING, getLoadingDelay());
		} else {
			// Calls made while already LOADING leave the views as they are.
			if (mStatus != LOADING) {
				if (null != ContentView) {
					// hideContentOnAction decides whether the content stays visible under the
					// loading view while loading.
					ContentView.setVisibility(hideContentOnAction() ? View.GONE : View.VISIBLE);
				}
				if (null != BlankView) {
					BlankView.setVisibility(View.GONE);
				}
				if (null != ErrorView) {
					ErrorView.setVisibility(View.GONE);
				}
				if (null != LoadingView) {
					LoadingView.setVisibility(View.VISIBLE);
				}
				mStatus = LOADING;
			}
		}
	}

	public void gotoSuccessful() {
		gotoSuccessful(null);
	}

	public void gotoSuccessful(AnimationListener listener) {
		mHandler.removeMessages(WHAT_SHOWLOADING);
		// The fade runs only when leaving another state; a second call while SUCCESSFUL hides
		// LoadingView at once. ContentView is shown immediately either way, so the loading view
		// fades out on top of it over 1000 ms.
		if (useAnimation() && mStatus != SUCCESSFUL) {
			hideViewInAnim(LoadingView, listener);
		} else {
			if (null != LoadingView) {
				LoadingView.setVisibility(View.GONE);
			}
		}

		if (null != BlankView) {
			BlankView.setVisibility(View.GONE);
		}
		if (null != ErrorView) {
			ErrorView.setVisibility(View.GONE);
		}
		if (null != ContentView) {
			ContentView.setVisibility(View.VISIBLE);
		}

		mStatus = SUCCESSFUL;
	}

	protected boolean hideContentOnAction() {
		return true;
	}

	protected void hideViewInAnim(final View view, final AnimationListener listener) {
		// A hidden view stays hidden: an animation started on it would only run once it shows.
		if (view != null && view.getVisibility() == View.VISIBLE) {
			// One animation is created lazily and reused, and each call replaces its listener, so
			// only the listener from the latest call receives the events.
			if (hideAnim == null) {
				hideAnim = new AlphaAnimation(1, 0);
				hideAnim.setDuration(1000);
			}

			hideAnim.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationEnd(Animation animation) {
					view.setVisibility(View.GONE);
					if (listener != null) {
						listener.onAnimationEnd(animation);
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					if (listener != null) {
						listener.onAnimationRepeat(animation);
					}
				}

				@Override
				public void onAnimationStart(Animation animation) {
					if (listener != null) {
						listener.onAnimationStart(animation);
					}
				}

			});
			view.startAnimation(hideAnim);
		}
	}

	/**
	 * Runs from each constructor, so a subclass's overridden hooks run before its own field
	 * initializers and constructor body.
	 */
	protected void initializeLayout(Context context) {
		mContext = context;
		setContentView();
		onFindView();
		onBindListener();
		onApplyData();
		onChangeTheme();
		// INITIALIZED is the status that lets the first onResume start loading.
		mStatus = INITIALIZED;
	}

	protected void onApplyData() {

	}

	public void onApplyLoadingData() {
		gotoLoading();
	}

	@Override
	public void onApplyTheme(String theme) {

	}

	protected void onBindListener() {
		if (null != ErrorView) {
			// A tap on the error view retries; a subclass that overrides onBindListener keeps this
			// only by calling super.
			ErrorView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					onApplyLoadingData();
				}
			});
		}

	}

	/**
	 * 不要覆盖，请覆盖onApplyTheme
	 */
	protected final void onChangeTheme() {
		onChangeTheme(ThemeManager.get().getTheme());
	}

	/**
	 * 不要覆盖，请覆盖onApplyTheme
	 */
	@Override
	public final void onChangeTheme(String theme) {
		mProxy.onChangeTheme(theme);
	}

	@Override
	public void onDestroy() {

	}

	protected void onFindView() {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onRestart() {

	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {

	}

	@Override
	public void onResume() {
		if (getAutoLoading()) {
			// Reloads only from INITIALIZED, or from ERROR when getRetryOnError allows it; after
			// SUCCESSFUL or while LOADING, a resume does nothing.
			if (mStatus == INITIALIZED || (mStatus == ERROR && getRetryOnError())) {
				onApplyLoadingData();
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

	}

	@Override
	public void onStart() {

	}

	@Override
	public void onStop() {

	}

	protected void setContentView() {
		initializing = true;
		int layoutResId = getLayoutResId();
		if (layoutResId != 0) {
			// Inflated without a parent, so the layout params on the XML root are ignored and
			// replaced by the MATCH_PARENT size passed to addView.
			ContentView = LayoutInflater.from(mContext).inflate(layoutResId, null, false);
		}
		if (null == ContentView) {
			ContentView = getLayoutView();
		}
		if (null == ContentView) {
			// With neither a resource nor a view, an empty layout still gives addView a ViewGroup
			// to hold later children.
			ContentView = new MRelativeLayout(mContext);
		}
		// This addView overload reaches the overridden addView(child, index, params), which adds
		// to this layout only because initializing is true.
		addView(ContentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		layoutResId = getBlankResId();
		if (layoutResId != 0) {
			BlankView = LayoutInflater.from(mContext).inflate(layoutResId, null, false);
		}

		if (BlankView == null) {
			BlankView = getBlankView();
		}

		if (null != BlankView) {
			addView(BlankView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			BlankView.setVisibility(View.GONE);
		}

		layoutResId = getErrorResId();
		if (layoutResId != 0) {
			ErrorView = LayoutInflater.from(mContext).inflate(layoutResId, null, false);
		}
		if (ErrorView == null) {
			ErrorView = getErrorView();
		}
		if (null != ErrorView) {
			addView(ErrorView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			ErrorView.setVisibility(View.GONE);
		}

		layoutResId = getLoadingResId();
		if (layoutResId != 0) {
			LoadingView = LayoutInflater.from(mContext).inflate(layoutResId, null, false);
		}
		if (null == LoadingView) {
			LoadingView = getLoadingView();
		}
		if (null == LoadingView) {
			// The loading view is the one required state view; building the layout fails without
			// it.
			throw new IllegalStateException("you should override getLoadingResId or getLoadingView method");
		}

		// Added last, so it is drawn above the content, blank and error views.
		addView(LoadingView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		LoadingView.setVisibility(View.GONE);

		initializing = false;
	}

	protected boolean useAnimation() {
		return true;
	}

}
