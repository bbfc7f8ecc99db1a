package com.bralaren.framework.data.model;

import com.bralaren.framework.data.BaseArrayData;
import com.bralaren.framework.data.parser.IParser;
import com.bralaren.framework.net.ITask;
import com.bralaren.framework.net.ITaskContext;
import com.bralaren.framework.net.http.Callback;
import com.bralaren.framework.net.http.Entity;
import com.bralaren.framework.net.http.HttpFactory;
import com.bralaren.framework.net.http.HttpType;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A paged list: the first page (after any cached page), then one page after another. A network
 * page is delivered with FirstPage or NextPage; a cached page with CachePage, before the request.
 * There is no next page once a loaded page names no page after itself (getPageIndex).
 */
public abstract class BaseListModel<T> extends BaseModel<BaseArrayData<T>> {

    /** The last page loaded from the network; 0 before the first. */
    private int mCurrPage = 0;

    /**
     * True until a loaded page names no later page; getNextPage then answers without a request.
     */
    private boolean mHasNextPage = true;

    public BaseListModel(ITaskContext context) {
        super(context);
    }

    /**
     * @param useCache 是否允许使用缓存
     * @return true when a request was started
     */
    public boolean getFirstPage(boolean useCache, Callback<BaseArrayData<T>> callback) {
        if (useCache) {
            // Sets the callback's page type to CachePage. request then sets it to FirstPage, so
            // the cache hook has to come first.
            getCacheData(callback);
        }
        return request(getFirstPageIndex(), PageType.FirstPage, callback);
    }

    /**
     * Without a next page the callback gets an empty page at once, so the list ends there.
     */
    public boolean getNextPage(Callback<BaseArrayData<T>> callback) {
        if (!mHasNextPage) {
            // A made-up result with the model's parser, as a real one has; nothing is sent.
            Entity<BaseArrayData<T>> entity = new Entity<BaseArrayData<T>>();
            entity.setParser(getParser());
            entity.setParsedData(new EmptyPage<T>());
            callback.setPageType(PageType.NextPage);
            callback.onFinish(entity);
            return false;
        }
        // One past the last page loaded: after page 3 it asks for page 4. Before any page it asks
        // for 1.
        return request(mCurrPage + 1, PageType.NextPage, callback);
    }

    /**
     * Marks the callback for a cached page; this base has no cache and delivers nothing.
     */
    public boolean getCacheData(Callback<BaseArrayData<T>> callback) {
        callback.setPageType(PageType.CachePage);
        return false;
    }

    protected CallbackProxy<T> getCallBackProxy(Callback<BaseArrayData<T>> callback) {
        return new CallbackProxy<T>(this, callback);
    }

    /**
     * Override for servers that count pages from 0; getNextPage then continues from there.
     */
    protected int getFirstPageIndex() {
        return 1;
    }

    protected HttpType getHttpType() {
        return HttpType.Get;
    }

    protected HashMap<String, Object> getPostData(Callback<BaseArrayData<T>> callback, int currPage) {
        return null;
    }

    protected abstract String getUrl(Callback<BaseArrayData<T>> callback, int currPage);

    /**
     * Called with each page loaded from the network, before the callback gets it.
     */
    protected void parsePagerData(BaseArrayData<T> data, PageType pageType) {
    }

    /**
     * Sends the data to the model's url, parsed by the given parser, straight to the callback.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected ITask postData(HashMap<String, Object> data, IParser parser, Callback callback) {
        // Uses the first page's url and skips the proxy, so the paging state is untouched.
        return send(getUrl(callback, getFirstPageIndex()), data, parser, callback);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private ITask send(String url, HashMap<String, Object> data, IParser parser, Callback callback) {
        Entity entity = new Entity();
        entity.setContext(getContext());
        entity.setBaseUrl(url);
        entity.setHttpType(getHttpType());
        entity.setPostData(data);
        entity.setParser(parser);
        ITask task = HttpFactory.get().createHttp(entity, callback);
        task.excute();
        return task;
    }

    private boolean request(int page, PageType pageType, Callback<BaseArrayData<T>> callback) {
        // The callback learns which load this is; the proxy needs the type for parsePagerData.
        callback.setPageType(pageType);
        CallbackProxy<T> proxy = getCallBackProxy(callback);
        proxy.setPageType(pageType);
        // Kept on the proxy because mCurrPage moves only when the response is OK, so a failed page
        // is asked again.
        proxy.mPage = page;
        send(getUrl(callback, page), getPostData(callback, page), getParser(), proxy);
        return true;
    }

    /**
     * Records the page a proxy loaded and passes it to the wrapped callback.
     */
    public static class CallbackProxy<T> extends BaseModel.CallbackProxy<BaseArrayData<T>> {

        protected BaseListModel<T> mModel;

        int mPage;

        public CallbackProxy(BaseListModel<T> model, Callback<BaseArrayData<T>> callback) {
            super(callback);
            mModel = model;
        }

        @Override
        public void onFinish(Entity<BaseArrayData<T>> data) {
            BaseArrayData<T> page = data.getParsedData();
            if (page != null && data.getParser() != null && data.getParser().getIsOk()) {
                // Only a parsed page whose parser reports OK moves the paging state.
                mModel.mCurrPage = mPage;
                // Having loaded page 2, a page index of 3 means more pages follow; 0 or 2 means
                // this was the last.
                mModel.mHasNextPage = page.getPageIndex() > mPage;
                mModel.parsePagerData(page, getPageType());
            }
            // The wrapped callback gets every result, OK or not.
            super.onFinish(data);
        }
    }

    private static class EmptyPage<T> extends BaseArrayData<T> {
        private static final long serialVersionUID = 1L;

        @Override
        public ArrayList<T> getArray() {
            // A new list on each call, so a caller adding to it changes no shared list.
            return new ArrayList<T>();
        }

        @Override
        public int getTotalCount() {
            return 0;
        }

        @Override
        public int getPageCount() {
            return 0;
        }

        @Override
        public int getPageIndex() {
            return 0;
        }

        @Override
        public String getPageCuror() {
            return null;
        }
    }
}
