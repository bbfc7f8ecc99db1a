/*
 * Binds a RadioGroup's click listener, checked-change listener, background and visibility to
 * expressions held in a ViewProxy. It offers only the one- and two-argument constructors. Both
 * create and register the proxy before the two-argument one reads the DataContext styleable.
 * setDataContext stores the context, then applies each registered binding after a type check. When
 * the check fails, it clears the listener, removes the background or shows the view. Detaching
 * from the window unregisters the proxy.
 */
package com.bralaren.framework.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.bralaren.framework.R;
import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;
import com.bralaren.framework.manager.ThemeHelper;

public class MRadioGroup extends RadioGroup implements IDataContext,IView
{
	/**
	 * Holds the context, fragment and bindings for all forwarding methods; created before
	 * initializeAttr uses it.
	 */
	protected ViewProxy mProxy;

	public MRadioGroup(Context context)
	{
		super(context);
		initializeView(context);
	}

	public MRadioGroup(Context context,AttributeSet attrs)
	{
		super(context,attrs);
		initializeView(context);
		// Reads attributes only from attrs and the theme, since this path passes no default style.
		initializeAttr(attrs);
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

	protected void initializeAttr(AttributeSet attrs)
	{
		TypedArray typedArray =
				getContext().obtainStyledAttributes(attrs,R.styleable.DataContext);

		String binding = typedArray.getString(R.styleable.DataContext_binding_onclick);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_onclick,binding))
		{
			// A click binding clears any listener at inflation until setDataContext supplies one.
			this.setOnClickListener(null);
		}

		binding = typedArray.getString(R.styleable.DataContext_binding_onchanged);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_onchanged,binding))
		{
			// A change binding clears any listener at inflation until setDataContext supplies one.
			this.setOnCheckedChangeListener(null);
		}

		binding = typedArray.getString(R.styleable.DataContext_binding_background);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_background,binding))
		{
			this.setBackgroundResource(0);
		}

		binding = typedArray.getString(R.styleable.DataContext_binding_visibility);
		// Visibility is only registered, so layout visibility holds until a data context is set.
		mProxy.setBindingValue(R.styleable.DataContext_binding_visibility,binding);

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
		// Stored before the try, so a failing binding does not undo it.
		mProxy.setDataContext(context);

		try
		{
			Object object = null;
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

			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_onchanged))
			{
				object = mProxy.getBindingValue(R.styleable.DataContext_binding_onchanged);

				// Inside this RadioGroup subclass the name resolves to
				// RadioGroup.OnCheckedChangeListener, so a CompoundButton listener bound here
				// fails the test and the listener is cleared.
				if (object != null && object instanceof OnCheckedChangeListener)
				{
					this.setOnCheckedChangeListener((OnCheckedChangeListener)object);
				}
				else
				{
					this.setOnCheckedChangeListener(null);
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
					// A null or non-Integer visibility shows the group as VISIBLE.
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
			// A throw skips every later binding, which keeps its state from the previous context.
			exception.printStackTrace();
		}
	}

	@Override
	public void setFragment(IFragment fragment)
	{
		mProxy.setFragment(fragment);
	}
}
