/*
 * Binds a RadioButton's checked state, click and checked-change listeners, background, text colour
 * and visibility to expressions stored in a ViewProxy. Each constructor creates and registers the
 * proxy in initializeView first, because initializeAttr passes the DataContext styleable strings
 * to it. setDataContext stores the context and then works through the registered bindings in
 * order. The change listener is cleared before the checked state is set and attached again
 * afterwards. Detaching from the window unregisters the proxy.
 */
package com.bralaren.framework.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;

import com.bralaren.framework.R;
import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;
import com.bralaren.framework.manager.ThemeHelper;

public class MRadioButton extends RadioButton implements IDataContext,IView
{
	/**
	 * Shared store for context, fragment and binding strings; every interface method here forwards
	 * to it.
	 */
	protected ViewProxy mProxy;

	public MRadioButton(Context context)
	{
		super(context);
		initializeView(context);
	}

	public MRadioButton(Context context,AttributeSet attrs)
	{
		super(context,attrs);
		initializeView(context);
		initializeAttr(attrs,0);
	}

	public MRadioButton(Context context,AttributeSet attrs,int defStyle)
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

		String binding = typedArray.getString(R.styleable.DataContext_binding_ischecked);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_ischecked,binding))
		{
			// An ischecked binding sets the button to unchecked at inflation, so layout state does
			// not show before data is bound.
			this.setChecked(false);
		}

		binding = typedArray.getString(R.styleable.DataContext_binding_onclick);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_onclick,binding))
		{
			this.setOnClickListener(null);
		}

		binding = typedArray.getString(R.styleable.DataContext_binding_onchanged);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_onchanged,binding))
		{
			// Removes any listener while inflating, so only the one bound in setDataContext is
			// attached.
			this.setOnCheckedChangeListener(null);
		}

		binding = typedArray.getString(R.styleable.DataContext_binding_background);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_background,binding))
		{
			this.setBackgroundResource(0);
		}

		binding = typedArray.getString(R.styleable.DataContext_binding_forground);
		// The foreground binding is registered with no reset, so the layout text colour stays
		// until a bound colour arrives.
		mProxy.setBindingValue(R.styleable.DataContext_binding_forground,binding);

		binding = typedArray.getString(R.styleable.DataContext_binding_visibility);
		mProxy.setBindingValue(R.styleable.DataContext_binding_visibility,binding);

		// Recycled after the six binding reads.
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
		// Kept outside the try, so the context is stored even if a binding throws.
		mProxy.setDataContext(context);

		try
		{
			Object object = null;
			// A bound change listener is cleared before the checked state is set, so the previous
			// item's listener does not receive this update.
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_onchanged))
			{
				this.setOnCheckedChangeListener(null);
			}

			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_ischecked))
			{
				object = mProxy.getBindingValue(R.styleable.DataContext_binding_ischecked);

				// Only a Boolean counts: a bound String "true" or null leaves the button
				// unchecked.
				if (object != null && object instanceof Boolean)
				{
					this.setChecked((Boolean)object);
				}
				else
				{
					this.setChecked(false);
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

			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_onchanged))
			{
				object = mProxy.getBindingValue(R.styleable.DataContext_binding_onchanged);

				// Attached only after setChecked above, so this listener is not called for the
				// checked state set by the rebinding.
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

			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_forground))
			{
				object = mProxy.getBindingValue(R.styleable.DataContext_binding_forground);

				// Has no else branch: a null or non-Integer colour keeps the current text colour,
				// which may come from the previous data context.
				if (object != null && object instanceof Integer)
				{
					ThemeHelper.setTextColor(this,(Integer)object);
				}
			}

			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_visibility))
			{
				object = mProxy.getBindingValue(R.styleable.DataContext_binding_visibility);

				if (object != null && object instanceof Integer)
				{
					// A non-Integer or null visibility makes the button VISIBLE.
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
			// A throw skips all later steps, so a failure in the checked step leaves the
			// listeners, background, colour and visibility from the previous context.
			exception.printStackTrace();
		}
	}

	@Override
	public void setFragment(IFragment fragment)
	{
		mProxy.setFragment(fragment);
	}
}
