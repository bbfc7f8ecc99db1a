/*
 * Tests the favourites screen, which starts a sign-in with request code 1001 as it opens, using
 * DetailTest's open, signIn and back helpers. openSignedIn signs in, keeps the session cookie, and
 * posts favourites straight to ApiUrls.apiUrl with that cookie before returning the sign-in
 * result, so the list's first load already sees them. shown reads ids from the list data, row
 * finds an on-screen FavItemView by id, and removals counts "remove_collect" requests in the
 * server log. c and cookie are set by openSignedIn and read by the other helpers and tests.
 */
package com.baidu.hao123tejia.app.activity.set;

import static com.baidu.hao123tejia.app.activity.product.DetailTest.back;
import static com.baidu.hao123tejia.app.activity.product.DetailTest.open;
import static com.baidu.hao123tejia.app.activity.product.DetailTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.hao123tejia.Launcher;
import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.activity.LoginActivity;
import com.baidu.hao123tejia.app.activity.product.DetailActivity;
import com.baidu.hao123tejia.app.config.ApiUrls;
import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.baidu.hao123tejia.app.view.set.FavItemView;
import com.baidu.hao123tejia.external.login.LoginController;
import com.bralaren.framework.widget.MLoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** The favourites screen (J18) behind its sign-in gate, against the API and sign-in stand-ins. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FavActivityTest {

    private ActivityController<FavActivity> c;
    private String cookie;

    private boolean toasted(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId).equals(ShadowToast.getTextOfLatestToast());
    }

    /** Opens the screen, signs in as account, gives the account these favourites on the stand-in, then lets the list load. */
    private void openSignedIn(String account, String... favourites) throws IOException {
        c = open(FavActivity.class, null);
        LoginActivity login = signIn(c, 1001, account, "secret");
        cookie = LoginController.getCookieValue();
        for (String id : favourites) {
            // Each POST sends the form "collect=deal_id%3D<id>", where %3D is the URL encoding of
            // "=", under the signed-in cookie.
            HttpURLConnection post = (HttpURLConnection) new URL(ApiUrls.apiUrl).openConnection();
            post.setDoOutput(true);
            post.setRequestProperty("Cookie", cookie);
            post.getOutputStream().write(("collect=deal_id%3D" + id).getBytes("UTF-8"));
            // Reading the response makes the request go through before the next id is posted.
            post.getInputStream().close();
        }
        // Returned only after the posts, so the list loads once with every favourite already on
        // the server.
        back(c, login);
        assertTrue(Launcher.waitFor(() -> c.get().favList.getStatus() == MLoadingLayout.SUCCESSFUL));
    }

    private List<String> shown() {
        List<String> ids = new ArrayList<>();
        for (ProductEntity p : c.get().favList.getDataSource()) {
            ids.add(p.id);
        }
        return ids;
    }

    private FavItemView row(String id) {
        Launcher.idle();
        ViewGroup rows = c.get().favList.findViewById(android.R.id.list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Only visible children are searched, and the instanceof check skips any child that is
            // not a favourite row.
            if (row instanceof FavItemView && id.equals(((FavItemView) row).getDataSource().id)) {
                return (FavItemView) row;
            }
        }
        throw new AssertionError("no row " + id);
    }

    private int removals() {
        return (int) Launcher.server().requests().stream().filter(r -> r.form.containsKey("remove_collect")).count();
    }

    @Test
    public void listsAccountFavouritesDeletesAfterConfirmAndFollowsDetailScreen() throws IOException {
        openSignedIn("fav-user", "1001", "1002", "1003");
        assertEquals(Launcher.server().favourites(cookie), shown());
        // Favourites are listed newest first, the reverse of the order they were posted.
        assertEquals("[1003, 1002, 1001]", shown().toString());
        Launcher.screenshot(c.get(), "favourites");

        row("1002").performLongClick();
        // The long click opens a confirm dialog, and button1 is its positive button.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // The row is gone from the list even before the removal toast is awaited.
        assertEquals("[1003, 1001]", shown().toString());
        assertTrue(Launcher.waitFor(() -> toasted(R.string.removefav_succ)));
        assertEquals("[1003, 1001]", Launcher.server().favourites(cookie).toString());

        // The row image opens the product; un-favouriting and favouriting it there updates this list.
        row("1001").findViewById(R.id.img).performClick();
        DetailActivity detail = (DetailActivity) Launcher.next(c.get());
        View fav = detail.findViewById(R.id.imgfav);
        // The detail screen learns the favourite state after it opens, so the test waits for the
        // tag.
        assertTrue(Launcher.waitFor(() -> Boolean.TRUE.equals(fav.getTag())));
        fav.performClick();
        assertTrue(Launcher.waitFor(() -> shown().toString().equals("[1003]")));
        assertTrue(toasted(R.string.removefav_succ));
        // Deleting the last row shows the blank view; a favourite added on the detail screen shows its row again.
        int toasts = ShadowToast.shownToastCount();
        row("1003").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertTrue(Launcher.waitFor(() -> ShadowToast.shownToastCount() > toasts && toasted(R.string.removefav_succ)));
        View go = c.get().findViewById(R.id.imggo);
        // With no favourites left, the blank view with its arrow is shown.
        assertTrue(go.isShown());
        // The detail screen is still open, so favouriting 1001 there adds it back to this list.
        fav.performClick();
        assertTrue(Launcher.waitFor(() -> shown().toString().equals("[1001]")));
        assertTrue(toasted(R.string.addfav_succ));
        assertEquals(Launcher.server().favourites(cookie), shown());
        assertFalse(go.isShown());
        assertTrue(row("1001").isShown());
    }

    @Test
    public void noFavouritesShowsBlankViewWhoseArrowCloses() throws IOException {
        openSignedIn("empty-user");
        View go = c.get().findViewById(R.id.imggo);
        assertTrue(go.isShown());
        Launcher.screenshot(c.get(), "favourites_blank");
        go.performClick();
        assertTrue(c.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(c.get()).getResultCode());
    }

    @Test
    public void removalWhileOfflineOnlyToasts() throws IOException {
        openSignedIn("offline-user", "1004");
        // A null active network makes the screen treat the device as offline.
        shadowOf((ConnectivityManager) c.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        int before = removals();
        row("1004").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertTrue(toasted(R.string.network_invalid));
        assertEquals("[1004]", shown().toString());
        // Gives delayed work time to run. An unchanged count shows no removal request was sent.
        Launcher.pass(1000);
        assertEquals(before, removals());
    }

    @Test
    public void failedSignInClosesTheScreen() {
        c = open(FavActivity.class, null);
        // The empty password makes the sign-in fail. fill still expects the login screen to
        // finish.
        LoginActivity login = signIn(c, 1001, "no-password", "");
        assertTrue(toasted(R.string.login_error));
        back(c, login);
        // The favourites screen closes when the returned sign-in result is a failure.
        assertTrue(c.get().isFinishing());
    }
}
