/*
 * A sharing menu view that wires eight channel buttons. On a click it picks an image, builds a
 * ShareContent and hands it to the SocialShare SDK, or to the ACShare activity for Qzone. Link,
 * text, title and image URL are read from fields when sharing, so setData must come before a
 * click. Every click ends with the controller callback's hide. Results return through one
 * DefaultListener, which reads currentType.
 */
package com.baidu.hao123tejia.external.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.cloudsdk.social.core.MediaType;
import com.baidu.cloudsdk.social.share.ShareContent;
import com.baidu.cloudsdk.social.share.SocialShare;
import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.external.kpi.KPIUtils;
import com.bralaren.framework.cache.image.ImageFetcher;
import com.bralaren.framework.cache.image.ImageWorker;

public class ShareView extends RelativeLayout implements View.OnClickListener {

	private Context mContext;
	private ViewGroup mSinaGroup;
	private ViewGroup mWeixinGroup;
	private ViewGroup mWeixinTimelineGroup;
	private ViewGroup mQQFriendGroup;

	private ViewGroup mQzoneGroup;
	private ViewGroup mQQWeiboGroup;
	private ViewGroup mSmsGroup;
	private ViewGroup mEmailGroup;

	private View mShareTopView;

	private SocialShare mSocialShare;

	private ShareContent mShareContent;

	/**
	 * 分享的图片的地址，当选择分享到QQ好友时，直接传分享图片的地址
	 */
	String mDownloadUrl;

	/**
	 * 分享的链接
	 */
	private String mLinkUrl;

	/**
	 * 分享的内容
	 */
	private String mContent;

	/**
	 * 分享的标题
	 */
	private String mTitle;

	/**
	 * 非新浪微博分享时，是否加载 mDownloadUrl 的图片作为分享图片，否则使用默认图片。
	 */
	private boolean mIsLoadShareImg;

	private boolean mIsFromSailorBrowser;

	public ShareView(Context context, boolean isLoadShareImg) {
		// The two-argument form passes true for isFromSailorBrowser.
		this(context, isLoadShareImg, true);
	}

	public ShareView(Context context, boolean isLoadShareImg, boolean isFromSailorBrowser) {
		super(context);
		mContext = context;
		mIsLoadShareImg = isLoadShareImg;
		mIsFromSailorBrowser = isFromSailorBrowser;
		initViews();

		initShare();

	}

	private void initShare() {
		mSocialShare = SocialShare.getInstance(mContext);
		mSocialShare.setContext(mContext);
		// The client id is set only when the SDK instance has none, so an id configured elsewhere
		// is kept.
		if (mSocialShare != null && TextUtils.isEmpty(mSocialShare.getClientId())) {
			mSocialShare.setClientId("YOUR_BAIDU_CLIENT_ID");
		}

	}

