/*
 * Extends TextView with data bindings for text, click listener, background, text colour and
 * visibility, plus an optional report of how tall the text would be without its line or height
 * limit. Before Jelly Bean, the overridden limit setters record the latest limit and its kind in
 * mMaximum and mMaxMode, and getMaxLines reads them back. When a measure listener is set,
 * onMeasure uses that limit to measure the text twice and reports both heights. Bindings are
 * stored through a ViewProxy at inflation and applied in setDataContext.
 */
package com.bralaren.framework.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bralaren.framework.R;
import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;
import com.bralaren.framework.manager.ThemeHelper;
import com.bralaren.framework.utils.OSUtils;

public class MTextView extends TextView implements IDataContext, IView {
	/**
	 * Values for mMaxMode: LINES means mMaximum counts lines, PIXELS means it counts pixels.
	 */
	protected static final int LINES = 1;
	protected static final int PIXELS = 2;
	protected IMeasureListener mMeasureListener;
	protected ViewProxy mProxy;
	/**
	 * Only updated below Jelly Bean; starts as an unlimited line count.
	 */
	protected int mMaximum = Integer.MAX_VALUE;
	protected int mMaxMode = LINES;

	public MTextView(Context context) {
		super(context);

		initializeView(context);
	}

	public MTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initializeView(context);
		initializeAttr(attrs, 0);
	}

	public MTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initializeView(context);
		initializeAttr(attrs, defStyle);
	}

	public Object getDataContext() {
		return mProxy.getDataContext();
	}

	public IFragment getFragment() {
		return mProxy.getFragment();
	}

	@Override
	public int getMaxLines() {
		// From Jelly Bean on, TextView reports its own limit, so the mirrored fields are not
		// consulted.
		if (OSUtils.hasJellyBean()) {
			return super.getMaxLines();
		}
		if (mMaxMode == LINES) {
			return mMaximum;
		}
		// -1 signals that the limit is in pixels, matching the platform convention that onMeasure
		// relies on.
		return -1;
	}

	protected void initializeAttr(AttributeSet attrs, int defStyle) {
		TypedArray ta = getContext().obtainStyledAttributes(attrs,
				R.styleable.DataContext, defStyle, 0);
		String binding = ta.getString(R.styleable.DataContext_binding_text);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_text,
				binding)) {
			// An accepted text binding blanks any text given in XML until setDataContext fills it.
			this.setText(null);
		}
		// here need special process
		binding = ta.getString(R.styleable.DataContext_binding_onclick);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_onclick,
				binding)) {
			this.setOnClickListener(null);
		}
		// here need special process
		binding = ta.getString(R.styleable.DataContext_binding_background);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_background,
				binding)) {
			this.setBackgroundResource(0);
		}
		// The forground binding is stored without clearing anything, so the XML text colour stays
		// until an Integer colour is bound.
		binding = ta.getString(R.styleable.DataContext_binding_forground);
		mProxy.setBindingValue(R.styleable.DataContext_binding_forground,
				binding);
		binding = ta.getString(R.styleable.DataContext_binding_visibility);
		mProxy.setBindingValue(R.styleable.DataContext_binding_visibility,
				binding);
		ta.recycle();
	}

	protected void initializeView(Context context) {
		this.mProxy = new ViewProxy(context, this);
		this.mProxy.registerView();
	}

	@Override
	protected void onDetachedFromWindow() {
		this.mProxy.unregisterView();
		super.onDetachedFromWindow();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measures twice: first with no line limit to get the full text height, then with the
		// original limit restored to get the height actually used, and passes both to the
		// listener.
		if (mMeasureListener != null) {
			int it = this.getMaxLines();
			// The pixel limit has to be read before setMaxLines below, because below Jelly Bean
			// that call overwrites mMaximum; for a limit of 3 lines, it is 3 and maxPixels is -1.
			int maxPixels = it == -1 ? (OSUtils.hasJellyBean() ? this.getMaxHeight() : mMaximum) : -1;
			this.setMaxLines(Integer.MAX_VALUE);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			int height = this.getMeasuredHeight();
			if (it == -1) {
				// Restores whichever kind of limit was active, which also resets mMaximum and
				// mMaxMode on older versions.
				this.setMaxHeight(maxPixels);
			} else {
				this.setMaxLines(it);
			}
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			int maxHeight = this.getMeasuredHeight();
			// totalHeight is the unlimited height and requiredHeight the limited one, so a caller
			// can detect truncation when the first exceeds the second.
			mMeasureListener.onMeasured(height, maxHeight);
			this.setMeasuredDimension(this.getMeasuredWidth(),
					this.getMeasuredHeight());
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void setBindingValue(int id, String name) {
		mProxy.setBindingValue(id, name);
	}

	public void setDataContext(Object context) {
		mProxy.setDataContext(context);
		try {
			Object value;
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_text)) {
				value = mProxy
						.getBindingValue(R.styleable.DataContext_binding_text);
				if (value != null) {
					// Non-CharSequence values are shown through String.valueOf, so an Integer 42
					// displays as "42"; null clears the text.
					if (value instanceof CharSequence) {
						this.setText((CharSequence) value);
					} else {
						this.setText(String.valueOf(value));
					}
				} else {
					this.setText(null);
				}
			}
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_onclick)) {
				value = mProxy
						.getBindingValue(R.styleable.DataContext_binding_onclick);
				if (value != null && value instanceof OnClickListener) {
					this.setOnClickListener((OnClickListener) value);
				} else {
					this.setOnClickListener(null);
				}
			}
			if (mProxy
					.hasBindingValue(R.styleable.DataContext_binding_background)) {
				value = mProxy
						.getBindingValue(R.styleable.DataContext_binding_background);
				if (value != null && value instanceof Integer) {
					ThemeHelper.setBackgroundResourceID(this, (Integer) value);
				} else {
					this.setBackgroundResource(0);
				}
			}
			if (mProxy
					.hasBindingValue(R.styleable.DataContext_binding_forground)) {
				value = mProxy
						.getBindingValue(R.styleable.DataContext_binding_forground);
				// Unlike the other bindings, a missing or non-Integer colour leaves the current
				// text colour unchanged.
				if (value != null && value instanceof Integer) {
					ThemeHelper.setTextColor(this, (Integer) value);
				}
			}
			if (mProxy
					.hasBindingValue(R.styleable.DataContext_binding_visibility)) {
				value = mProxy
						.getBindingValue(R.styleable.DataContext_binding_visibility);
				if (value != null && value instanceof Integer) {
					this.setVisibility((Integer) value);
				} else {
					this.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			// An exception from any binding is printed and the bindings after it are skipped for
			// this call.
			e.printStackTrace();
		}
	}

	public void setFragment(IFragment fragment) {
		mProxy.setFragment(fragment);
	}

	@Override
	public void setHeight(int pixels) {
		super.setHeight(pixels);
		// Each limit setter below mirrors its value only on pre-Jelly Bean systems, where
		// getMaxLines reads these fields; setHeight counts as a pixel limit.
		if (!OSUtils.hasJellyBean()) {
			mMaximum = pixels;
			mMaxMode = PIXELS;
		}
	}

	@Override
	public void setLines(int lines) {
		super.setLines(lines);
		if (!OSUtils.hasJellyBean()) {
			mMaximum = lines;
			mMaxMode = LINES;
		}
	}

	@Override
	public void setMaxHeight(int maxPixels) {
		super.setMaxHeight(maxPixels);
		if (!OSUtils.hasJellyBean()) {
			mMaximum = maxPixels;
			mMaxMode = PIXELS;
		}
	}

	@Override
	public void setMaxLines(int maxlines) {
		super.setMaxLines(maxlines);
		if (!OSUtils.hasJellyBean()) {
			mMaximum = maxlines;
			mMaxMode = LINES;
		}
	}

	public void setMeasureListener(IMeasureListener measureListener) {
		this.mMeasureListener = measureListener;
	}

	/**
	 * Receives the unlimited and limited heights from onMeasure each time the view is measured
	 * with a listener set.
	 */
	public interface IMeasureListener {

		void onMeasured(int totalHeight, int requiredHeight);
	}
}
