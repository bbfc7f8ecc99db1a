package com.baidu.hao123tejia.app.model;

import android.text.TextUtils;

import com.bralaren.framework.data.BaseArrayData;
import com.bralaren.framework.data.model.BaseListModel;
import com.bralaren.framework.data.model.PageType;
import com.bralaren.framework.net.ITaskContext;
import com.bralaren.framework.net.http.Callback;
import com.bralaren.framework.net.http.Entity;
import com.bralaren.framework.net.http.HttpType;
import com.bralaren.framework.utils.FileUtils;
import com.baidu.hao123tejia.app.config.ApiUrls;

import java.io.File;
import java.util.HashMap;

/**
 * 增添maxId的逻辑
 */
public abstract class PagedListModel<T> extends BaseListModel<T> {

    /**
     * Cursor from the last parsed pager; it keeps its old value when a response has no pager.
     */
    private long nextMaxId = 0L;

    public PagedListModel(final ITaskContext context) {
        super(context);
    }

    protected PagedCallbackProxy<T> createCallbackProxy(Callback<BaseArrayData<T>> callback) {
        return new PagedCallbackProxy<T>(this, callback, requiresLogin());
    }

    /**
     * Null by default, which turns off both saving and reading the first-page cache.
     */
    protected String getFileName() {
        return null;
    }

    protected abstract HashMap<String, Object> buildPostData(final Callback<BaseArrayData<T>> callback,
            final int currPage, final long maxId);

    protected String getCachePath() {
        return TextUtils.isEmpty(getFileName()) ? null : "json" + File.separator + getFileName();
    }

    protected boolean requiresLogin() {
        return false;
    }

    @Override
    public boolean getCacheData(Callback<BaseArrayData<T>> callback) {
        super.getCacheData(callback);
        // Returns true whether or not a cached copy existed; the callback fires only when the file
        // holds text.
        if (!TextUtils.isEmpty(getFileName())) {
            String jsonStr = FileUtils.getStringFromCachePath(getCachePath());

            if (!TextUtils.isEmpty(jsonStr)) {
                Entity<BaseArrayData<T>> entity = new Entity<BaseArrayData<T>>();
                BaseArrayData<T> data = getParser().parseData(jsonStr);
                // Parsing the cached copy as a first page also updates nextMaxId, so the next page
                // continues from the cached data.
                parsePagerData(data, PageType.FirstPage);
                entity.setParsedData(data);
                callback.onFinish(entity);
            }
        }
        return true;
    }

    @Override
    protected BaseListModel.CallbackProxy getCallBackProxy(Callback callback) {
        return createCallbackProxy(callback);
    }

    @Override
    protected int getFirstPageIndex() {
        // Pages are numbered from 1, and getPostData compares against this to decide when to reset
        // the cursor.
        return 1;
    }

    @Override
    protected HttpType getHttpType() {
        return HttpType.Post;
    }

    @Override
    protected HashMap<String, Object> getPostData(final Callback<BaseArrayData<T>> callback, final int currPage) {
        // For example, page 1 sends maxId 0, and page 2 sends the maxId taken from page 1's pager.
        return buildPostData(callback, currPage, currPage == getFirstPageIndex() ? 0L : nextMaxId);
    }

    @Override
    protected String getUrl(final Callback<BaseArrayData<T>> callback, final int currPage) {
        return ApiUrls.apiUrl;
    }

    @Override
    protected void parsePagerData(final BaseArrayData<T> data, final PageType pageType) {
        super.parsePagerData(data, pageType);
        try {
            // The cast to the app's own BaseArrayData is needed to reach pager. Data of another
            // type throws ClassCastException, which is caught, leaving nextMaxId unchanged.
            com.baidu.hao123tejia.app.entity.BaseArrayData dataLocal = (com.baidu.hao123tejia.app.entity.BaseArrayData) data;
            if (null != dataLocal && dataLocal.pager != null) {
                nextMaxId = dataLocal.pager.maxId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