	private void initViews() {

		LayoutInflater inflater = LayoutInflater.from(mContext);
		// Inflating with this view as root attaches the layout directly, so the findViewById calls
		// below search it.
		inflater.inflate(R.layout.view_share_menu, this);
		mSinaGroup = (RelativeLayout) findViewById(R.id.sina_back);
		mWeixinTimelineGroup = (RelativeLayout) findViewById(R.id.pengyouquan_back);

		mWeixinGroup = (RelativeLayout) findViewById(R.id.weixin_back);
		mQQFriendGroup = (RelativeLayout) findViewById(R.id.qqfriend_back);

		mQzoneGroup = (RelativeLayout) findViewById(R.id.qzone_back);
		mQQWeiboGroup = (RelativeLayout) findViewById(R.id.qqweibo_back);

		mSmsGroup = (RelativeLayout) findViewById(R.id.sms_back);
		mEmailGroup = (RelativeLayout) findViewById(R.id.email_back);

		mSinaGroup.setOnClickListener(ShareView.this);
		mWeixinTimelineGroup.setOnClickListener(ShareView.this);
		mWeixinGroup.setOnClickListener(ShareView.this);
		mQQFriendGroup.setOnClickListener(ShareView.this);

		mQzoneGroup.setOnClickListener(ShareView.this);
		mQQWeiboGroup.setOnClickListener(ShareView.this);

		mSmsGroup.setOnClickListener(ShareView.this);
		mEmailGroup.setOnClickListener(ShareView.this);
		mShareTopView = findViewById(R.id.share_top_view);
		findViewById(R.id.share_menu_hide).setOnClickListener(ShareView.this);
		// Tapping the top area only hides the menu; nothing is shared.
		mShareTopView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mControllerCallBack != null) {
					mControllerCallBack.hide();
				}
			}
		});

	}
	/**
	 * Picks the image, then calls share(type, bitmap), possibly later. An empty URL or the literal
	 * text "null" falls back to the bundled square icon. Sina Weibo always loads the remote image.
	 * Other channels load it only when isLoadShareImg was true, and otherwise get the icon too.
	 */
	private void share(final String type) {

		if (TextUtils.isEmpty(mDownloadUrl) || ("null").equals(mDownloadUrl)) {
			Bitmap bitmapIcon = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon_square);
			share(type, bitmapIcon);

		} else if (type.equals(MediaType.SINAWEIBO.toString()) || mIsLoadShareImg) {
			ImageView imageView = new ImageView(mContext);
			// Loading is asynchronous, so the share runs from this callback after share(type) has
			// returned.
			ImageFetcher.get().loadImage(imageView, mDownloadUrl, 0, 0, true, new ImageWorker.ProcessCallback() {

				@Override
				public void onTaskOver(String url, Drawable drawable) {
					// The URL check drops an image requested before setData changed mDownloadUrl.
					// A drawable that is not a bitmap also ends the flow with no share and no
					// toast.
					if (url.equals(mDownloadUrl) && drawable instanceof BitmapDrawable) {
						Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
						share(type, bitmap);
					}

				}

				@Override
				public void onMemoryOver(String url, Drawable drawable) {
					// Same handling when the image comes from the memory cache.
					if (url.equals(mDownloadUrl) && drawable instanceof BitmapDrawable) {
						Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
						share(type, bitmap);
					}

				}
			});
		} else {
			Bitmap bitmapIcon = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon_square);
			share(type, bitmapIcon);
		}
	}

	/**
	 * Channel of the most recent share, read by DefaultListener.onCancel.
	 */
	String currentType;

	/**
	 * A new ShareContent is built on each call, so nothing from an earlier share carries over.
	 */
	final void share(String type, Bitmap bitmap) {
		currentType = type;
		mShareContent = new ShareContent();
		// For QQ friends with a non-empty URL, the URL itself is passed and the bitmap is ignored.
		// With an empty or null URL, the bitmap is used as on the other channels.
		if (type.equals(MediaType.QQFRIEND.toString()) && !"".equals(mDownloadUrl) && mDownloadUrl != null) {
			mShareContent.setImageUri(Uri.parse(mDownloadUrl));
		} else {
			mShareContent.setImageData(bitmap);
		}
		mShareContent.setLinkUrl(mLinkUrl);
		mShareContent.setContent(mContent);
		mShareContent.setTitle(mTitle);
		if (type.equals(MediaType.SINAWEIBO.toString()) || type.equals(MediaType.QQWEIBO.toString())) {
			mSocialShare.share(mShareContent, type, mDefaultListener, true);
		} else if (type.equals(MediaType.QZONE.toString())) {
			// Qzone goes to ACShare instead, so this method hands mDefaultListener no callback for
			// it.
			shareAc(mShareContent, type);
		} else if (type.equals(MediaType.SMS.toString())) {
			mSocialShare.share(mShareContent, type, mDefaultListener, true);
		} else if (type.equals(MediaType.EMAIL.toString())) {
			mSocialShare.share(mShareContent, type, mDefaultListener, true);
		} else if (type.equals(MediaType.WEIXIN_FRIEND.toString())) {
			mShareContent.setWXMediaObjectType(5);
			mSocialShare.share(mShareContent, type, mDefaultListener, true);
		} else {
			mSocialShare.share(mShareContent, type, mDefaultListener, true);
		}
	}

	private void shareAc(ShareContent mShareContent, String shareType) {
		// Only the type string goes into the intent extras, so the content travels through this
		// static field.
		ACShare.mShareContent = mShareContent;

		Intent intent = new Intent(mContext, ACShare.class);
		Bundle bundle = new Bundle();
		bundle.putString("SHARETYPE", shareType);
		intent.putExtras(bundle);
		if (mIsFromSailorBrowser) {
		}
		mContext.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// Every channel case records the same "sale_shareto" event right after starting its share.
		switch (v.getId()) {
		case R.id.sina_back:// 新浪微博分享
			share(MediaType.SINAWEIBO.toString());
			KPIUtils.statOnEvent(getContext(), "sale_shareto");
			break;
		case R.id.pengyouquan_back:// 微信朋友圈分享
			share(MediaType.WEIXIN_TIMELINE.toString());
			KPIUtils.statOnEvent(getContext(), "sale_shareto");
			break;
		case R.id.weixin_back:// 微信好友分享
			share(MediaType.WEIXIN_FRIEND.toString());
			KPIUtils.statOnEvent(getContext(), "sale_shareto");
			break;
		case R.id.qqfriend_back:
			share(MediaType.QQFRIEND.toString());
			KPIUtils.statOnEvent(getContext(), "sale_shareto");
			break;
		case R.id.qzone_back:// 分享Qzone
			share(MediaType.QZONE.toString());
			KPIUtils.statOnEvent(getContext(), "sale_shareto");
			break;
		case R.id.qqweibo_back:// QQ微博分享
			share(MediaType.QQWEIBO.toString());
			KPIUtils.statOnEvent(getContext(), "sale_shareto");
			break;
		case R.id.sms_back:// 短信分享
			share(MediaType.SMS.toString());
			KPIUtils.statOnEvent(getContext(), "sale_shareto");
			break;
		case R.id.email_back:// 邮箱分享
			share(MediaType.EMAIL.toString());
			KPIUtils.statOnEvent(getContext(), "sale_shareto");
			break;
		case R.id.share_menu_hide:// 隐藏分享菜单
			if (mControllerCallBack != null) {
				mControllerCallBack.hide();
			}
			break;
		default:
			break;

		}
		// Runs after every click, so a share button also dismisses the menu, even before an
		// asynchronously loaded image arrives.
		if (mControllerCallBack != null) {
			mControllerCallBack.hide();
		}
	}

	/**
	 * May stay null, in which case hide requests are skipped.
	 */
	ControllerCallBack mControllerCallBack;

	public void setControllerCallBack(ControllerCallBack callBack) {
		mControllerCallBack = callBack;

	}

	/**
	 * Field initializers run before the constructor body, so one listener instance exists before
	 * any click and serves every share.
	 */
	private DefaultListener mDefaultListener = new DefaultListener(this);

	/**
	 * Nothing is validated here. Null values reach the SDK as they are, and loadImgUrl also
	 * decides the image path in share(type).
	 */
	public void setData(String loadImgUrl, String clickUrl, String content, String title) {

		mDownloadUrl = loadImgUrl;
		mLinkUrl = clickUrl;
		mContent = content;
		mTitle = title;
	}

	public interface ControllerCallBack {
		void hide();
	}

}
