/*
 * Makes a SeekBar vertical and lets its progress, max, click and seek-change listeners, background
 * and visibility come from a data context through a ViewProxy. Measuring and size changes swap
 * width and height, drawing rotates the canvas a quarter turn, and touch maps the vertical
 * position to progress, with the top as the maximum. The constructors register the proxy and
 * record XML bindings, and setDataContext applies them.
 */
package com.bralaren.framework.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.bralaren.framework.R;
import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;
import com.bralaren.framework.manager.ThemeHelper;

public class MVerticalSeekBar extends SeekBar implements IDataContext, IView {

	protected ViewProxy	mProxy;

	public MVerticalSeekBar(Context context) {
		super(context);

		initializeView(context);
	}

	public MVerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		initializeView(context);
		initializeAttr(attrs, 0);
	}

	public MVerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initializeView(context);
		initializeAttr(attrs, defStyle);
	}

	@Override
	public Object getDataContext() {
		return mProxy.getDataContext();
	}

	@Override
	public IFragment getFragment() {
		return mProxy.getFragment();
	}

	protected void initializeAttr(AttributeSet attrs, int defStyle) {
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				R.styleable.DataContext, defStyle, 0);

		String value = a.getString(R.styleable.DataContext_binding_value);
		if (mProxy
				.setBindingValue(R.styleable.DataContext_binding_value, value)) {
			// A bound value resets progress to 0 until setDataContext supplies it.
			setProgress(0);
		}

		String max = a.getString(R.styleable.DataContext_binding_maxval);
		if (mProxy
				.setBindingValue(R.styleable.DataContext_binding_maxval, max)) {
			// With max at 0, progress is also held at 0 until a bound max arrives.
			setMax(0);
		}

		String onClick = a.getString(R.styleable.DataContext_binding_onclick);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_onclick,
				onClick)) {
			setOnClickListener(null);
		}

		String onChanged = a
				.getString(R.styleable.DataContext_binding_onchanged);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_onchanged,
				onChanged)) {
			setOnSeekBarChangeListener(null);
		}

		String background = a
				.getString(R.styleable.DataContext_binding_background);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_background,
				background)) {
			setBackgroundResource(0);
		}

		String visibility = a
				.getString(R.styleable.DataContext_binding_visibility);
		mProxy.setBindingValue(R.styleable.DataContext_binding_visibility,
				visibility);

		a.recycle();
	}

	protected void initializeView(Context context) {
		mProxy = new ViewProxy(context, this);
		mProxy.registerView();
	}

	@Override
	protected void onDetachedFromWindow() {
		mProxy.unregisterView();
		super.onDetachedFromWindow();
	}

	@Override
    protected void onDraw(Canvas c) {
        // Rotating by -90 degrees turns the base class's left-to-right drawing into bottom-to-top.
        // On its own the rotation puts the drawing above the top edge, and translating by -height
        // brings it back into view.
        c.rotate(-90);
        c.translate(-getHeight(), 0);
        
        super.onDraw(c);
    }
	
	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measures the base class with the specs swapped, then swaps its result, so the bar's long
		// side becomes the view's height. For example, a horizontal measure of 300 by 40 is
		// reported as 40 wide and 300 tall.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
		
	}

	@Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Passes height as width so the base class lays out its track along the view's height,
		// matching the rotation in onDraw.
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A disabled bar returns false and leaves the event unconsumed.
		if (!isEnabled()) {
			return false;
		}

		switch (event.getAction()) {
		
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			// Progress grows toward the top. With max 100 and height 200, y = 50 gives 100 - 25 =
			// 75, y = 0 gives 100 and y = 200 gives 0. Touches outside the view give values beyond
			// 0..max, which ProgressBar's setProgress clamps.
			setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
			break; 

		default:
			break;
		}
		// super.onTouchEvent is never called, so the base class's own drag handling does not run.
		// Any other action, such as cancel, is consumed without changing progress.
		return true;
	}

	@Override
	public void setBindingValue(int name, String value) {
		mProxy.setBindingValue(name, value);
	}

	@Override
	public void setDataContext(Object dataContext) {
		// The context is stored first so that the lookups below resolve against it.
		mProxy.setDataContext(dataContext);

		// A failure in any lookup is printed and skips the remaining bindings; values already
		// applied stay.
		try {
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_maxval)) {
				Object result = mProxy
						.getBindingValue(R.styleable.DataContext_binding_maxval);
				// Max is applied before progress, so progress is not clamped by the old max.
				if (result != null && result instanceof Integer) {
					setMax(((Integer) result).intValue());
				} else {
					setMax(0);
				}
			}

			if (mProxy
					.hasBindingValue(R.styleable.DataContext_binding_value)) {
				Object result = mProxy
						.getBindingValue(R.styleable.DataContext_binding_value);
				if (result != null && result instanceof Integer) {
					// This goes through the setProgress override below, so each bound progress
					// also re-runs the swapped size change.
					setProgress(((Integer) result).intValue());
				} else {
					setProgress(0);
				}
			}

			if (mProxy
					.hasBindingValue(R.styleable.DataContext_binding_onclick)) {
				Object result = mProxy
						.getBindingValue(R.styleable.DataContext_binding_onclick);
				if (result != null && result instanceof OnClickListener) {
					setOnClickListener((OnClickListener) result);
				} else {
					setOnClickListener(null);
				}
			}

			if (mProxy
					.hasBindingValue(R.styleable.DataContext_binding_onchanged)) {
				Object result = mProxy
						.getBindingValue(R.styleable.DataContext_binding_onchanged);
				if (result != null && result instanceof OnSeekBarChangeListener) {
					setOnSeekBarChangeListener((OnSeekBarChangeListener) result);
				} else {
					setOnSeekBarChangeListener(null);
				}
			}

			if (mProxy
					.hasBindingValue(R.styleable.DataContext_binding_background)) {
				Object result = mProxy
						.getBindingValue(R.styleable.DataContext_binding_background);
				if (result != null && result instanceof Integer) {
					ThemeHelper.setBackgroundResourceID(this,
							(Integer) result);
				} else {
					setBackgroundResource(0);
				}
			}

			if (mProxy
					.hasBindingValue(R.styleable.DataContext_binding_visibility)) {
				Object result = mProxy
						.getBindingValue(R.styleable.DataContext_binding_visibility);
				if (result != null && result instanceof Integer) {
					setVisibility((Integer) result);
				} else {
					setVisibility(VISIBLE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setFragment(IFragment fragment) {
		mProxy.setFragment(fragment);
	}

	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);
		// After each progress change, the size-change path runs again with the current width and
		// height, which onSizeChanged passes to the base class swapped; zeros are given as the old
		// size.
		onSizeChanged(getWidth(), getHeight(), 0, 0);
	}

}
