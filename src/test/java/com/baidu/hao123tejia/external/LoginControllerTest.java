package com.baidu.hao123tejia.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import com.baidu.hao123tejia.Launcher;
import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.activity.LoginActivity;
import com.baidu.hao123tejia.external.login.LoginController;
import com.baidu.sapi2.SapiWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** LoginController follows a sign-in on the sign-in screen's form and a logout (web pages signed out too). */
@RunWith(RobolectricTestRunner.class)
public class LoginControllerTest {

    @Test
    public void followsSignInAndLogout() {
        LoginActivity login = Launcher.launch(LoginActivity.class, null);
        assertFalse(LoginController.isLogin());
        SapiWebView form = login.findViewById(R.id.sapi_webview);
        form.getField(0).setText("alice");
        form.getField(1).setText("secret");
        form.getSubmitButton().performClick();
        assertTrue(LoginController.isLogin());
        assertEquals("alice", LoginController.getDisplayName());
        String web = "http://portal.example";
        assertEquals(LoginController.getCookieValue(), CookieManager.getInstance().getCookie(web));

        LoginController.accountLogout(login, true);
        assertFalse(LoginController.isLogin());
        assertEquals("", LoginController.getDisplayName());
        assertEquals("BDUSS=", CookieManager.getInstance().getCookie(web));
    }
}
