package com.bralaren.framework.widget.layoutview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.bralaren.framework.common.ViewInject;
import com.bralaren.framework.manager.ITheme;
import com.bralaren.framework.manager.ThemeManager;

import java.lang.reflect.Field;

/**
 * Base for a view bound to one data item; every constructor runs initializeLayout, so subclass
 * hooks fire before the subclass's own field initializers and constructor body have run.
 */
public abstract class MRelativeLayout<T> extends com.bralaren.framework.widget.base.MRelativeLayout implements ITheme,
        ILayoutView<T> {

    public Context mContext;

    public int mPosition = 0;//在adapterView 中的位置

    public T mDataItem;

    public MRelativeLayout(Context context) {
        super(context);
        initializeLayout(context);
    }

    public MRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeLayout(context);
    }

    public MRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeLayout(context);
    }
    
    @Override
    public T getDataSource() {
    	return mDataItem;
    }
    
    /**
     * Zero means no layout is inflated; subclasses return a layout resource id to get one.
     */
    protected int getLayoutResId() {
    	return 0;
    }

    /**
     * 初始化布局
     *
     * @param context
     */
    protected void initializeLayout(Context context) {
        this.mContext = context;
        seContentView();
        onInjectView();
        onFindView();
        onBindListener();
        onChangeTheme();
    }


    /**
     * 设置视图
     */
    protected void seContentView() {
    	int resId = getLayoutResId();
    	if(resId != 0) {
	        LayoutInflater.from(mContext).inflate(resId, this, true);
    	}
    }

    /**
     * 注入视图
     */
    protected void onInjectView() {
        try {
            // Only fields declared on the concrete class are scanned; annotated fields in
            // intermediate superclasses are not injected.
            Field[] fields = this.getClass().getDeclaredFields();
            for (Field field : fields) {
                if (field.isAnnotationPresent(ViewInject.class)) {
                    ViewInject viewInject = field.getAnnotation(ViewInject.class);

                    int viewId = viewInject.value();
                    // An id of zero skips the field; an id not found in the inflated tree sets the
                    // field to null.
                    if (viewId != 0) {
                        field.setAccessible(true);
                        field.set(this, this.findViewById(viewId));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            // Failures are printed and swallowed, so injection stops at the failing field and
            // construction continues.
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    protected void onFindView() {

    }

    protected void onBindListener() {

    }

    @Override
    public void onApplyTheme(String theme) {
    }

    protected final void onChangeTheme() {
        String theme = ThemeManager.get().getTheme();
        onChangeTheme(theme);
    }

    /**
     * Theme application is delegated to mProxy; subclasses customize through onApplyTheme, not by
     * overriding this.
     */
    public final void onChangeTheme(String theme) {
        mProxy.onChangeTheme(theme);
    }

    @Override
    public void notifyDataSetChanged() {
        onApplyData();
        onChangeTheme();
    }

    @Override
    public void setPosition(int position) {
        mPosition = position;
    }

    /**
     * Listeners are bound again after each new item, so onBindListener may run many times and
     * should tolerate repeated calls.
     */
    @Override
    public void setDataSource(T data) {
        mDataItem = data;
        onApplyData();
        onBindListener();
        onChangeTheme();
    }

    protected abstract void onApplyData();
}
