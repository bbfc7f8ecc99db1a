/*
 * An image button whose image, click listener, background and visibility can follow a bound data
 * object through a ViewProxy. When inflated from XML, initializeAttr reads four binding attributes
 * and registers them with the proxy. setDataContext then hands the new data to the proxy and reads
 * each registered binding back. It applies each value according to its runtime type.
 */
package com.bralaren.framework.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.bralaren.framework.R;
import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;
import com.bralaren.framework.manager.ThemeHelper;

public class MImageButton extends ImageButton implements IDataContext, IView {

	protected ViewProxy mProxy;

	public MImageButton(Context context) {
		super(context);
		initializeView(context);
	}

	public MImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeView(context);
		// The one-argument constructor skips this step, so that button gets bindings only through
		// setBindingValue.
		initializeAttr(attrs, 0);
	}

	public MImageButton(Context context, AttributeSet attrs, int defStyle) {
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
		// defStyle is passed as the default style attribute; the default style resource is 0.
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DataContext, defStyle, 0);
		String imgsrc = typedArray.getString(R.styleable.DataContext_binding_imgsrc);
		// When the proxy returns true for this binding, any image set in XML is cleared so only
		// the bound value shows.
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_imgsrc, imgsrc)) {
			setImageDrawable(null);
		}

		String onclick = typedArray.getString(R.styleable.DataContext_binding_onclick);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_onclick, onclick)) {
			setOnClickListener(null);
		}

		String background = typedArray.getString(R.styleable.DataContext_binding_background);
		if (mProxy.setBindingValue(R.styleable.DataContext_binding_background, background)) {
			setBackgroundResource(0);
		}

		String visibility = typedArray.getString(R.styleable.DataContext_binding_visibility);
		// The return value is ignored here, so a visibility set in XML is kept until data arrives.
		mProxy.setBindingValue(R.styleable.DataContext_binding_visibility, visibility);
		// Recycled only after all four attributes have been read.
		typedArray.recycle();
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
	public void setBindingValue(int key, String member) {
		mProxy.setBindingValue(key, member);
	}

	@Override
	public void setDataContext(Object data) {
		// The proxy gets the new data first so that the getBindingValue calls below read from it.
		mProxy.setDataContext(data);

		try {
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_imgsrc)) {
				Object property = mProxy.getBindingValue(R.styleable.DataContext_binding_imgsrc);
				// Only Bitmap, Drawable, Integer (a resource ID) and Uri are applied; a value of
				// any other type, such as a String, leaves the current image unchanged.
				if (property != null) {
					if (property instanceof Bitmap) {
						setImageBitmap((Bitmap) property);
					} else if (property instanceof Drawable) {
						setImageDrawable((Drawable) property);
					} else if (property instanceof Integer) {
						setImageResource((Integer) property);
					} else if (property instanceof Uri) {
						setImageURI((Uri) property);
					}
				} else {
					// A null bound value clears the image.
					setImageDrawable(null);
				}
			}
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_onclick)) {
				Object property = mProxy.getBindingValue(R.styleable.DataContext_binding_onclick);
				// Any non-listener value removes the click listener, as null does.
				if (property != null && property instanceof OnClickListener) {
					setOnClickListener((OnClickListener) property);
				} else {
					setOnClickListener(null);
				}
			}
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_background)) {
				Object property = mProxy.getBindingValue(R.styleable.DataContext_binding_background);
				if (property != null && property instanceof Integer) {
					// An Integer is taken as a background resource ID and applied through
					// ThemeHelper; any other value removes the background.
					ThemeHelper.setBackgroundResourceID(this, ((Integer) property).intValue());
				} else {
					setBackgroundResource(0);
				}
			}
			if (mProxy.hasBindingValue(R.styleable.DataContext_binding_visibility)) {
				Object property = mProxy.getBindingValue(R.styleable.DataContext_binding_visibility);
				if (property != null && property instanceof Integer) {
					// The Integer is used directly as a visibility constant, for example
					// View.GONE; any other value falls back to VISIBLE.
					setVisibility(((Integer) property).intValue());
				} else {
					setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
			// When a step throws, the exception is printed and the bindings after it are skipped
			// for this call.
			e.printStackTrace();
		}
	}

	@Override
	public void setFragment(IFragment fragment) {
		mProxy.setFragment(fragment);
	}

}
