/*
 * Copies every field of a FrontiaSocialShareContent into the share module's ShareContent, keeping
 * the public API type separate from the module's own model. FrontiaSocialShare builds one
 * converter per share or show call and reads it once through toShareContent.
 */
package com.baidu.frontia.api;

import com.baidu.frontia.module.social.share.ShareContent;

class ShareContentConverter {
	final FrontiaSocialShare socialShare;
	private FrontiaSocialShareContent sourceContent;
    private ShareContent shareContent;
    
    public ShareContentConverter(final FrontiaSocialShare parent, FrontiaSocialShareContent content) {
    	this.socialShare = parent;
    	this.shareContent = new ShareContent();
    	this.sourceContent = content;
	}

    /**
     * Fills the same ShareContent instance on every call, so repeated calls return one object
     * overwritten with the source's current values. The email body resolved by getEmailBody is
     * passed as both the html and the plain text.
     */
    public ShareContent toShareContent() {
        shareContent.setTitle(sourceContent.getTitle());
        shareContent.setContent(sourceContent.getContent());
        shareContent.setEmailBody(sourceContent.getEmailBody(), sourceContent.getEmailBody());
        shareContent.setLinkUrl(sourceContent.getLinkUrl());
        shareContent.setImageUri(sourceContent.getImageUri());
        shareContent.setImageData(sourceContent.getImageData());
        shareContent.setLocation(sourceContent.getLocation());
        shareContent.setCompressDataQuality(sourceContent.getCompressDataQuality());
        shareContent.setWXMediaObjectType(sourceContent.getWXMediaObjectType());
        shareContent.setWXMediaContent(sourceContent.getWXMediaContent());
        shareContent.setWXMediaContentPath(sourceContent.getWXMediaContentPath());
        shareContent.setQQFlagType(sourceContent.getQQFlagType());
        shareContent.setQQRequestType(sourceContent.getQQRequestType());
        return shareContent;
    }
}
