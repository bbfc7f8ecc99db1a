/*
 * Shows an editable share screen for one piece of content, which a caller supplies by filling the
 * static mShareContent and starting this activity with the platform name under SHARETYPE_KEY.
 * onCreate checks both and fills the views. A text watcher keeps a remaining-character count
 * against a 140 limit and sets the over-limit flag that share() checks. Tapping the image toggles
 * the badge that decides whether the image is sent. share() hands the edited content to
 * SocialShare with DefaultListener, whose callbacks post to mProgressHandler, which finishes on
 * success and stays open on cancel or error.
 */
package com.baidu.hao123tejia.external.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.cloudsdk.BaiduException;
import com.baidu.cloudsdk.IBaiduListener;
import com.baidu.cloudsdk.social.core.MediaType;
import com.baidu.cloudsdk.social.share.ShareContent;
import com.baidu.cloudsdk.social.share.SocialShare;
import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.activity.LoadingActivity2;
import com.bralaren.framework.widget.MToast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;

public class ACShare extends LoadingActivity2 implements View.OnClickListener {

    public static final String TAG = "ACShare";
    
    /**
     * Per-platform limits for text plus link; all three are 140, and getTextCountString uses
     * WEIBO_MAX for any other share type.
     */
    public static final int WEIBO_MAX = 140;
    public static final int QZONE_MAX = 140;
    public static final int QQWEIBO_MAX = 140;
    
    public static final String SHARETYPE_KEY = "SHARETYPE";
    public static final String ISNIGHTMODE_KEY = "VIEWMODE";
    
    private TextView mTitleTextView = null;
    TextView mRemainingTextCountTextView = null;
    private EditText mContentEditText = null;
    private TextView mShareInfotTextView = null;
    
    private ImageView mCancelButton = null;
    private Button mShareButton = null;
    private ImageView mShareImageView = null;
    private ImageView mBadgeImageView = null;

    String mShareType = "";

    private TextWatcher mTextWatcher = null;
    private DefaultListener mDefaultListener;

    // 要分享的图片跟数据
    public static ShareContent mShareContent = null;

    private String mImageFilePath = "";

    /**
     * Refreshed by every getTextCountString call to whether the count went negative; share()
     * refuses to send while it is true.
     */
    private boolean mIsContentExceedNum = false;

    private SocialShare mShare = null;
    
    /**
     * Message codes for mProgressHandler: FINISH closes the activity after gotoSuccessful,
     * DONT_FINISH only runs gotoSuccessful.
     */
    public static final int FINISH = 0;
    public static final int DONT_FINISH = 1;

    /**
     * Created on the main thread while the activity is built, so posts from the share listener and
     * onResume are handled there; every message runs gotoSuccessful, the step that pairs with
     * gotoLoading in share().
     */
    Handler mProgressHandler = new Handler(){
    	@Override
    	public void handleMessage(Message msg) {
    		super.handleMessage(msg);
    		gotoSuccessful();
    		if(msg.what==FINISH){
    		    finish();
    		}
    	}
    };

    @Override
    protected boolean getAutoLoading() {
    	return false;
    }
    
    /**
     * Deletes the file recorded by getBitmapFromUri and nulls the path, so a second call does
     * nothing; with no recorded path or a missing file nothing changes.
     */
    final void clearImage() {
        if (mImageFilePath != null && !mImageFilePath.isEmpty()) {
            File f = new File(mImageFilePath);

            if (f != null && f.exists()) {
                f.delete();
                mImageFilePath = null;
            }
        }
    }

