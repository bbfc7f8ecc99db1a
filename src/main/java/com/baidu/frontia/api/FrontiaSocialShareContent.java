package com.baidu.frontia.api;

import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

public class FrontiaSocialShareContent {

	
	private String title;
	private String content;

	private String emailBodyPrimary;
	private String emailBodyText;
	private String linkUrl;
	private Uri imageUri;
	private Bitmap imageData;
	private Location location;
	/**
	 * These defaults apply when the matching setter is never called: a URL-type weixin message,
	 * default QQ request and flag types, and full compression quality 100.
	 */
	private int wxMediaObjectType = FrontiaIMediaObject.TYPE_URL;
	private byte[] wxMediaContent;
	private String wxMediaContentPath;
	private int qqRequestType = FrontiaIQQReqestType.TYPE_DEFAULT;
	private int qqFlagType = FrontiaIQQFlagType.TYPE_DEFAULT;
	private int compressDataQuality = 100;
	
	/**
	 * Weixin message type codes for setWXMediaObjectType. The chosen value is copied unchanged
	 * into ShareContent.
	 */
	public static interface FrontiaIMediaObject {
		public static final int TYPE_TEXT = 0x1;
		public static final int TYPE_IMAGE = 0x2;
		public static final int TYPE_URL = 0x5;
		public static final int TYPE_EMOJI = 0x8;
	}
	
	public static interface FrontiaIQQReqestType {
		public static final int TYPE_DEFAULT = 0x1;
		public static final int TYPE_IMAGE = 0x5;
	}
	
	public static interface FrontiaIQQFlagType {
		public static final int TYPE_DEFAULT = 0x0;
		public static final int TYPE_POPUPQZONE = 0x1;
		public static final int TYPE_HIDEQZONE = 0x2;
	}
	
	
	/**
     * set title
     * <p>optional</p>
     * 
     * @param title share title
     */
    public void setTitle(String title) {
		this.title = title;
	}

    /**
     * set content
     * <p>optional</p>
     * 
     * @param content share content
     */
	public void setContent(String content) {
		
		this.content = content;
	}

	/**
	 * set email share body text
	 * <p>optional</p>
	 * 
	 * @param htmlString email body html 
	 * @param plainString email body text
	 */
	public void setEmailBody(String htmlString, String plainString) {

		// Both bodies are kept, and getEmailBody picks one of them by API level.
		this.emailBodyPrimary = htmlString;
		this.emailBodyText = plainString;
	}

	
	/**
	 * set weixin media message type
	 * <p>optional</p>
	 * 
	 * @param type type, e.g. FrontiaIMediaObject.TYPE_IMAGE or FrontiaIMediaObject.TYPE_URL
	 */
	public void setWXMediaObjectType(int type) {
		this.wxMediaObjectType = type;
	}
	
	/**
	 * 
	 * set weixin media content
	 * <p>optional</p>
	 * 
	 * @param content media content in bytes
	 */
	public void setWXMediaContent(byte[] content) {

		this.wxMediaContent = content;
	}
	
	/**
	 * 
	 * set weixin media content file path
	 * <p>optional</p>
	 * 
	 * @param filePath file path of media content
	 */
	public void setWXMediaContentPath(String filePath) {

		this.wxMediaContentPath = filePath;
	}
	
	/**
	 * set tencent qq share type
	 * <p>optional</p>
	 * @see com.baidu.frontia.api.FrontiaSocialShareContent.FrontiaIQQReqestType
	 * 
	 * @param type type, can be TYPE_DEFAULT or TYPE_IMAGE
	 */
	public void setQQRequestType(int type) {
		this.qqRequestType = type;
	}
	
	/**
	 * set tencent qq share extra flag type
	 * <p>optional</p>
	 * @see com.baidu.frontia.api.FrontiaSocialShareContent.FrontiaIQQFlagType
	 * 
	 * @param type type, can be TYPE_POPUPQZONE or TYPE_HIDEQZONE
	 */
	public void setQQFlagType(int type) {
		this.qqFlagType = type;
	}
	/**
	 * set compress data quality
	 * <p>optional</p>
	 * 
	 * @param quality compress quality
	 */
	public void setCompressDataQuality(int quality) {
		// No range check is made; the value is stored as given and copied into ShareContent.
		this.compressDataQuality = quality;
	}
	/**
	 * set link url
	 * <p>optional</p>
	 * 
	 * @param url shared url
	 */
	public void setLinkUrl(String url) {

		this.linkUrl = url;
	}

	/**
	 * set image uri
	 * <p>optional</p>
	 * 
	 * @param uri image uri
	 */
	public void setImageUri(Uri uri) {

		this.imageUri = uri;
	}

	/**
	 * set image data
	 * <p>optional</p>
	 * 
	 * @param bitmap image bitmap
	 */
	public void setImageData(Bitmap bitmap) {

		this.imageData = bitmap;
	}

	/**
	 * set location data
	 * <p>optional</p>
	 * 
	 * @param location location data
	 */
	public void setLocation(Location location) {
		this.location = location;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	/**
	 * get email body text
	 * @return html body on API 16 and above, plain body below; content and link if empty
	 */
	public String getEmailBody() {

		String result = emailBodyText;
		// On API 16 and above the html body wins even when only the plain body was set. A null
		// html body then falls through to the fallback below.
		if (Build.VERSION.SDK_INT >= 16) {

			result = emailBodyPrimary;
		}

		if (TextUtils.isEmpty(result)) {

			// For example, content "Hi" with link "a.html" gives "Hi\r\na.html". An unset content
			// or link appears as the text "null".
			result = getContent() + "\r\n" + getLinkUrl();
		}

		return result;
	}
	
	public Location getLocation() {
		return location;
	}

	public int getWXMediaObjectType() {
		return this.wxMediaObjectType;
	}
	
	public byte[] getWXMediaContent() {
		return this.wxMediaContent;
	}
	
	public String getWXMediaContentPath() {
		return this.wxMediaContentPath;
	}

	public int getQQRequestType() {
		return this.qqRequestType;
	}
	
	public int getQQFlagType() {
		return this.qqFlagType;
	}
	
	public int getCompressDataQuality() {
		return this.compressDataQuality;
	}
	
	public String getLinkUrl() {

		return linkUrl;
	}

	public Uri getImageUri() {
		return imageUri;
	}

	public Bitmap getImageData() {
		return imageData;
	}

	
	@Override
	public String toString() {
		// Only the title, content, link and image URI go into this text, which FrontiaSocialShare
		// records as stat info; images, email bodies and the other fields are left out.
		StringBuilder builder = new StringBuilder();
	
		builder.append("Title:");
		builder.append(title);
		builder.append(" Content: ");
		builder.append(content);
		builder.append(" linkUrl: ");
		builder.append(linkUrl);
		builder.append(" mImageUri: ");
		builder.append(imageUri);
		return builder.toString();
	}
	
}
