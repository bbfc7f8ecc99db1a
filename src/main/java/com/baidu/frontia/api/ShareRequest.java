/*
 * Adapts the share module's IBaiduListener callbacks to the public FrontiaSocialShareListener and
 * logs a statistics behavior for each outcome. FrontiaSocialShare creates one per call and hands
 * getBaiduListener to SocialShare.
 */
package com.baidu.frontia.api;

import com.baidu.frontia.base.stat.StatUtils;
import com.baidu.frontia.module.authorization.BaiduException;
import com.baidu.frontia.module.authorization.IBaiduListener;

import org.json.JSONArray;
import org.json.JSONObject;

class ShareRequest {
	final FrontiaSocialShare owner;
	private IBaiduListener baiduListener;
    FrontiaSocialShareListener listener;
    long startTime;
    String statInfo;
	String eventCode;
	
	public ShareRequest(final FrontiaSocialShare parent, long startTime, String eventCode, String statInfo, 
			FrontiaSocialShareListener listener) {
		this.owner = parent;
		// The anonymous listener captures the constructor parameters rather than the fields
		// assigned below, so it works even though those assignments run afterwards.
		this.baiduListener = new IBaiduListener() {
            @Override
            public void onCancel() {
                // A null listener is allowed; the outcome is still recorded in statistics.
                if (listener != null) {
                    listener.onCancel();
                }
                
                // Cancellation is logged with status -1 and reason "cancel", measured from
                // startTime.
                StatUtils.insertBehavior(owner.context, 
                		eventCode, -1, statInfo, 
                		"cancel" , startTime);
            }

            @Override
            public void onComplete() {
                if (listener != null) {
                    listener.onSuccess();
                }
                
                StatUtils.insertBehavior(owner.context, 
                		eventCode, 0, statInfo, 
                		"complete" , startTime);
            }

            // All three completion variants ignore any returned values and report plain success
            // with status 0.
            @Override
            public void onComplete(JSONArray values) {
                if (listener != null) {
                    listener.onSuccess();
                }
                
                StatUtils.insertBehavior(owner.context, 
                		eventCode, 0, statInfo, 
                		"complete" , startTime);
            }

            @Override
            public void onComplete(JSONObject values) {
                if (listener != null) {
                    listener.onSuccess();
                }
                
                StatUtils.insertBehavior(owner.context, 
                		eventCode, 0, statInfo, 
                		"complete" , startTime);
            }

            @Override
            public void onError(BaiduException exception) {
                // The exception's error code becomes both the listener's errCode and the logged
                // status, and its message becomes the logged reason.
                if (listener != null) {
                    listener.onFailure(exception.getErrorCode(), exception.getMessage());
                }
                
                StatUtils.insertBehavior(owner.context, 
                		eventCode, exception.getErrorCode(), statInfo, 
                		exception.getMessage() , startTime);
            }
        };
        
        this.listener = listener;
		this.startTime = startTime;
		this.statInfo = statInfo;
		this.eventCode = eventCode;

	}
	
	public IBaiduListener getBaiduListener() {
		return baiduListener;
	}
}
