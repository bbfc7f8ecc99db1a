/*
 * Lets a NumberPicker's value, click listener, background and visibility be driven by binding
 * strings held in a ViewProxy. Each constructor calls super, then initializeView to create and
 * register the proxy. When attributes exist, it then calls initializeAttr to pass each binding
 * from the DataContext styleable to that proxy. setDataContext stores the context in the proxy,
 * then reads each registered binding back and applies it after a type check, using a fixed
 * fallback when the check fails. Detaching from the window unregisters the proxy.
 */
package com.bralaren.framework.widget.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.NumberPicker;

import com.bralaren.framework.R;
import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;
import com.bralaren.framework.manager.ThemeHelper;

/**
 * The annotation only silences lint API checks; it adds no runtime guard on older platforms.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MNumberPicker extends NumberPicker implements IDataContext,IView
{
	/**
	 * Every method here uses it, and initializeAttr reads it, so each constructor creates it in
	 * initializeView first.
	 */
	protected ViewProxy mProxy;

	public MNumberPicker(Context context)
	{
		super(context);
		initializeView(context);
	}

	public MNumberPicker(Context context,AttributeSet attrs)
	{
		super(context,attrs);
		initializeView(context);
		initializeAttr(attrs,0);
	}

	public MNumberPicker(Context context,AttributeSet attrs,int defStyle)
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
		// When the proxy returns true for a value binding, the picker is set to 0 in place of any
		// layout value until setDataContext applies the bound number.
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_value,binding))
		{
			setValue(0);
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
		// Visibility is only registered, not reset, so the view keeps its layout visibility until
		// a data context arrives.
		mProxy.setBindingValue(R.styleable.DataContext_binding_visibility,binding);

		// Recycled after the last read, as obtained TypedArrays must be.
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
		// Stored outside the try, so the new context is kept even if applying a binding below
		// throws.
		mProxy.setDataContext(context);

		try
		{
			Object object = null;
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_value))
			{
				object = mProxy.getBindingValue(R.styleable.DataContext_binding_value);

				// Only an Integer is accepted: a bound Long 5L or String "5" fails the test and
				// sets the picker to 0.
				if (object != null && object instanceof Integer)
				{
					setValue((Integer)object);
				}
				else
				{
					setValue(0);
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
			// Any exception ends the remaining steps: if the value step throws, the click
			// listener, background and visibility keep their previous state.
			exception.printStackTrace();
		}
	}

	@Override
	public void setFragment(IFragment fragment)
	{
		mProxy.setFragment(fragment);
	}

}
