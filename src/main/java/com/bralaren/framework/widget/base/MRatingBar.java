/*
 * Binds a RatingBar's star count, step size, rating, click and rating-change listeners, background
 * and visibility to expressions stored in a ViewProxy. Constructors call super, create and
 * register the proxy in initializeView, then, when attributes exist, pass each DataContext
 * styleable string to it in initializeAttr. setDataContext stores the context and applies the
 * bindings in a fixed order. Each value passes a type check or falls back to 0, 0f, null or
 * VISIBLE. Detaching unregisters the proxy.
 */
package com.bralaren.framework.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

import com.bralaren.framework.R;
import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;
import com.bralaren.framework.manager.ThemeHelper;

public class MRatingBar extends RatingBar implements IDataContext,IView
{
	/**
	 * Used by every interface method and by initializeAttr, so it is set in initializeView before
	 * attributes are read.
	 */
	protected ViewProxy mProxy;

	public MRatingBar(Context context)
	{
		super(context);
		initializeView(context);
	}

	public MRatingBar(Context context,AttributeSet attrs)
	{
		super(context,attrs);
		initializeView(context);
		initializeAttr(attrs,0);
	}

	public MRatingBar(Context context,AttributeSet attrs,int defStyle)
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
			// A value binding sets the rating to 0f at inflation until data is bound.
			this.setRating(0f);
		}

		binding = typedArray.getString(R.styleable.DataContext_binding_maxval);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_maxval,binding))
		{
			// A maxval binding sets the star count to 0 at inflation until setDataContext applies
			// the bound count.
			this.setNumStars(0);
		}

		binding = typedArray.getString(R.styleable.DataContext_binding_perval);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_perval,binding))
		{
			// A perval binding sets the step size to 0f at inflation until setDataContext applies
			// the bound step.
			this.setStepSize(0f);
		}

		binding = typedArray.getString(R.styleable.DataContext_binding_onclick);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_onclick,binding))
		{
			this.setOnClickListener(null);
		}

		binding = typedArray.getString(R.styleable.DataContext_binding_onchanged);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_onchanged,binding))
		{
			// A change binding removes any listener at inflation until setDataContext supplies
			// one.
			this.setOnRatingBarChangeListener(null);
		}

		binding = typedArray.getString(R.styleable.DataContext_binding_background);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_background,binding))
		{
			this.setBackgroundResource(0);
		}

		binding = typedArray.getString(R.styleable.DataContext_binding_visibility);
		// Visibility is only registered, so layout visibility holds until a context is set.
		mProxy.setBindingValue(R.styleable.DataContext_binding_visibility,binding);

		// Recycled after all seven binding strings are read.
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
		// Placed outside the try, so the context is kept even when a binding throws.
		mProxy.setDataContext(context);

		try
		{
			Object object = null;
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_maxval))
			{
				object = mProxy.getBindingValue(R.styleable.DataContext_binding_maxval);

				if (object != null && object instanceof Integer)
				{
					// Star count needs an Integer: a bound Integer 5 gives five stars, while a
					// Long 5L or null gives 0.
					this.setNumStars((Integer)object);
				}
				else
				{
					this.setNumStars(0);
				}
			}

			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_perval))
			{
				object = mProxy.getBindingValue(R.styleable.DataContext_binding_perval);

				// Step size needs a Float: a bound Double 0.5 fails the test and sets the step to
				// 0f, while 0.5f is applied.
				if (object != null && object instanceof Float)
				{
					this.setStepSize((Float)object);
				}
				else
				{
					this.setStepSize(0f);
				}
			}

			// Rating is applied after star count and step size, so it is judged against the new
			// ones.
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_value))
			{
				object = mProxy.getBindingValue(R.styleable.DataContext_binding_value);

				// Rating is also Float only: a bound Integer 3 fails and resets the rating to 0f,
				// while 3f is applied.
				if (object != null && object instanceof Float)
				{
					this.setRating((Float)object);
				}
				else
				{
					this.setRating(0f);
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

				// Inside RatingBar the name resolves to RatingBar.OnRatingBarChangeListener; this
				// runs after setRating above, so the listener in place during that change is
				// whichever was set before this call.
				if (object != null && object instanceof OnRatingBarChangeListener)
				{
					this.setOnRatingBarChangeListener((OnRatingBarChangeListener)object);
				}
				else
				{
					this.setOnRatingBarChangeListener(null);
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
			// Any exception skips the later steps; for example, a failure in the star-count step
			// leaves the step size, rating, listeners, background and visibility from the previous
			// context.
			exception.printStackTrace();
		}
	}

	@Override
	public void setFragment(IFragment fragment)
	{
		mProxy.setFragment(fragment);
	}

}
