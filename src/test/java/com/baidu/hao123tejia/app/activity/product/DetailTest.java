/*
 * Tests the product detail screen and its sign-in, and supplies the open, signIn and back helpers
 * that FavActivityTest also uses. open builds the screen through Robolectric and keeps the
 * controller, so the caller can pause and resume it. signIn checks the request code of the pending
 * sign-in launch, pauses the asking screen, then launches LoginActivity and submits its form. back
 * hands the login result to the asking screen and resumes it. signIn must come before back: signIn
 * only peeks at the recorded launch, and back consumes it.
 */
package com.baidu.hao123tejia.app.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;

import com.baidu.hao123tejia.Launcher;
import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.activity.LoginActivity;
import com.baidu.hao123tejia.app.config.ApiUrls;
import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.baidu.hao123tejia.external.login.LoginController;
import com.baidu.sapi2.SapiWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Product detail (J12) and its sign-in (J15), against the API and sign-in stand-ins. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailTest {

    /** Starts an activity as Launcher.launch does, keeping its controller for pause/resume. */
    public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // Touched before setup() so that the server and host services exist when the activity's
        // create and resume code runs.
        Launcher.server();
        Launcher.hostServices();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        Launcher.idle();
        return controller;
    }

    /** Fills and submits the sign-in form of the LoginActivity that `from` opened for requestCode. */
    public static LoginActivity signIn(ActivityController<?> from, int requestCode, String account, String password) {
        // peek leaves the recorded launch in place, so back() can still take it later with
        // getNextStartedActivityForResult.
        IntentForResult request = shadowOf(from.get()).peekNextStartedActivityForResult();
        // Tells the sign-in flows apart: the detail favourite uses 1002 and the favourites screen
        // uses 1001, as the calls in these tests show.
        assertEquals(requestCode, request.requestCode);
        // Pausing here makes the later resume() in back() follow the lifecycle of a screen that
        // returns from another.
        from.pause();
        return fill(Launcher.launch(LoginActivity.class, request.intent), account, password);
    }

    public static LoginActivity fill(LoginActivity login, String account, String password) {
        SapiWebView form = login.findViewById(R.id.sapi_webview);
        // Field 0 takes the account and field 1 the password.
        form.getField(0).setText(account);
        form.getField(1).setText(password);
        form.getSubmitButton().performClick();
        Launcher.idle();
        // This holds for a rejected sign-in too: FavActivityTest's empty-password case also passes
        // through here.
        assertTrue(login.isFinishing());
        return login;
    }

    /** Hands the finished sign-in's result back to the screen that asked for it, which then resumes. */
    public static void back(ActivityController<?> from, LoginActivity login) {
        IntentForResult request = shadowOf(from.get()).getNextStartedActivityForResult();
        // Passes the login's result code and result intent to the asking screen, as
        // onActivityResult would receive them.
        shadowOf(from.get()).receiveResult(request.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        from.resume();
        Launcher.idle();
    }

    static boolean toasted(int resId) {
        // Gives false when no toast has been shown, because equals(null) is false.
        return RuntimeEnvironment.getApplication().getString(resId).equals(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds the "product" extra the screen reads. With takeMinus 1 the screen toasts
     * product_take_minus formatted with the price "45.5".
     */
    private static ActivityController<DetailActivity> detail(String id, String url, int takeMinus) {
        ProductEntity product = new ProductEntity();
        product.id = id;
        product.title = "Knit wrap dress";
        product.url = url;
        product.setPrice("45.5");
        product.take_minus = takeMinus;
        return open(DetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("product", product));
    }

    @Test
    public void opensProductPageThenFavouritesThroughSignInAndUnfavourites() {
        ActivityController<DetailActivity> c = detail("1003", "/tejia/deal/1003", 1);
        DetailActivity detail = c.get();
        // A relative product URL is put under the API host.
        assertEquals(ApiUrls.baseUrl + "/tejia/deal/1003",
                shadowOf((WebView) detail.findViewById(R.id.mwebview)).getLastLoadedUrl());
        assertEquals(detail.getString(R.string.product_take_minus, "45.5"), ShadowToast.getTextOfLatestToast());
        Launcher.screenshot(detail, "detail");

        ImageView fav = detail.findViewById(R.id.imgfav);
        fav.performClick();
        // The user is signed out, so tapping the favourite button starts a sign-in for result with
        // code 1002.
        LoginActivity login = signIn(c, 1002, "detail-user", "secret");
        Launcher.screenshot(login, "login");
        // Read after sign-in and before back(), because the server keys favourites by this cookie.
        String cookie = LoginController.getCookieValue();
        back(c, login);
        assertTrue(Launcher.waitFor(() -> toasted(R.string.addfav_succ)));
        // The button's tag is true while the product is favourited, and null after removal.
        assertEquals(true, fav.getTag());
        assertEquals("[1003]", Launcher.server().favourites(cookie).toString());

        fav.performClick();
        assertTrue(Launcher.waitFor(() -> toasted(R.string.removefav_succ)));
        assertNull(fav.getTag());
        assertTrue(Launcher.server().favourites(cookie).isEmpty());

        // Back with no web history closes the page.
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void expiredSignInGivesLoginOutdated() {
        // Signs in with no Intent, then expires that session on the server. The favourite call
        // from the detail screen then uses an out-of-date cookie.
        fill(Launcher.launch(LoginActivity.class, null), "expired-user", "secret");
        Launcher.server().expire(LoginController.getCookieValue());
        DetailActivity detail = detail("1001", "http://m.hao123.com/tejia/deal/1001", 0).get();
        ImageView fav = detail.findViewById(R.id.imgfav);
        fav.performClick();
        assertTrue(Launcher.waitFor(() -> toasted(R.string.login_outdate)));
        assertNull(fav.getTag());
        // An expired session only toasts and clears nothing, and unlike a signed-out user it opens
        // no sign-in screen.
        assertNull(shadowOf(detail).peekNextStartedActivityForResult());
    }
}
