/*
 * Every form of setContentView wraps the layout in a relative layout before BaseActivity's content
 * hooks run, so the state views exist by onBindListener. mStatus records the shown state and
 * guards repeats: gotoLoading does nothing while LOADING, and gotoError does nothing while ERROR.
 * The loading view fades out only when it was visible. A delayed gotoLoading goes through mHandler
 * and is cancelled by any later blank, successful or error switch.
 */
package com.bralaren.framework.activity;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.bralaren.framework.widget.base.MRelativeLayout;

/**
 * Screen with a loading state: its content is stacked with a blank view (loaded, nothing to show),
 * an error view and a loading view, and the goto* methods switch between them. On resume it loads
 * by itself (onApplyLoadingData) the first time, and again after an error when getRetryOnError.
 */
public class LoadingActivity extends BaseActivity {

    /**
     * Values mStatus takes; a blank result is recorded as SUCCESSFUL, so there is no separate
     * state for it.
     */
    public static final int NOTSET = 0;
    public static final int INITIALIZED = 1;
    public static final int LOADING = 2;
    public static final int SUCCESSFUL = 4;
    public static final int ERROR = 5;

    /**
     * Delay in milliseconds for gotoLoading(true).
     */
    protected static final int DELAY_SHOWLOADING = 500;
    protected static final int WHAT_SHOWLOADING = 0;

    protected View LoadingView;
    protected View ContentView;
    protected View BlankView;
    protected View ErrorView;

    protected int mStatus = NOTSET;

    /**
     * One fade animation, made on first use and reused by every hideViewInAnim call.
     */
    private AlphaAnimation hideAnim;

