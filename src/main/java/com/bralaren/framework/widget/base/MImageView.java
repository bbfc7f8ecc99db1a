/*
 * Shows an image either from a URL loaded asynchronously by ImageFetcher or from a value a binding
 * expression yields, with an optional hook that rewrites the bitmap before display. A ViewProxy
 * holds the data context and expressions and lists the view under its activity; setDataContext
 * asks it for each bound value and applies them in a fixed order. mImageUrl records the URL
 * currently wanted, and every arriving result is checked against it, so a late result of an
 * earlier request never overwrites a newer image.
 */
package com.bralaren.framework.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bralaren.framework.R;
import com.bralaren.framework.cache.image.ImageFetcher;
import com.bralaren.framework.cache.image.ImageWorker;
import com.bralaren.framework.data.IDataContext;
import com.bralaren.framework.fragment.IFragment;
import com.bralaren.framework.manager.ThemeHelper;

/**
 * ImageView that loads an image by URL through ImageFetcher, optionally reworking the bitmap
 * first, and binds image source, click listener, background and visibility. A bound image source
 * may be a URL string, a Bitmap, a Drawable, a resource id or a Uri.
 */
public class MImageView extends ImageView implements IDataContext, IView {

    /** Reworks a loaded bitmap (for example crops it) before it is shown. */
    public interface IProcessCallback {
        Bitmap processBitmap(String id, Bitmap bitmap);
    }

    protected ViewProxy mProxy;
    /**
     * The URL whose result may be shown; null while the picture comes from a non-URL binding.
     */
    protected String mImageUrl;
    /**
     * Consulted only when a result arrives, so setting it later does not rework a picture already
     * shown.
     */
    protected IProcessCallback mProcessCallback;

    public MImageView(Context context) {
        super(context);
        initializeView(context);
    }

    public MImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
        initializeAttr(attrs, 0);
    }

    public MImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeView(context);
        initializeAttr(attrs, defStyle);
    }

    protected void initializeView(Context context) {
        mProxy = new ViewProxy(context, this);
        // Undone in onDetachedFromWindow and repeated by the proxy when the view is attached
        // again.
        mProxy.registerView();
    }

    /** A bound image, click or background clears the value given in the layout. */
    protected void initializeAttr(AttributeSet attrs, int defStyle) {
        // getString gives null for an attribute the layout omits; the proxy then drops that
        // binding and returns false, leaving the layout's value in place.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DataContext, defStyle, 0);
        if (mProxy.setBindingValue(R.styleable.DataContext_binding_imgsrc,
                a.getString(R.styleable.DataContext_binding_imgsrc))) {
            // Clears the layout's picture so it is not shown before the bound value arrives.
            setImageDrawable(null);
        }
        if (mProxy.setBindingValue(R.styleable.DataContext_binding_onclick,
                a.getString(R.styleable.DataContext_binding_onclick))) {
            setOnClickListener(null);
        }
        if (mProxy.setBindingValue(R.styleable.DataContext_binding_background,
                a.getString(R.styleable.DataContext_binding_background))) {
            setBackgroundResource(0);
        }
        mProxy.setBindingValue(R.styleable.DataContext_binding_visibility,
                a.getString(R.styleable.DataContext_binding_visibility));
        a.recycle();
    }

    public void setProcessCallbackListener(IProcessCallback callback) {
        mProcessCallback = callback;
    }

    /**
     * Shows the image at url, from the cache or once downloaded; null or empty clears the image.
     * A result for a URL that is no longer the current one is dropped.
     */
    public void setImageUrl(String url) {
        // Skipped only when a picture is already shown; if the earlier load has not finished, a
        // new one is started, so a repeated setDataContext with the same item does not flicker.
        if (TextUtils.equals(url, mImageUrl) && getDrawable() != null) {
            return;
        }
        mImageUrl = url;
        // The old picture goes first, so a view reused for another URL never shows the previous
        // image meanwhile.
        setImageDrawable(null);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Both callbacks end in showImage, where the staleness check is made.
        ImageFetcher.get().loadImage(this, url, 0, 0, true, new ImageWorker.ProcessCallback() {
            @Override
            public void onMemoryOver(String uri, Drawable drawable) {
                showImage(uri, drawable);
            }

            @Override
            public void onTaskOver(String uri, Drawable drawable) {
                showImage(uri, drawable);
            }
        });
    }

    protected void showImage(String uri, Drawable drawable) {
        // Example: setImageUrl("a") then setImageUrl("b"); a result for a arriving afterwards
        // differs from mImageUrl b and is dropped.
        if (drawable == null || !TextUtils.equals(uri, mImageUrl)) {
            return;
        }
        // Only bitmap drawables can be reworked; other drawable types are shown unchanged even
        // with a callback set.
        if (mProcessCallback != null && drawable instanceof BitmapDrawable) {
            setImageBitmap(mProcessCallback.processBitmap(uri, ((BitmapDrawable) drawable).getBitmap()));
        } else {
            setImageDrawable(drawable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unlisting removes the view from its activity's lifecycle list while it is off screen.
        mProxy.unregisterView();
        super.onDetachedFromWindow();
    }

    @Override
    public Object getDataContext() {
        return mProxy.getDataContext();
    }

    @Override
    public void setDataContext(Object dataContext) {
        mProxy.setDataContext(dataContext);
        // A failure reading any binding is printed and skips the later ones in the order image,
        // click, background, visibility.
        try {
            if (mProxy.hasBindingValue(R.styleable.DataContext_binding_imgsrc)) {
                Object result = mProxy.getBindingValue(R.styleable.DataContext_binding_imgsrc);
                if (result == null || result instanceof String) {
                    setImageUrl((String) result);
                } else {
                    // Clearing the URL makes any pending URL result be dropped, so it cannot
                    // replace the bound value.
                    mImageUrl = null;
                    if (result instanceof Bitmap) {
                        setImageBitmap((Bitmap) result);
                    } else if (result instanceof Drawable) {
                        setImageDrawable((Drawable) result);
                    } else if (result instanceof Integer) {
                        // The Integer is used as a drawable resource id; a value of any other
                        // unlisted type leaves the current picture as it is.
                        setImageResource((Integer) result);
                    } else if (result instanceof Uri) {
                        setImageURI((Uri) result);
                    }
                }
            }
            if (mProxy.hasBindingValue(R.styleable.DataContext_binding_onclick)) {
                Object result = mProxy.getBindingValue(R.styleable.DataContext_binding_onclick);
                // Anything but a listener, null included, removes the click listener.
                setOnClickListener(result instanceof OnClickListener ? (OnClickListener) result : null);
            }
            if (mProxy.hasBindingValue(R.styleable.DataContext_binding_background)) {
                Object result = mProxy.getBindingValue(R.styleable.DataContext_binding_background);
                if (result instanceof Integer) {
                    ThemeHelper.setBackgroundResourceID(this, (Integer) result);
                } else {
                    setBackgroundResource(0);
                }
            }
            if (mProxy.hasBindingValue(R.styleable.DataContext_binding_visibility)) {
                Object result = mProxy.getBindingValue(R.styleable.DataContext_binding_visibility);
                // The Integer is taken as a visibility constant such as View.GONE; any other value
                // shows the view.
                setVisibility(result instanceof Integer ? (Integer) result : View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setBindingValue(int attrId, String member) {
        // The boolean result is ignored, so unlike the layout path nothing already set is cleared.
        mProxy.setBindingValue(attrId, member);
    }

    @Override
    public IFragment getFragment() {
        return mProxy.getFragment();
    }

    @Override
    public void setFragment(IFragment fragment) {
        mProxy.setFragment(fragment);
    }
}
