/*
 * Lets the platform calendar widget take its date, background and visibility from a data object
 * held by a ViewProxy. Construction creates and registers the proxy. When attributes are given,
 * each binding string from the DataContext styleable is handed to the proxy. Later, setDataContext
 * pushes new data into the proxy and copies each bound value onto the widget. Detaching from the
 * window unregisters the proxy.
 */
package com.bralaren.framework.widget.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CalendarView;

import com.bralaren.framework.R;
import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;
import com.bralaren.framework.manager.ThemeHelper;

/**
 * CalendarView first appeared at API level 11, and this annotation lets lint accept its use where
 * the project's minimum level is lower.
 */
@TargetApi(11)
public class MCalendarView extends CalendarView implements IDataContext, IView {
	protected ViewProxy mProxy;

	public MCalendarView(Context context) {
		super(context);
		// The one-argument constructor reads no XML bindings; they can still be added through
		// setBindingValue.
		initializeView(context);
	}

	public MCalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeView(context);
		initializeAttr(attrs, 0);
	}

	public MCalendarView(Context context, AttributeSet attrs, int defStyle) {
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

		String date = a.getString(R.styleable.DataContext_binding_date);
		// When the proxy answers true for the date binding, the calendar starts at the current
		// time until setDataContext applies the bound value.
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_date, date))
			setDate(System.currentTimeMillis());

		String background = a
				.getString(R.styleable.DataContext_binding_background);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_background,
				background))
			setBackgroundResource(0);

		String visibility = a
				.getString(R.styleable.DataContext_binding_visibility);
		// Visibility gets no starting reset, so the XML visibility stays until data is bound.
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
	public void setBindingValue(int resId, String bindingValue) {
		mProxy.setBindingValue(resId, bindingValue);
	}

	@Override
	public void setDataContext(Object data) {
		// The proxy takes the new data before any of the lookups below, and every lookup goes
		// through it.
		mProxy.setDataContext(data);

		try {
			// data date
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_date)) {
				Object value = mProxy
						.getBindingValue(R.styleable.DataContext_binding_date);
				// Only an Integer or a Long is used. It is taken as milliseconds as a long; any
				// other type falls back to now.
				if (value instanceof Integer || value instanceof Long)
					setDate(((Number) value).longValue());
				else
					setDate(System.currentTimeMillis());
			}

			// background
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_background)) {
				// A null or non-Integer value clears the background, since resource id 0 means
				// none.
				Object value = mProxy
						.getBindingValue(R.styleable.DataContext_binding_background);
				if (value != null && value instanceof Integer)
					ThemeHelper.setBackgroundResourceID(this,
							(Integer) value);
				else
					setBackgroundResource(0);
			}

			// visibility
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_visibility)) {
				Object value = mProxy
						.getBindingValue(R.styleable.DataContext_binding_visibility);
				if (value != null && value instanceof Integer)
					setVisibility((Integer) value);
				else
					setVisibility(VISIBLE);
			}
		} catch (Exception e) {
			// An exception in one step skips the steps after it. If the date fails, background and
			// visibility keep their old state, and the caller sees no error.
			e.printStackTrace();
		}
	}

	@Override
	public void setFragment(IFragment fragment) {
		mProxy.setFragment(fragment);
	}
}
