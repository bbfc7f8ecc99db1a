/*
 * Lets a ProgressBar's max, progress, click listener, background and visibility follow binding
 * strings kept in a ViewProxy. Constructors build and register the proxy in initializeView before
 * initializeAttr passes it the DataContext styleable bindings, since initializeAttr uses the
 * proxy. setDataContext stores the context, then reads each registered binding. It applies each
 * one if its type matches and falls back to 0, null or VISIBLE if not. Detaching unregisters the
 * proxy.
 */
package com.bralaren.framework.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.bralaren.framework.R;
import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;
import com.bralaren.framework.manager.ThemeHelper;

public class MProgressBar extends ProgressBar implements IDataContext,IView
{
	/**
	 * Holds the context, fragment and bindings that all IDataContext and IView methods here
	 * forward to; set once in initializeView.
	 */
	protected ViewProxy mProxy;

	public MProgressBar(Context context)
	{
		super(context);
		initializeView(context);
	}

	public MProgressBar(Context context,AttributeSet attrs)
	{
		super(context,attrs);
		initializeView(context);
		initializeAttr(attrs,0);
	}

	public MProgressBar(Context context,AttributeSet attrs,int defStyle)
	{
		super(context,attrs,defStyle);
		initializeView(context);
		initializeAttr(attrs,defStyle);
	}

	@Override
	public Object getDataContext()
	{
		return mProxy.getDataContext();
	}

	@Override
	public IFragment getFragment()
	{
		return mProxy.getFragment();
	}

	protected void initializeAttr(AttributeSet attrs,int defStyle)
	{
		TypedArray typedArray =
				getContext().obtainStyledAttributes(attrs,R.styleable.DataContext,defStyle,0);

		String binding = typedArray.getString(R.styleable.DataContext_binding_value);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_value,binding))
		{
			// A value binding sets progress to 0 at inflation, so the layout value does not show
			// before data arrives.
			this.setProgress(0);
		}

		binding = typedArray.getString(R.styleable.DataContext_binding_maxval);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_maxval,binding))
		{
			// A maxval binding sets max to 0 at inflation; ProgressBar then limits progress to 0
			// until setDataContext applies the bound max.
			this.setMax(0);
		}

		binding = typedArray.getString(R.styleable.DataContext_binding_onclick);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_onclick,binding))
		{
			this.setOnClickListener(null);
		}

		binding = typedArray.getString(R.styleable.DataContext_binding_background);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_background,binding))
		{
			this.setBackgroundResource(0);
		}

		binding = typedArray.getString(R.styleable.DataContext_binding_visibility);
		// Visibility is registered without a reset, unlike the other bindings.
		mProxy.setBindingValue(R.styleable.DataContext_binding_visibility,binding);

		// Recycled once all five binding strings have been read.
		typedArray.recycle();
	}

	protected void initializeView(Context context)
	{
		mProxy = new ViewProxy(context,this);
		mProxy.registerView();
	}

	@Override
	protected void onDetachedFromWindow()
	{
		mProxy.unregisterView();

		super.onDetachedFromWindow();
	}

	@Override
	public void setBindingValue(int resourceID,String value)
	{
		mProxy.setBindingValue(resourceID,value);
	}

	@Override
	public void setDataContext(Object context)
	{
		// Outside the try, so the context is stored even when a later binding step fails.
		mProxy.setDataContext(context);

		try
		{
			Object object = null;
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_maxval))
			{
				object = mProxy.getBindingValue(R.styleable.DataContext_binding_maxval);

				// Max must be an Integer; a bound Long 100L fails the test and leaves max at 0.
				if (object != null && object instanceof Integer)
				{
					setMax((Integer)object);
				}
				else
				{
					setMax(0);
				}
			}

			// Max is applied before progress, so a progress above the old max is not clamped by it.
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_value))
			{
				object = mProxy.getBindingValue(R.styleable.DataContext_binding_value);

				// With max 100, a bound Integer 40 sets progress to 40, while a Float 40f fails
				// the test and sets 0.
				if (object != null && object instanceof Integer)
				{
					setProgress((Integer)object);
				}
				else
				{
					setProgress(0);
				}
			}

			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_onclick))
			{
				object = mProxy.getBindingValue(R.styleable.DataContext_binding_onclick);

				if (object != null && object instanceof OnClickListener)
				{
					this.setOnClickListener((OnClickListener)object);
				}
				else
				{
					this.setOnClickListener(null);
				}
			}

			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_background))
			{
				object = mProxy.getBindingValue(R.styleable.DataContext_binding_background);

				if (object != null && object instanceof Integer)
				{
					// Bound backgrounds go through ThemeHelper; the fallback
					// setBackgroundResource(0) removes the background.
					ThemeHelper.setBackgroundResourceID(this,(Integer)object);
				}
				else
				{
					this.setBackgroundResource(0);
				}
			}

			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_visibility))
			{
				object = mProxy.getBindingValue(R.styleable.DataContext_binding_visibility);

				if (object != null && object instanceof Integer)
				{
					// Expects a View visibility constant as an Integer; null or any other type
					// makes the bar VISIBLE.
					this.setVisibility((Integer)object);
				}
				else
				{
					this.setVisibility(View.VISIBLE);
				}
			}

		}
		catch (Exception exception)
		{
			// A throw skips every later step, so a failing max binding leaves progress, listener,
			// background and visibility unchanged.
			exception.printStackTrace();
		}
	}

	@Override
	public void setFragment(IFragment fragment)
	{
		mProxy.setFragment(fragment);
	}

}
