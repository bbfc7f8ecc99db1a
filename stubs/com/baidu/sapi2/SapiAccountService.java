/*
 * Stand-in for the outside sign-in SDK's account service (what SapiAccountManager.getAccountService()
 * returns): setPortrait stores the JPEG in the app's files and answers on the main thread.
 */
package com.baidu.sapi2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.baidu.sapi2.shell.callback.SapiCallBack;
import com.baidu.sapi2.shell.response.SapiResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SapiAccountService {

    /**
     * Error codes: 160103 the bduss is not the signed-in session's, 1605001 the data is not a
     * JPEG, 1605002 it could not be stored. On success the session's portrait is the stored file.
     */
    public void setPortrait(final SapiCallBack<SapiResponse> callback, String bduss, String ptoken,
            String stoken, byte[] image, String imageType) {
        SapiAccountManager manager = SapiAccountManager.getInstance();
        SapiAccount account = manager.getSession();
        int error = 0;
        if (account == null || !account.bduss.equals(bduss)) {
            error = 160103;
        } else if (image == null || image.length < 2 || image[0] != (byte) 0xFF || image[1] != (byte) 0xD8) {
            error = 1605001;
        } else {
            File file = new File(manager.context.getFilesDir(), "portrait_" + account.uid + "_"
                    + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(image);
                account.portrait = Uri.fromFile(file).toString();
                SapiAccountManager.record(account, "修改头像");
                manager.setSession(account);
            } catch (IOException e) {
                error = 1605002;
            }
        }
        final int code = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (code == 0) {
                callback.onSuccess(new SapiResponse());
            } else {
                callback.onSystemError(code);
            }
        });
    }
}
