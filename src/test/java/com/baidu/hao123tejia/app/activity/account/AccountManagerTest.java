/*
 * Tests the account screen of a signed-in user. The @Before method signs in through
 * LoginActivity's SapiWebView form, checks UserEntity, then launches AccountManagerActivity into
 * the shared manager field. Each test taps a row, takes the for-result intent it queued, checks
 * its request code and launches the target with that intent. It then hands the result back to
 * manager with receiveResult, as the system would. Account state is read back from
 * SapiAccountManager's session and UserEntity.
 */
package com.baidu.hao123tejia.app.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.baidu.hao123tejia.Launcher;
import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.activity.LoginActivity;
import com.baidu.hao123tejia.app.activity.MainActivity;
import com.baidu.hao123tejia.app.entity.UserEntity;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiWebView;
import com.baidu.sapi2.utils.enums.BindWidgetAction;
import com.bralaren.framework.widget.base.MImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;

/** The account screen opened from the My tab's signed-in header, with the sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountManagerTest {

    private AccountManagerActivity manager;

    /** Signs in through the sign-in page, then opens the account screen as the header does. */
    @Before
    public void openSignedIn() {
        LoginActivity login = Launcher.launch(LoginActivity.class, null);
        // Fields 0 and 1 of the sign-in page get the name and password, and the submit button
        // sends them.
        SapiWebView page = login.findViewById(R.id.sapi_webview);
        page.getField(0).setText("alice");
        page.getField(1).setText("secret");
        page.getSubmitButton().performClick();
        // idle() runs the sign-in before isLogin() is checked.
        Launcher.idle();
        assertTrue(UserEntity.get().isLogin());
        manager = Launcher.launch(AccountManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountManagerActivity.class));
    }

    /** Taps a row and opens the operation page it asked for, checking its request code. */
    private AccoutOperationActivity operation(int row, int requestCode) {
        // Takes the next for-result intent from manager's queue, so each call uses up one. The
        // operation page is launched with that same intent, so its extras reach it.
        manager.findViewById(row).performClick();
        IntentForResult started = shadowOf(manager).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return Launcher.launch(AccoutOperationActivity.class, started.intent);
    }

    private static String url(MImageView view) throws Exception {
        // Reads MImageView's private mImageUrl by reflection; this throws NoSuchFieldException if
        // the field is renamed.
        Field f = MImageView.class.getDeclaredField("mImageUrl");
        f.setAccessible(true);
        return (String) f.get(view);
    }

    /** Picks a 400x300 picture in the picker and hands the picker's answer to the manager. */
    private void pickPicture() {
        manager.avatarRow.performClick();
        // Request code 1001 marks the picker request. The picker then asks the system with
        // ACTION_GET_CONTENT.
        IntentForResult toPicker = shadowOf(manager).getNextStartedActivityForResult();
        assertEquals(1001, toPicker.requestCode);
        ImagePickerActivity picker = Launcher.launch(ImagePickerActivity.class, toPicker.intent);
        IntentForResult toSystem = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, toSystem.intent.getAction());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 400x300 JPEG at quality 90 is served for the content URI; the supplier builds a new
        // stream on each open, so repeated reads all succeed.
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(picker.getContentResolver()).registerInputStreamSupplier(picked,
                () -> new ByteArrayInputStream(jpeg.toByteArray()));
        // The picker gets the system's answer, must finish with RESULT_OK, and its result intent
        // is passed on to manager.
        shadowOf(picker).receiveResult(toSystem.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(manager).receiveResult(toPicker.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @Test
    public void showsAvatarAndRows() throws Exception {
        assertEquals("账号管理", ((TextView) manager.findViewById(R.id.titlebar_title)).getText().toString());
        for (int id : new int[] {R.id.rlavatar, R.id.rlpassword, R.id.rltelephone, R.id.rlemail, R.id.rlrecord}) {
            assertTrue(manager.findViewById(id).isShown());
        }
        assertTrue(manager.avatarImage.isShown());
        Launcher.screenshot(manager, "account-manager");
        // The operation record row opens the record page.
        manager.findViewById(R.id.rlrecord).performClick();
        Activity record = Launcher.next(manager);
        assertEquals("操作记录", ((TextView) record.findViewById(R.id.titlebar_title)).getText().toString());
    }

    @Test
    public void pickedPictureIsUploadedAndShown() throws Exception {
        pickPicture();
        assertTrue(Launcher.waitFor(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast())));
        String portrait = SapiAccountManager.getInstance().getSession().portrait;
        // The portrait is a file URI. Its picture is 160x160 although a 400x300 image was picked,
        // so the upload sizes it to a square.
        Bitmap uploaded = BitmapFactory.decodeFile(new File(Uri.parse(portrait).getPath()).getPath());
        assertEquals(160, uploaded.getWidth());
        assertEquals(160, uploaded.getHeight());
        // A second passes before UserEntity and the avatar view are checked for the new portrait.
        Launcher.pass(1000);
        assertEquals(portrait, UserEntity.get().icon);
        assertEquals(portrait, url(manager.avatarImage));
        // The loader reads the file URL: the round avatar is drawn from the uploaded picture.
        assertTrue(Launcher.waitFor(() -> manager.avatarImage.getDrawable() instanceof BitmapDrawable));
        assertEquals(160, ((BitmapDrawable) manager.avatarImage.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void uploadErrorIsToasted() throws Exception {
        // The files folder is a plain file, so the stand-in cannot store the picture.
        File files = manager.getFilesDir();
        // A directory must be empty before File.delete removes it, so its children go first.
        for (File f : files.listFiles()) {
            f.delete();
        }
        // createNewFile leaves a plain file where the directory was.
        assertTrue(files.delete() && files.createNewFile());
        pickPicture();
        assertTrue(Launcher.waitFor(() -> "系统错误：1605002".equals(ShadowToast.getTextOfLatestToast())));
        // After the failed upload the session portrait stays the empty string.
        assertEquals("", SapiAccountManager.getInstance().getSession().portrait);
    }

    @Test
    public void boundPhoneAndEmailShowOnReturn() {
        // Each row is paired with its request code: 1003 for the phone and 1004 for the email.
        int[][] rows = {{R.id.rltelephone, 1003}, {R.id.rlemail, 1004}};
        BindWidgetAction[] bind = {BindWidgetAction.BIND_MOBILE, BindWidgetAction.BIND_EMAIL};
        BindWidgetAction[] rebind = {BindWidgetAction.REBIND_MOBILE, BindWidgetAction.REBIND_EMAIL};
        String[] values = {"13800138000", "alice@mail.example"};
        for (int i = 0; i < 2; i++) {
            AccoutOperationActivity op = operation(rows[i][0], rows[i][1]);
            // An account with nothing bound gets the BIND action on the first tap.
            assertEquals(bind[i], op.getIntent().getSerializableExtra("EXTRA_BIND_WIDGET_ACTION"));
            SapiWebView page = op.findViewById(R.id.sapi_webview);
            page.getField(0).setText(values[i]);
            page.getSubmitButton().performClick();
            page.getSubmitButton().performClick(); // "done" page
            assertTrue(op.isFinishing());
            // Even a cancelled result with no data makes manager reload the user, which fills
            // telephone and email.
            shadowOf(manager).receiveResult(op.getIntent(), Activity.RESULT_CANCELED, null);
            Launcher.idle();
        }
        assertEquals(values[0], UserEntity.get().telephone);
        assertEquals(values[1], UserEntity.get().email);
        // From the refreshed user, a second tap on each row now offers to re-bind.
        for (int i = 0; i < 2; i++) {
            // With both values now set, the same rows send the REBIND action.
            assertEquals(rebind[i], operation(rows[i][0], rows[i][1]).getIntent().getSerializableExtra("EXTRA_BIND_WIDGET_ACTION"));
        }
    }

    @Test
    public void changedPasswordSignsOutAndClosesBoth() {
        // The main screen's My tab must already show the signed-in header, so the sign-out can be
        // seen there later.
        MainActivity main = Launcher.launch(MainActivity.class, null);
        main.findViewById(R.id.tab04).performClick();
        Launcher.idle();
        View header = main.getLocalActivityManager().getCurrentActivity().findViewById(R.id.uvuser);
        assertEquals(View.VISIBLE, header.findViewById(R.id.lllogin_y).getVisibility());
        // Request code 1002 marks the password row.
        AccoutOperationActivity op = operation(R.id.rlpassword, 1002);
        SapiWebView page = op.findViewById(R.id.sapi_webview);
        // Fields 0 and 1 take the old and the new password.
        page.getField(0).setText("secret");
        page.getField(1).setText("better-secret");
        Launcher.screenshot(op, "account-password");
        page.getSubmitButton().performClick();
        Launcher.idle();
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(op.isFinishing());
        assertNull(SapiAccountManager.getInstance().getSession());
        assertFalse(UserEntity.get().isLogin());
        // Manager gets the page's own result code and closes itself in response.
        shadowOf(manager).receiveResult(op.getIntent(), shadowOf(op).getResultCode(), null);
        assertTrue(manager.isFinishing());
        // The My tab heard the local action_refresh_login: the sign-in prompt is back.
        assertEquals(View.VISIBLE, header.findViewById(R.id.lllogin_n).getVisibility());
    }

    @Test
    public void missingBdussShowsParamErrorAndCloses() {
        // Signing out here leaves the session without a bduss before the password page opens.
        SapiAccountManager.getInstance().logout();
        AccoutOperationActivity op = operation(R.id.rlpassword, 1002);
        // The error toast appears as soon as the page starts, and the page finishes without
        // showing its form.
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(op.isFinishing());
    }
}