    /** Shows the loading view when a delayed gotoLoading comes due. */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_SHOWLOADING) {
                gotoLoading();
            }
        }
    };

    protected boolean useAnimation() {
        return true;
    }

    /** A non-zero layout id here is used instead of getLoadingView. */
    protected int getLoadingResId() {
        return 0;
    }

    protected View getLoadingView() {
        return null;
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

    protected boolean getRetryOnError() {
        return true;
    }

    /** Whether the content is hidden while loading. */
    protected boolean hideContentOnAction() {
        return true;
    }

    protected boolean getAutoLoading() {
        return true;
    }

    protected int getLoadingDelay() {
        return DELAY_SHOWLOADING;
    }

    private View inflateOr(int resId, View view) {
        // Inflated with no parent, so layout params from the root tag are dropped; the views are
        // sized to match parent when added.
        return resId != 0 ? LayoutInflater.from(this).inflate(resId, null, false) : view;
    }

    /**
     * Stacks the content with the state views, loading on top; all but the content start hidden.
     * The loading view is required.
     */
    private View getContentView(View view) {
        // Children are added content first and loading last, so a visible loading view is drawn
        // over everything else.
        MRelativeLayout layout = new MRelativeLayout(this);
        ContentView = view;
        layout.addView(ContentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // A resource id wins over the view hook, which is asked only when the id is 0.
        BlankView = inflateOr(getBlankResId(), null);
        if (BlankView == null) {
            BlankView = getBlankView();
        }
        ErrorView = inflateOr(getErrorResId(), null);
        if (ErrorView == null) {
            ErrorView = getErrorView();
        }
        LoadingView = inflateOr(getLoadingResId(), null);
        if (LoadingView == null) {
            LoadingView = getLoadingView();
        }
        if (LoadingView == null) {
            throw new IllegalStateException("you should override getLoadingResId or getLoadingView method");
        }
        for (View state : new View[] { BlankView, ErrorView, LoadingView }) {
            if (state != null) {
                layout.addView(state, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                state.setVisibility(View.GONE);
            }
        }
        // INITIALIZED makes the first onResume load automatically.
        mStatus = INITIALIZED;
        return layout;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Wrapping happens before BaseActivity's setContentView, whose hooks then see ErrorView
        // and the other state views already set.
        super.setContentView(getContentView(LayoutInflater.from(this).inflate(layoutResID, null, false)));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(getContentView(view));
    }

    @Override
    public void setContentView(View view, LayoutParams params) {
        // The params apply to the wrapper, not the caller's view.
        super.setContentView(getContentView(view), params);
    }

    /** A tap on the error view loads again. */
    @Override
    protected void onBindListener() {
        super.onBindListener();
        if (ErrorView != null) {
            ErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onApplyLoadingData();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: after setContentView the status is INITIALIZED, so the first resume loads;
        // after gotoError each resume retries when getRetryOnError; after SUCCESSFUL nothing
        // reloads; a screen that never set content stays NOTSET and never loads.
        if (getAutoLoading() && (mStatus == INITIALIZED || (mStatus == ERROR && getRetryOnError()))) {
            onApplyLoadingData();
        }
    }

    /** Starts loading; subclasses load their data here and call gotoSuccessful/gotoError/gotoBlank. */
    public void onApplyLoadingData() {
        gotoLoading();
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * Hides each state view but the given one; passing null, as gotoBlank does without a blank
     * view, hides all four.
     */
    private void show(View visible) {
        for (View view : new View[] { ContentView, BlankView, ErrorView, LoadingView }) {
            if (view != null && view != visible) {
                view.setVisibility(View.GONE);
            }
        }
        if (visible != null) {
            visible.setVisibility(View.VISIBLE);
        }
    }

    /** Loaded, but nothing to show; counts as SUCCESSFUL. */
    public void gotoBlank() {
        // Drops a pending delayed gotoLoading so it cannot cover the result.
        mHandler.removeMessages(WHAT_SHOWLOADING);
        show(BlankView);
        mStatus = SUCCESSFUL;
    }

    public void gotoLoading() {
        gotoLoading(false);
    }

    /** With delay, the loading view shows only if no other goto* comes first. */
    public void gotoLoading(boolean delay) {
        if (delay) {
            // Neither status nor views change now; they change only if the message fires. Example:
            // gotoLoading(true) followed by gotoSuccessful within 500 ms means the loading view
            // never appears.
            mHandler.sendEmptyMessageDelayed(WHAT_SHOWLOADING, getLoadingDelay());
        } else if (mStatus != LOADING) {
            show(LoadingView);
            // show hid the content; it is shown again beneath the loading view when the subclass
            // keeps content visible.
            if (ContentView != null && !hideContentOnAction()) {
                ContentView.setVisibility(View.VISIBLE);
            }
            mStatus = LOADING;
        }
    }

    public void gotoSuccessful() {
        gotoSuccessful(null);
    }

    public void gotoSuccessful(AnimationListener listener) {
        mHandler.removeMessages(WHAT_SHOWLOADING);
        // Decided before show, which hides the loading view. The listener is called only when this
        // fade runs.
        boolean fade = useAnimation() && mStatus != SUCCESSFUL && LoadingView != null
                && LoadingView.getVisibility() == View.VISIBLE;
        show(ContentView);
        if (fade) {
            hideViewInAnim(LoadingView, listener);
        }
        mStatus = SUCCESSFUL;
    }

    public void gotoError() {
        gotoError(null);
    }

    public void gotoError(AnimationListener listener) {
        mHandler.removeMessages(WHAT_SHOWLOADING);
        // A repeated gotoError changes nothing and its listener is not called.
        if (mStatus != ERROR) {
            boolean fade = useAnimation() && LoadingView != null && LoadingView.getVisibility() == View.VISIBLE;
            show(ErrorView);
            if (fade) {
                hideViewInAnim(LoadingView, listener);
            }
            mStatus = ERROR;
        }
    }

    /** Keeps the view shown while it fades out, then hides it. */
    protected void hideViewInAnim(final View view, final AnimationListener listener) {
        if (view == null) {
            return;
        }
        if (hideAnim == null) {
            hideAnim = new AlphaAnimation(1.0f, 0.0f);
            hideAnim.setDuration(1000);
        }
        // Made visible again because show has just hidden it; it fades over the newly shown view.
        view.setVisibility(View.VISIBLE);
        // The shared animation gets a new listener on each call, so only the latest caller's
        // listener hears its events.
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
