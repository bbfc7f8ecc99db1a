/*
 * Holds one HTTP request's URL and form parameters, together with the callbacks that receive its
 * outcome, and delivers that outcome on the thread whose Looper it was created on. HttpRunnable
 * builds one per request and reads the URL and parameters on its worker thread. It then posts
 * MSG_SUCCESS or MSG_FAIL back here for dispatch.
 */
package com.baidu.hao123tejia.external.kpi.io;

import android.os.Handler;
import android.os.Message;

import com.baidu.hao123tejia.external.kpi.KPICommit.LogCallback;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

class HttpHandler extends Handler {
    private HttpCallback mHttpCallback;

    private LogCallback mLogCallback;

    private String mUrl;
	
    private ArrayList<NameValuePair> mParams;

    private String mName;

    HttpHandler(String name_) {
        mName = name_;
    }

    public HttpCallback getCallback() {
        return mHttpCallback;
    }

    public LogCallback getLogCallback() {
        return mLogCallback;
    }

    public ArrayList<NameValuePair> getParams() {
        return mParams;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * On success the payload is cast to JSONObject for the HttpCallback and to String for the
     * LogCallback, so the sender must post the type that matches whichever callback is set.
     * Failures carry a String message to both callbacks.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case HttpRunnable.MSG_SUCCESS:
            if (mHttpCallback != null) {
                mHttpCallback.onload(((JSONObject)msg.obj));
            }
            if(mLogCallback != null){
            	mLogCallback.onSuccess(((String)msg.obj));
            }
            break;
        case HttpRunnable.MSG_FAIL:
            if (mHttpCallback != null) {
                mHttpCallback.onFailed((String)msg.obj);
            } 
            if(mLogCallback != null){
            	mLogCallback.onFailed(((String)msg.obj));
            }
            break;
        }
    }

    public void setCallback(HttpCallback callback_) {
        mHttpCallback = callback_;
    }

    public void setLogCallback(LogCallback callback_) {
        mLogCallback = callback_;
    }

	public void setParams(ArrayList<NameValuePair> params_) {
		mParams = params_;
	}

    public void setUrl(String url_) {
        mUrl = url_;
    }
}
