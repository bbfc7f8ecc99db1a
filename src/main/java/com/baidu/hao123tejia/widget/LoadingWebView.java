/*
 * Abstract loading layout whose content is this package's WebView, created in code. Subclasses
 * supply a cacheable model, and getWebViewData shows the loading state and asks that model for its
 * first page.
 */
package com.baidu.hao123tejia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.model.CacheableWebViewModel;
import com.baidu.hao123tejia.app.entity.IWebViewEntity;
import com.bralaren.framework.utils.OSUtils;

public abstract class LoadingWebView<T extends IWebViewEntity> extends LoadingLayout {

    public LoadingWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected CacheableWebViewModel<T> mModel;
    protected WebView wb;


    protected abstract CacheableWebViewModel<T> createModel();
    @Override
    protected int getLayoutResId() {
        // Zero means no layout resource; the content comes from getLayoutView instead.
        return 0;
    }

    @Override
    protected View getLayoutView() {
        wb = new WebView(mContext);
        return wb;
    }

    protected int getLoadErrResId() {
        return R.string.get_data_err;
    }

    public void getWebViewData()
    {
        // The model is created once, on first use; a subclass that returns null makes this method
        // throw.
        if (mModel == null) {
            mModel = createModel();
        }
        if (mModel == null) {
            throw new RuntimeException("mModel is null");
        }
        OSUtils.hideSoftInput(getContext());
        gotoLoading();
        mModel.loadFirstPage(new LoadingWebViewDataListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // wb is set in getLayoutView, so this needs the content view to have been built.
        return wb.onKeyDown(keyCode, event);
    }

    protected WebViewCallback callback;
    public void setCallback(WebViewCallback callback) {
        this.callback = callback;
    }




}
