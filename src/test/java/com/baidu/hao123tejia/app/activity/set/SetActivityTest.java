/*
 * Checks the settings screen. open() writes a file of the given size into each cache folder named
 * by SetActivity.fileTypes and then launches the screen, and cacheText() reads the size label,
 * which is filled in after launch, so tests wait on it. Tests cover the shown cache size and
 * clearing it, and the push switch, which changes both the stored setting and the push service.
 * They also cover the version row, logging out through a confirm dialog after a sign-in on the
 * login page, and opening and closing the about screen.
 */
package com.baidu.hao123tejia.app.activity.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.hao123tejia.Launcher;
import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.AppSettings;
import com.baidu.hao123tejia.app.activity.LoginActivity;
import com.baidu.hao123tejia.app.entity.UserEntity;
import com.baidu.push.PushManager;
import com.baidu.sapi2.SapiWebView;
import com.bralaren.framework.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The settings screen as the My tab's settings row opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetActivityTest {

    private SetActivity set;

    /** Puts kb kilobytes into each of the cache's json and apk folders, then opens settings. */
    private void open(int kb) throws Exception {
        for (String type : SetActivity.fileTypes) {
            File dir = new File(FileUtils.getCachePath(), type);
            dir.mkdirs();
            // With the two folder types, open(200) writes 2 × 200 KB = 400 KB, the size the first
            // tests wait to see.
            Files.write(new File(dir, "f.bin").toPath(), new byte[kb * 1024]);
        }
        set = Launcher.launch(SetActivity.class, new Intent(RuntimeEnvironment.getApplication(), SetActivity.class));
    }

    private String cacheText() {
        return set.cacheSizeView.getText().toString();
    }

    @Test
    public void showsSizesAndTogglesPush() throws Exception {
        open(200);
        // Polled because the size label is set some time after the screen opens, not during
        // launch.
        assertTrue(Launcher.waitFor(() -> "（400KB）".equals(cacheText())));
        assertEquals("设置", ((TextView) set.findViewById(R.id.titlebar_title)).getText().toString());
        assertEquals("当前版本：1.0", ((TextView) set.findViewById(R.id.tvversion)).getText().toString());
        // No user has signed in in this test, so the logout button is hidden.
        assertEquals(View.GONE, set.findViewById(R.id.btnlogout).getVisibility());
        assertTrue(set.pushToggle.isChecked());
        Launcher.screenshot(set, "set");
        // Each click flips both the stored setting and the push service, so the second click
        // returns both to on.
        set.pushToggle.performClick();
        assertFalse(AppSettings.isOpenPush());
        assertFalse(PushManager.isStarted());
        set.pushToggle.performClick();
        assertTrue(AppSettings.isOpenPush());
        assertTrue(PushManager.isStarted());
    }

    @Test
    public void clearingEmptiesFoldersAndShowsZero() throws Exception {
        open(200);
        assertTrue(Launcher.waitFor(() -> "（400KB）".equals(cacheText())));
        set.findViewById(R.id.rlclearcache).performClick();
        assertTrue(Launcher.waitFor(() -> "已清除缓存".equals(ShadowToast.getTextOfLatestToast())));
        // The zero label is read right after the toast, with no further wait.
        assertEquals("（0B）", cacheText());
        for (String type : SetActivity.fileTypes) {
            assertFalse(new File(FileUtils.getCachePath(), type).exists());
        }
    }

    @Test
    public void cacheUnder300KbShowsZero() throws Exception {
        // 2 × 140 KB = 280 KB is below the 300 KB the test name gives, so the label shows zero
        // instead of the size.
        open(140);
        assertTrue(Launcher.waitFor(() -> "（0B）".equals(cacheText())));
    }

    @Test
    public void versionRowSaysNoNewVersion() throws Exception {
        open(0);
        set.findViewById(R.id.rlversion).performClick();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutAfterConfirmSignsOut() throws Exception {
        // Signs in by filling the login page's two fields and submitting, so settings then opens
        // with a logged-in user and a visible logout button.
        LoginActivity login = Launcher.launch(LoginActivity.class, null);
        SapiWebView page = login.findViewById(R.id.sapi_webview);
        page.getField(0).setText("bob");
        page.getField(1).setText("pw");
        page.getSubmitButton().performClick();
        open(0);
        View logout = set.findViewById(R.id.btnlogout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        // Lets the confirm dialog come up before it is captured and its button pressed.
        Launcher.idle();
        Launcher.screenshot(set, "set-logout-confirm");
        // button1 is the dialog's positive button; the user is signed out and the button hidden
        // only after it is pressed.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertFalse(UserEntity.get().isLogin());
        assertEquals(View.GONE, logout.getVisibility());
    }

    @Test
    public void aboutOpensAndCloses() throws Exception {
        open(0);
        set.findViewById(R.id.rlabout).performClick();
        Activity about = Launcher.next(set);
        assertTrue(about instanceof AboutActivity);
        assertEquals("关于", ((TextView) about.findViewById(R.id.titlebar_title)).getText().toString());
        Launcher.screenshot(about, "about");
        // The title bar's left image acts as back and finishes the about screen.
        about.findViewById(R.id.titlebar_imgleft).performClick();
        assertTrue(about.isFinishing());
    }
}
