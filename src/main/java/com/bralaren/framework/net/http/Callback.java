/*
 * Abstract HTTP callback with empty default hooks for each request stage, where subclasses must
 * supply only onError and onFinish. onProcessData turns response text into the parsed type, and
 * the page type, which defaults to the first page, travels with shallow clones.
 */
package com.bralaren.framework.net.http;

import com.bralaren.framework.data.model.PageType;
import com.bralaren.framework.net.ICallback;

import java.net.HttpURLConnection;

/**
 * http请求时候的回调函数，由请求顺序来调用,更详细的代理接口见ICallback
 *
 */
public abstract class Callback<TPARSED> implements ICallback<Entity<TPARSED>>, Cloneable {

    private PageType mPageType = PageType.FirstPage;

    @SuppressWarnings("unchecked")
    @Override
    public Callback<TPARSED> clone() {
        // Object.clone gives a shallow copy, so clones share field objects; if cloning throws, the
        // error is only printed and null is returned.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            System.out.println(e.toString());
        }
        return (Callback<TPARSED>) o;
    }

    public PageType getPageType() {
        return mPageType;
    }

    public void onBeginConnection(HttpURLConnection conn) {
    }

    public void onBeginRequest(Entity<TPARSED> data) {
    }

    public void onBeginResponse(HttpURLConnection conn) {
    }

    public void onCancel(Entity<TPARSED> data) {
    }

    public void onDownloadProgress(Entity<TPARSED> data) {
    }

    public void onEndResponse(Entity<TPARSED> data) {
    }

    public abstract void onError(Entity<TPARSED> data);

    public abstract void onFinish(Entity<TPARSED> data);

    public void onInvalid(Entity<TPARSED> data) {
    }

    /**
     * Without a parser the raw string is returned under an unchecked cast, so TPARSED must accept
     * a String in that case.
     */
    public TPARSED onProcessData(Entity<TPARSED> data, String source) {
        TPARSED finishedData = null;
        if (data.getParser() != null) {
            finishedData = (TPARSED) data.getParser().parseData(source);
        } else {
            finishedData = (TPARSED) source;
        }
        return finishedData;
    }

    public void onUploadProgress(Entity<TPARSED> data) {
    }

    public void setPageType(PageType pageType) {
        this.mPageType = pageType;
    }
}
