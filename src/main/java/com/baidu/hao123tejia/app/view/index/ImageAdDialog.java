/*
 * Shows a full-width dialog with an image decoded from a file path and a close button. Tapping the
 * image, or pressing down outside the root view's bounds, starts WebViewActivity with the ad's url
 * and title and then cancels the dialog. onCreate finds the views, decodes the bitmap, and sizes
 * the window: its width is the screen width, and its height follows the image's aspect ratio. It
 * then wires CloseClickListener and DetailClickListener, which call back into cancel and
 * openWebAndDismiss.
 */
package com.baidu.hao123tejia.app.view.index;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.activity.WebViewActivity;
import com.baidu.hao123tejia.app.entity.AdsEntity;
import com.bralaren.framework.manager.WindowManager;

/**
 * 图片广告弹窗，点击图片打开广告链接
 */
public class ImageAdDialog extends Dialog {

    private String imagePath;
    private AdsEntity adsEntity;
    private Context context;

    private View rootView;
    private ImageView closeButton, backgroundImage;
    /**
     * Height divided by width of the decoded image; it stays 0 when there is no path or decoding
     * fails, and then the window height is left as the style sets it.
     */
    private float aspectRatio = 0.0f;

    public ImageAdDialog(Context context, String imagePath, AdsEntity adsEntity) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.imagePath = imagePath;
        this.adsEntity = adsEntity;
    }

    /**
     * Needs the views found in onCreate, so it runs as the last step there.
     */
    private void bindClicks() {
        closeButton.setOnClickListener(new CloseClickListener(ImageAdDialog.this));

        backgroundImage.setOnClickListener(new DetailClickListener(ImageAdDialog.this));
    }

    final void openWebAndDismiss() {
        // 用webview打开广告链接
        Intent intent = new Intent(context, WebViewActivity.class);
        // With SINGLE_TOP, a WebViewActivity already on top of the task is reused instead of being
        // stacked again.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("url", adsEntity.url);
        intent.putExtra("title", adsEntity.title);
        context.startActivity(intent);
        // Shared by the image click and the outside-touch path; cancel only when the dialog is
        // still showing.
        if (isShowing()) {
            ImageAdDialog.this.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_image);
        closeButton = (ImageView) findViewById(R.id.img_close);
        backgroundImage = (ImageView) findViewById(R.id.img_backgroud);
        rootView = findViewById(R.id.fl_root);

        if (!TextUtils.isEmpty(imagePath)) {
            // decodeFile returns null for a missing or undecodable file; the image is then cleared
            // and aspectRatio keeps its 0.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            backgroundImage.setImageBitmap(bitmap);
            if (bitmap != null) {
                // Example: a 800×400 image gives 0.5, so on a 1080 px wide screen the window
                // becomes 540 px high.
                aspectRatio = (float) bitmap.getHeight() / bitmap.getWidth();
            }
        }
        int width = WindowManager.get().getScreenWidth();

        Window window = getWindow();
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        // Float comparison with a tolerance; only a real ratio overrides the height.
        if (Math.abs(aspectRatio - 0.0f) > 0.000001) {// aspectRatio != 0.0
            params.height = (int) (width * aspectRatio);
        }
        window.setAttributes(params);
        bindClicks();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Counts as inside when the point lies within the root view's size, widened by 10 px
            // on the left, top and right and by 20 px at the bottom. Only an ACTION_DOWN outside
            // that box opens the link.
            if (event.getX() >= -10
                    && event.getY() >= -10
                    && event.getX() < (rootView.getWidth() + 10)
                    && event.getY() < (rootView.getHeight() + 20)) {
                // 触摸点在dialog内,则不处理
            } else {
                // 触摸点在dialog外,则消耗这个事件,打开链接并关闭
                openWebAndDismiss();
            }
        }
        // Consumes every event without calling super, so Dialog's default touch handling never
        // runs.
        return true;
    }

}
