/*
 * Carries one download's URL, target folder and file name, and turns result messages posted by
 * HttpRunnable into calls on a DownCallback. HttpRunnable.makeDownRunnable fills it before the job
 * runs, and runDownRunnable reads the request back through the getters. The no-argument Handler
 * constructor binds to the creating thread's Looper, so the callback runs on that thread.
 */
package com.baidu.hao123tejia.external.kpi.io;

import android.os.Handler;
import android.os.Message;

class DownloadHandler extends Handler {
    private DownCallback mDownloadCallback;
    
    private String mUrl;
	
    private String mFolder;
    
    private String mFilename;

    private String mName;

    public DownloadHandler(String name_) {
        mName = name_;
    }

    public DownCallback getCallback() {
        return mDownloadCallback;
    }
    
    public String getFilename(){
    	return mFilename;
    }
    
    public String getFolder(){
    	return mFolder;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Success and failure pass msg.obj through toString, so a null payload throws here. An update
     * expects an Integer payload. Unknown what codes and a null callback are ignored.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case HttpRunnable.MSG_SUCCESS:
            if (mDownloadCallback != null) {
            	mDownloadCallback.onload(msg.obj.toString());
            }
            break;
        case HttpRunnable.MSG_FAIL:
            if (mDownloadCallback != null) {
                mDownloadCallback.onFailed(msg.obj.toString());
            }
            break;
        case HttpRunnable.MSG_UPDATE:
        	if (mDownloadCallback != null) {
        		mDownloadCallback.onUpdate(((Integer)msg.obj));
        	}
        	break;
        }
    }

    public void setCallback(DownCallback callback_) {
        mDownloadCallback = callback_;
    }
    
    public void setFilename(String _filename){
    	mFilename = _filename;
    }
    
    public void setFolder(String _folder){
    	mFolder = _folder;
    }

    public void setUrl(String _url) {
        mUrl = _url;
    }
}