    private Bitmap getBitmapFromUri(Uri uri) {
        Bitmap bm = null;

        try {
            if (uri.toString().contains("file://")) {
                bm = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
            } else {
                mImageFilePath = uri.toString();
                bm = MediaStore.Images.Media.getBitmap(this.getContentResolver(), Uri.parse("file://" + mImageFilePath));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
    }

    private String getInfo(String shareType) {
        String ret = getString(R.string.shareto);
        if (shareType.equals(MediaType.SINAWEIBO.toString())) {
            ret += getString(R.string.share_sina);
        } else if (shareType.equals(MediaType.QZONE.toString())) {
            ret += getString(R.string.share_qzone);
        } else if (shareType.equals(MediaType.QQWEIBO.toString())) {
            ret += getString(R.string.share_qqweibo);
        } 
        return ret;
    }

    /**
     * Returns the characters left as limit minus edited text length minus link length, e.g. 100
     * text chars and a 30 char link give 140 - 100 - 30 = 10. Needs mContentEditText from
     * initViews and a set mShareContent, and updates mIsContentExceedNum as a side effect.
     */
    final int getTextCountString(String shareType) {
    	int ret;
        if (shareType.equals(MediaType.SINAWEIBO.toString())) {
            ret = WEIBO_MAX - mContentEditText.getText().toString().length() - mShareContent.getLinkUrl().length();
        } else if (shareType.equals(MediaType.QZONE.toString())) {
            ret = QZONE_MAX - mContentEditText.getText().toString().length() - mShareContent.getLinkUrl().length();
        } else if (shareType.equals(MediaType.QQWEIBO.toString())) {
            ret = QQWEIBO_MAX - mContentEditText.getText().toString().length() - mShareContent.getLinkUrl().length();
        } else {
            ret = WEIBO_MAX - mContentEditText.getText().toString().length() - mShareContent.getLinkUrl().length();
        }
        
        mIsContentExceedNum = (ret < 0);
        
        return ret;
    }

    private String getTitle(String shareType) {
        String ret = getString(R.string.share);
        if (shareType.equals(MediaType.SINAWEIBO.toString())) {
            ret = getString(R.string.share_sina) + ret;
        } else if (shareType.equals(MediaType.QZONE.toString())) {
            ret = getString(R.string.share_qzone) + ret;
        } else if (shareType.equals(MediaType.QQWEIBO.toString())) {
            ret = getString(R.string.share_qqweibo) + ret;
        } 
        return ret;
    }

    /**
     * Finishes when the intent, its extras, the share type or the static content is missing;
     * onCreate then stops before initViews.
     */
    private void initFromIntent() {
        Intent i = getIntent();
        if (i == null) {
            finish();
            return;
        }

        Bundle b = i.getExtras();
        
        if (b == null) {
            finish();
            return;
        }

        mShareType = b.getString(SHARETYPE_KEY);

        if (mShareContent == null || mShareType == null) {
            finish();
            return;
        }
    }

    /**
     * Each text change recounts, which also refreshes the over-limit flag, and shows the number in
     * black, or red once it is negative.
     */
    private void initTextWatcher() {
        mTextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int no = getTextCountString(mShareType);
                if(no >= 0) {
                	mRemainingTextCountTextView.setTextColor(getResources().getColor(R.color.black));
                } else {
                    mRemainingTextCountTextView.setTextColor(Color.RED);
                }
                mRemainingTextCountTextView.setText("" + no);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        };
    }

    private void initViews() {
        mTitleTextView = (TextView) findViewById(R.id.titlebar_title);
        mRemainingTextCountTextView = (TextView) findViewById(R.id.num);
        mShareInfotTextView = (TextView) findViewById(R.id.share_detail);
        mContentEditText = (EditText) findViewById(R.id.content);
        mCancelButton = (ImageView) findViewById(R.id.titlebar_imgleft);
        mShareButton = (Button) findViewById(R.id.btnshare);
        mShareImageView = (ImageView) findViewById(R.id.icon);
        mBadgeImageView = (ImageView) findViewById(R.id.badge);

        mDefaultListener = new DefaultListener();

        mShareImageView.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);
        mShareButton.setOnClickListener(this);
        mShareImageView.setOnClickListener(this);

        initTextWatcher();
        
        // Attached before the setText calls below, so each of them already runs the watcher and
        // updates the count and the flag.
        mContentEditText.addTextChangedListener(mTextWatcher);

        mTitleTextView.setText(getTitle(mShareType));
        
        mShareInfotTextView.setText(getInfo(mShareType));

        mContentEditText.setText(mShareContent.getContent());

        int saveLength = getTextCountString(mShareType);
        String shareContent = mShareContent.getContent();
        // The budget left for the text is text length + saveLength; the text is cut so the result
        // fits, e.g. 200 text chars and a 20 char link give saveLength -80, keepLength 120, the
        // first 119 chars plus the ellipsis.
        int linkLength = mShareContent.getLinkUrl().length();
		// saveLength + linkLength equals the limit minus the text length, so the cut happens only
		// when the text alone is too long; e.g. 130 text chars and a 20 char link give saveLength
		// -10 and a sum of 10, no cut, and the counter shows -10 in red until the user shortens
		// the text.
		if (saveLength + linkLength < 0) {
			int keepLength = saveLength + shareContent.length();
			// keepLength - 1 leaves room for the one-character ellipsis so the result stays within
			// the limit; a link that fills the limit leaves only the ellipsis.
			shareContent = shareContent.substring(0, Math.max(keepLength - 1, 0));
			mContentEditText.setText(shareContent + "…");
		} else {
	        mContentEditText.setText(shareContent);
		}

        mRemainingTextCountTextView.setText("" + getTextCountString(mShareType));

        // Bitmap data wins over a uri; with neither, the icon and badge are hidden, and the hidden
        // badge makes share() clear the image fields.
        if (mShareContent.getImageData() != null) {
            mShareImageView.setImageBitmap(mShareContent.getImageData());
        } else if (mShareContent.getImageUri() != null) {
            Bitmap bmp = getBitmapFromUri(mShareContent.getImageUri());
            Bitmap thumb = ThumbnailUtils.extractThumbnail(bmp, 100, 100);
            mShareImageView.setImageBitmap(thumb);
        } else {
        	// 没有图片,隐藏图片跟+
		    mShareImageView.setVisibility(View.INVISIBLE);
            mBadgeImageView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Reads the intent after setContentView; if that finished the activity, initViews is
        // skipped because it would dereference the missing content.
        initFromIntent();
        if (isFinishing()) {
            return;
        }
        initViews();

        mShare = SocialShare.getInstance(this);
        mShare.setContext(ACShare.this);
        if(mShare != null && TextUtils.isEmpty(mShare.getClientId())){
            mShare.setClientId(Conf.APIKEY);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static content so a later launch that did not set it again ends in
        // initFromIntent.
        mShareContent = null;
    }

    /**
     * Sends only when all required objects are present and the text is within the limit: the
     * edited text replaces the content's text, SocialShare.share runs and gotoLoading holds until
     * a listener callback reaches mProgressHandler. Otherwise a too-long text shows
     * share_error_check and anything else, including a NullPointerException, shows share_error.
     */
    private void share() {
    	// 加异常保护防止闪退
    	try {
	        if (mShareContent == null) {
	            finish();
	        }
	        
	        // 如果删除图片按钮不可见，则清空分享图片
	        if (mBadgeImageView != null
					&& mBadgeImageView.getVisibility() == View.INVISIBLE) {
	            mShareContent.setImageData(null);
	            mShareContent.setImageUri(null);
	        }

	        if (mShare == null) {
	            mShare = SocialShare.getInstance(this);
	        }
	        
	        if (mShareContent != null
					&& mShareType != null
					&& mDefaultListener != null
					&& !mIsContentExceedNum
					&& mShare != null
					&& mContentEditText != null) {
	            mShareContent.setContent(mContentEditText.getText().toString());
	            mShare.share(mShareContent, mShareType, mDefaultListener, true);
	            
	            gotoLoading();
	        } else {
	            if (mIsContentExceedNum) {
	            	MToast.showToastMessage(R.string.share_error_check, Toast.LENGTH_SHORT);
	            } else {
	            	MToast.showToastMessage(R.string.share_error, Toast.LENGTH_SHORT);
	            }
	        }
    	} catch (NullPointerException e) {
    		e.printStackTrace();
        	MToast.showToastMessage(R.string.share_error, Toast.LENGTH_SHORT);
    	}
    }

    /**
     * The badge visibility records whether the image is included: visible keeps it, invisible
     * makes share() drop it.
     */
    private void toggleSelected() {
        if (mBadgeImageView.getVisibility() == View.INVISIBLE) {
            mBadgeImageView.setVisibility(View.VISIBLE);
        } else {
            mBadgeImageView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon:
                toggleSelected();
                break;
            case R.id.titlebar_imgleft:
                finish();
                break;
            case R.id.btnshare:
                share();
                break;

        }
    }

    /**
     * The three onComplete forms act alike: toast success, clear the static content, delete any
     * recorded image file and post FINISH. onCancel and onError post DONT_FINISH, so the screen
     * stays open with its text for another try.
     */
    class DefaultListener implements IBaiduListener {
        @Override
        public void onComplete() {
            showToastMessage(R.string.share_succ);
            mShareContent = null;
            clearImage();
            mProgressHandler.sendEmptyMessage(FINISH);
        }
        
        @Override
        public void onComplete(JSONObject response) {
            showToastMessage(R.string.share_succ);
            mShareContent = null;
            clearImage();
            mProgressHandler.sendEmptyMessage(FINISH);
        }
        
        @Override
        public void onCancel() {
            mProgressHandler.sendEmptyMessage(DONT_FINISH);
        	showToastMessage(R.string.share_cancel);
        }
        
        @Override
        public void onComplete(JSONArray response) {
            showToastMessage(R.string.share_succ);
            mShareContent = null;
            clearImage();
            mProgressHandler.sendEmptyMessage(FINISH);
        }
        
        @Override
        public void onError(BaiduException error) {
            mProgressHandler.sendEmptyMessage(DONT_FINISH);
            showToastMessage(R.string.share_error);
        }
    }
    
    /**
     * Posts DONT_FINISH on every resume, so coming back from another screen while a share is
     * pending also runs gotoSuccessful.
     */
    @Override
    protected void onResume() {
    	super.onResume();
    	mProgressHandler.sendEmptyMessage(DONT_FINISH);
    }
}
