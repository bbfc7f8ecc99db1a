/*
 * Holds what every model needs for a request: the ITaskContext that owns it and one parser built
 * on demand by the subclass. CallbackProxy lets a model sit between the network layer and a
 * caller's Callback. It forwards every hook unchanged, so a subclass can override only the hooks
 * it needs, as BaseListModel's proxy does with onFinish, and still pass the rest through.
 */
package com.bralaren.framework.data.model;

import com.bralaren.framework.data.parser.IParser;
import com.bralaren.framework.net.ITaskContext;
import com.bralaren.framework.net.http.Callback;
import com.bralaren.framework.net.http.Entity;

import java.net.HttpURLConnection;

/**
 * Base of the data models: the screen that owns the requests and the parser of the results.
 */
public abstract class BaseModel<T> {

    /**
     * Set once in the constructor; subclasses hand it to each request entity through getContext.
     */
    private ITaskContext mContext;

    /**
     * Null until the first getParser call.
     */
    private IParser<T> mParser;

    public BaseModel(ITaskContext context) {
        mContext = context;
    }

    protected ITaskContext getContext() {
        return mContext;
    }

    /**
     * Created once by createParser and reused for every request of this model.
     */
    protected IParser<T> getParser() {
        // The same parser object serves every request, so any state it keeps, such as its ok flag,
        // reflects the latest parse.
        if (mParser == null) {
            mParser = createParser();
        }
        return mParser;
    }

    protected abstract IParser<T> createParser();

    /**
     * Passes every hook on to the wrapped callback, which may be null.
     */
    public static class CallbackProxy<T> extends Callback<T> {

        /**
         * A null creator turns every void hook into a no-op.
         */
        protected Callback<T> mCreator;

        public CallbackProxy(Callback<T> creator) {
            mCreator = creator;
        }

        @Override
        public void onBeginConnection(HttpURLConnection conn) {
            // Each void hook follows this pattern: forward to the creator when there is one,
            // otherwise do nothing.
            if (mCreator != null) {
                mCreator.onBeginConnection(conn);
            }
        }

        @Override
        public void onBeginRequest(Entity<T> data) {
            if (mCreator != null) {
                mCreator.onBeginRequest(data);
            }
        }

        @Override
        public void onBeginResponse(HttpURLConnection conn) {
            if (mCreator != null) {
                mCreator.onBeginResponse(conn);
            }
        }

        @Override
        public void onCancel(Entity<T> data) {
            if (mCreator != null) {
                mCreator.onCancel(data);
            }
        }

        @Override
        public void onDownloadProgress(Entity<T> data) {
            if (mCreator != null) {
                mCreator.onDownloadProgress(data);
            }
        }

        @Override
        public void onEndResponse(Entity<T> data) {
            if (mCreator != null) {
                mCreator.onEndResponse(data);
            }
        }

        @Override
        public void onError(Entity<T> data) {
            if (mCreator != null) {
                mCreator.onError(data);
            }
        }

        @Override
        public void onFinish(Entity<T> data) {
            // Subclass proxies that override onFinish call this after their own work, so the
            // wrapped callback sees the result last.
            if (mCreator != null) {
                mCreator.onFinish(data);
            }
        }

        @Override
        public void onInvalid(Entity<T> data) {
            if (mCreator != null) {
                mCreator.onInvalid(data);
            }
        }

        /**
         * Parses with the entity's parser, through the wrapped callback when there is one.
         */
        @Override
        public T onProcessData(Entity<T> data, String source) {
            // Unlike the void hooks, parsing cannot simply be skipped, so without a creator this
            // falls back to the Callback default and the request still gets its data.
            return mCreator != null ? mCreator.onProcessData(data, source) : super.onProcessData(data, source);
        }

        @Override
        public void onUploadProgress(Entity<T> data) {
            if (mCreator != null) {
                mCreator.onUploadProgress(data);
            }
        }
    }
}
