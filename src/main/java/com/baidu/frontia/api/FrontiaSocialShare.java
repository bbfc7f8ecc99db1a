/*
 * Offers social sharing through one process-wide instance that holds an Android Context and
 * forwards work to the SocialConfig and SocialShare singletons looked up with that context. Client
 * ids and names live in SocialConfig, so init or setClientId has to run before sharing. Each share
 * or show call builds a ShareRequest, which wraps the caller's listener and records a statistics
 * event under that call's own event code. It also builds a ShareContentConverter, which turns the
 * public content object into the module's ShareContent before SocialShare receives it.
 */
package com.baidu.frontia.api;

import android.content.Context;
import android.view.View;

import com.baidu.frontia.framework.IModule;
import com.baidu.frontia.module.authorization.core.MediaType;
import com.baidu.frontia.module.authorization.oauth.SocialConfig;
import com.baidu.frontia.module.authorization.util.Validator;
import com.baidu.frontia.module.social.share.SocialShare;

public class FrontiaSocialShare implements IModule {

	/**
	 * Created lazily by newInstance and then returned to every caller.
	 */
	static private FrontiaSocialShare instance;
	/**
	 * Package-visible so ShareRequest can log statistics with it; setContext replaces it.
	 */
	Context context;
	
	public enum FrontiaTheme {
		LIGHT,
	    DARK,
	    NIGHT
	}

	
	/**
	 * Validator checks context before anything else. Once the instance exists, the outer check
	 * skips the lock and returns it with its old context. Only when another thread created it
	 * between the two checks does the inner else branch swap in this caller's context.
	 */
	public static FrontiaSocialShare newInstance(Context context) {
		Validator.notNull(context, "context");
		if (instance == null) {

			synchronized (FrontiaSocialShare.class) {

				if (instance == null) {
					instance = new FrontiaSocialShare(context);
				} else {
					instance.setContext(context);
				}
			}
		}

		return instance;
    }
	
	private FrontiaSocialShare(Context context) {
        this.context = context;
    }
	
	public void setContext(Context context) {
        this.context = context;
    }

	
    /**
     * Registers clientId under the string form of MediaType.BAIDU; other media need setClientId.
     */
    @Override
    public void init(String clientId) {
        SocialConfig.getInstance(context).setClientId(clientId, MediaType.BAIDU.toString());
    }
    
    /**
     * Argument order differs here: mediaType comes first, while SocialConfig.setClientId takes
     * clientId first.
     */
    public void setClientId(final String mediaType, final String clientId) {
        SocialConfig.getInstance(context).setClientId(clientId, mediaType);
    }

    public void setClientName(final String mediaType, final String clientName) {
        SocialConfig.getInstance(context).setClientName(mediaType, clientName);
    }
    
    
    public void setParentView(View parent) {
        SocialShare.getInstance(context).setParentView(parent);
    }
    
    /**
     * Delegates with the progress indicator turned off.
     */
    public void share(FrontiaSocialShareContent content, final String mediaType,
            FrontiaSocialShareListener listener) {
        this.share(content, mediaType, listener, false);
    }
    
    public void share(FrontiaSocialShareContent content, final String mediaType,
            FrontiaSocialShareListener listener, boolean isShowProgress) {
    	
    	// statInfo and the start time end up in the statistics record that ShareRequest writes
    	// when the share finishes.
    	String statInfo = "content=" + content.toString() + "&mediaType=" + mediaType; 
        ShareRequest request = new ShareRequest(this, System.currentTimeMillis(), 
        		"010901", statInfo, listener);
    	ShareContentConverter converter = new ShareContentConverter(this, content);
        SocialShare.getInstance(context).share(
                converter.toShareContent(), mediaType, request.getBaiduListener(), isShowProgress);
    }
    
    /**
     * Shares to several media at once; a null array only drops the media part of statInfo and is
     * still passed on to SocialShare.
     */
    public void share(FrontiaSocialShareContent content, final String[] mediaType,
            FrontiaSocialShareListener listener, boolean isShowProgress) {
    	
    	String statInfo = "content=" + content.toString();
    	if (mediaType != null) {
    		statInfo += "&mediaType=" + mediaType.toString();
    	} 
    	
        ShareRequest request = new ShareRequest(this, System.currentTimeMillis(), 
        		"010902", statInfo, listener);
    	ShareContentConverter converter = new ShareContentConverter(this, content);
        SocialShare.getInstance(context).share(
                converter.toShareContent(), mediaType, request.getBaiduListener(), isShowProgress);
    }
    
    /**
     * Opens the share menu anchored at v, mapping each public theme one to one onto
     * SocialShare.Theme.
     */
    public void show(View v, FrontiaSocialShareContent content, final FrontiaTheme theme,
            FrontiaSocialShareListener listener) {
    	
    	String statInfo = "content=" + content.toString() + "&style=" + theme.toString();
    	
    	ShareRequest request = new ShareRequest(this, System.currentTimeMillis(),
    			"010903", statInfo, listener);
    	ShareContentConverter converter = new ShareContentConverter(this, content);

        switch (theme) {
            case LIGHT:
                SocialShare.getInstance(context).show(v, converter.toShareContent(), SocialShare.Theme.LIGHT,
                		request.getBaiduListener());
                break;
            case DARK:
                SocialShare.getInstance(context).show(v, converter.toShareContent(), SocialShare.Theme.DARK,
                		request.getBaiduListener());
                break;
            case NIGHT:
                SocialShare.getInstance(context).show(v, converter.toShareContent(), SocialShare.Theme.NIGHT,
                		request.getBaiduListener());
                break;
            // Not reached by the three current constants; keeps LIGHT as the fallback if
            // FrontiaTheme gains a value.
            default:
                SocialShare.getInstance(context).show(v, converter.toShareContent(), SocialShare.Theme.LIGHT,
                		request.getBaiduListener());
        }
    }
    
}
