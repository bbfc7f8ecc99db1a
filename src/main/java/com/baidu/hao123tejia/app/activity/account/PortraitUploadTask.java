/*
 * Prepares a picked avatar for upload. doInBackground runs off the UI thread and reads the bitmap
 * from the "data" extra. It scales the bitmap to 160x160 with scaleAvatar and shrinks it with
 * compressToJpeg, then hands the bytes to onPostExecute on the UI thread, which starts the upload.
 * The activity's progress dialog is shown before the work starts and dismissed before the request
 * is sent.
 */
package com.baidu.hao123tejia.app.activity.account;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.baidu.hao123tejia.R;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;

class PortraitUploadTask extends AsyncTask<Void, Void, byte[]> {
    final AccountManagerActivity activity;
    final Intent                  intent;

    PortraitUploadTask(AccountManagerActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    protected void onPreExecute() {
        // The dialog is stored on the activity so PortraitUploadCallback and uploadPortrait can
        // dismiss it later.
        if (!activity.isFinishing()) {
            activity.progressDialog = ProgressDialog.show(activity, null,
                    activity.getString(R.string.sapi_user_profile_uploading), true);
        }
    }

    protected void uploadPortrait(byte[] file) {
        // Dismissed here for both outcomes, so a missing image does not leave the dialog on
        // screen.
        activity.dismissProgressDialog();
        if (file != null) {
            // The session's bduss, ptoken and stoken authenticate the request, and the result
            // arrives on the activity's shared uploadCallback.
            SapiAccount account = SapiAccountManager.getInstance().getSession();
            SapiAccountManager.getInstance().getAccountService()
                    .setPortrait(activity.uploadCallback, account.bduss, account.ptoken, account.stoken, file, null);
        }
        else {
            Toast.makeText(activity, R.string.sapi_user_profile_failed_pick_portrait, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    protected byte[] compressPickedImage(Void... params) {
        byte[] file = null;
        // onActivityResult only creates this task when the extras are non-null, which is why
        // getExtras is not checked here.
        Bitmap bitmap = intent.getExtras().getParcelable("data");
        if (bitmap != null) {
            // Both helpers recycle their input, so each step must use only the value the previous
            // one returned.
            bitmap = activity.scaleAvatar(bitmap);
            file = activity.compressToJpeg(bitmap);
        }

        return file;
    }

    @Override
    protected byte[] doInBackground(Void... params) {
        return compressPickedImage(params);
    }

    @Override
    protected void onPostExecute(byte[] result) {
        uploadPortrait(result);
    }
}
