/*
 * Shows the signed-in account's settings screen and routes each row to the screen that handles it,
 * then reacts to what comes back. The avatar row starts an image pick. When a picked image
 * returns, a PortraitUploadTask scales and compresses it off the UI thread using scaleAvatar and
 * compressToJpeg, and PortraitUploadCallback then uploads it and reports the result. The password,
 * telephone, email and record rows open AccoutOperationActivity. Their request codes decide in
 * onActivityResult whether to close this screen or refresh user info. A local receiver, registered
 * in onCreate and removed in onDestroy, reloads the avatar when "action_refresh_login" is
 * broadcast.
 */
package com.baidu.hao123tejia.app.activity.account;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.hao123tejia.Application;
import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.activity.BaseActivity;
import com.baidu.hao123tejia.app.entity.UserEntity;
import com.baidu.sapi2.shell.callback.SapiCallBack;
import com.baidu.sapi2.shell.response.SapiResponse;
import com.bralaren.framework.common.ViewInject;
import com.bralaren.framework.widget.imageview.MThumbImageView;

import java.io.ByteArrayOutputStream;

public class AccountManagerActivity extends BaseActivity {

    @ViewInject(R.id.titlebar_imgleft)
    private ImageView backButton;
    @ViewInject(R.id.titlebar_title)
    private TextView  titleView;
    @ViewInject(R.id.rlavatar)
    View              avatarRow;
    @ViewInject(R.id.rlpassword)
    View              passwordRow;
    @ViewInject(R.id.rltelephone)
    View              telephoneRow;
    @ViewInject(R.id.rlemail)
    View              emailRow;
    @ViewInject(R.id.rlrecord)
    View              recordRow;
    @ViewInject(R.id.imgicon)
    MThumbImageView   avatarImage;

    /**
     * Set by PortraitUploadTask before compressing; stays null until the first upload starts,
     * which is why dismissProgressDialog checks it.
     */
    ProgressDialog progressDialog;

    /**
     * Shared by every PortraitUploadTask as the callback for the portrait upload request.
     */
    SapiCallBack<SapiResponse> uploadCallback = new PortraitUploadCallback(this);
    private BroadcastReceiver  refreshReceiver = new AccountRefreshReceiver(this);

    /**
     * Scales to exactly 160x160 pixels with filtering and takes ownership of the input: the caller
     * must use only the returned bitmap afterwards.
     */
    final Bitmap scaleAvatar(Bitmap originalBitmap) {
        Bitmap bitmap = Bitmap.createScaledBitmap(originalBitmap,
                160,
                160,
                true);
        // createScaledBitmap can hand back the same object when no scaling is needed; recycling it
        // then would destroy the result.
        if (bitmap != originalBitmap) {
            recycleBitmap(originalBitmap); // here, recycle the original
        }

        return bitmap;
    }

    /**
     * Skipped while the activity is finishing, so a late upload callback does not touch a dialog
     * whose window is going away.
     */
    final void dismissProgressDialog() {
        if (progressDialog != null && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Paired with unregisterRefreshReceiver in onDestroy; registering without removing would keep
     * this activity reachable through the receiver.
     */
    private void registerRefreshReceiver() {
        Application.getInstance().registerLocalReceiver(
                refreshReceiver, new IntentFilter("action_refresh_login"));
    }

    private void recycleBitmap(Bitmap imgBmp) {
        if (imgBmp != null && !imgBmp.isRecycled()) {
            imgBmp.recycle();
        }
    }

    private void unregisterRefreshReceiver() {
        Application.getInstance().unregisterLocalReceiver(refreshReceiver);
    }

    /**
     * Returns the JPEG bytes and recycles the bitmap, so the caller must not draw or compress it
     * again.
     */
    final byte[] compressToJpeg(Bitmap bitmap) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, buffer);
        // Quality goes 100, 50, 25, 12, 6, 3, 1, 0 by integer halving, so the loop runs at most
        // seven more times. It stops at the first size of at most 104857 bytes, or at quality 0
        // whatever the size.
        while (true) {
            if (buffer.toByteArray().length <= 104857 || quality == 0) // halve the quality until the JPEG fits the size limit
            {
                break;
            }
            quality = quality / 2;
            // Without reset the next compress would append to the previous, rejected JPEG.
            buffer.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, buffer);
        }
        recycleBitmap(bitmap); // the bitmap is already compressed
        byte[] data = buffer.toByteArray();
        return data;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 1001 comes from the avatar row. Extras are required because PortraitUploadTask reads the
        // picked bitmap from them without a null check.
        if (requestCode == 1001 &&
                intent != null &&
                resultCode == RESULT_OK) {
            if (intent.getExtras() != null) {
                PortraitUploadTask task = new PortraitUploadTask(this, intent);
                task.execute();
            }
        }
        else if (requestCode == 1002 &&
                resultCode == RESULT_OK) {
            finish();
        }
        else if (requestCode == 1003 ||
                requestCode == 1004) {
            UserEntity.get().refreshInfo(); //需要刷新
        }
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();

        titleView.setText(getString(R.string.account_manager));
        // Takes the icon URL from the current UserEntity; AccountRefreshReceiver repeats this call
        // when login state changes.
        avatarImage.setImageUrl(UserEntity.get().icon);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        backButton.setOnClickListener(new AccountManagerCloseListener(this));

        avatarRow.setOnClickListener(new AvatarPickClickListener(this));
        passwordRow.setOnClickListener(new PasswordChangeClickListener(this));

        telephoneRow.setOnClickListener(new TelephoneBindClickListener(this));
        emailRow.setOnClickListener(new EmailBindClickListener(this));
        recordRow.setOnClickListener(new OperationRecordClickListener(this));

        // Every loaded avatar is passed through CircleAvatarProcessCallback before display, so it
        // is shown cropped to a circle.
        avatarImage.setProcessCallbackListener(new CircleAvatarProcessCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accountmanager);
        registerRefreshReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterRefreshReceiver();
    }
}
