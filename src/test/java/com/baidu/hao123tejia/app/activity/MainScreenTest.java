/*
 * Drives MainActivity, which hosts one activity per tab through its LocalActivityManager. The
 * helpers share the main field: open() launches MainActivity and returns the tab it shows, and
 * tab() clicks a tab bar view and reads the new current tab, so open() must run first. Loading is
 * judged by LoadingListView status and row counts, navigation by the intents queued on the
 * application's shadow, and traffic by the server's request and call logs. The clock is moved with
 * Launcher.pass and polled with Launcher.waitFor.
 */
package com.baidu.hao123tejia.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.hao123tejia.Launcher;
import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.activity.WebViewActivity;
import com.baidu.hao123tejia.app.AppSettings;
import com.baidu.hao123tejia.app.activity.account.AccountManagerActivity;
import com.baidu.hao123tejia.app.activity.home.BrandActivity;
import com.baidu.hao123tejia.app.activity.home.CategoryHomeActivity;
import com.baidu.hao123tejia.app.activity.home.IndexActivity;
import com.baidu.hao123tejia.app.activity.home.MyActivity;
import com.baidu.hao123tejia.app.activity.product.CategorySubListActivity;
import com.baidu.hao123tejia.app.activity.product.ProductListActivity;
import com.baidu.hao123tejia.app.activity.search.SearchActivity;
import com.baidu.hao123tejia.app.activity.set.FavActivity;
import com.baidu.hao123tejia.app.activity.set.FeedbackActivity;
import com.baidu.hao123tejia.app.activity.set.SetActivity;
import com.baidu.hao123tejia.app.entity.CategoryEntity;
import com.baidu.hao123tejia.app.entity.CategoryStatus;
import com.baidu.hao123tejia.app.entity.UserEntity;
import com.baidu.hao123tejia.app.view.brand.BrandItemView;
import com.baidu.hao123tejia.app.view.category.LeftListView;
import com.baidu.hao123tejia.app.view.index.ChosenView;
import com.baidu.hao123tejia.app.view.index.ImageAdDialog;
import com.baidu.hao123tejia.app.view.index.compatible.AdsBannerPager;
import com.baidu.hao123tejia.app.view.index.compatible.AdsBannerView;
import com.baidu.hao123tejia.app.view.set.UserView;
import com.baidu.hao123tejia.widget.LoadingListView;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.bralaren.framework.widget.MLoadingLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;

/** The main screen: its start-up work and its four tabs, fed by the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {

    /**
     * Set by open(); tab() and current() dereference it, so calling them before open() throws a
     * NullPointerException.
     */
    private MainActivity main;

    private Activity open() {
        main = Launcher.launch(MainActivity.class, null);
        return current();
    }

    /** The shown tab (Robolectric's shadow answers ActivityGroup.getCurrentActivity itself). */
    private Activity current() {
        return main.getLocalActivityManager().getCurrentActivity();
    }

    private Activity tab(int id) {
        main.findViewById(id).performClick();
        // The tab switch is only read after idle() has run the queued main-looper work.
        Launcher.idle();
        return current();
    }

    /**
     * All three must hold: status SUCCESSFUL, a non-null data source, and at least rows entries,
     * so a partly filled or failed list keeps waitFor polling.
     */
    private static boolean loaded(LoadingListView<?> list, int rows) {
        return list.getStatus() == MLoadingLayout.SUCCESSFUL && list.getDataSource() != null
                && list.getDataSource().size() >= rows;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the decor view, so ids inside the hosted tab's content are found as well.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The activity the app asked to start last; null when none. */
    private static Intent started() {
        // Robolectric removes the intent it returns, so each call uses up one started activity,
        // and a second call in a row gives the next intent or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Sends a real down/up pair at (10,10), 50 ms apart, through dispatchTouchEvent, so the view's
     * touch handling runs rather than performClick.
     */
    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private static long adImages() {
        // Counts logged "image" calls whose path contains "/ads/"; the tests compare it before and
        // after, because the log can already hold calls.
        return Launcher.server().calls("image").stream().filter(c -> c.path.contains("/ads/")).count();
    }

    @Test
    public void indexTabIsFilledFromTheStandIn() {
        IndexActivity index = (IndexActivity) open();
        LoadingListView<?> list = index.findViewById(R.id.lstdata);
        AdsBannerPager banner = index.findViewById(R.id.container);
        // The first page's 10 deals, two per row.
        assertTrue(Launcher.waitFor(() -> loaded(list, 5) && banner.getAdapter() != null));
        // Moves the clock 500 ms before the screenshot, so delayed work has run first.
        Launcher.pass(500);
        Launcher.screenshot(main, "main-tab0-index");

        // Three banners are served, which is why the auto-advance below wraps modulo 3.
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals("Women", text(index.findViewById(R.id.uvcategory0), R.id.name));
        // The "more" entry is moved to the end of the nav.
        assertEquals("More", text(index.findViewById(R.id.uvcategory7), R.id.name));
        assertNotNull(((ChosenView) index.findViewById(R.id.cv_bottom_right))
                .getDataSource());
        // The banner moves on by itself every 3 s; a tap runs the shown banner's onclick.
        int shown = banner.getCurrentItem();
        // After 3000 ms the pager has moved one page on: for example, shown = 2 gives (2 + 1) % 3
        // = 0.
        Launcher.pass(3000);
        assertEquals((shown + 1) % 3, banner.getCurrentItem());
        // Page 0 is forced first, so the tap runs the first banner's onclick, which must open
        // ProductListActivity for category "301".
        banner.setCurrentItem(0);
        tap(banner);
        Intent intent = started();
        assertEquals(ProductListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("301", intent.getStringExtra("category_id"));
        // The exclusive tile counts down to the session's end, refreshed every second.
        String second = text(index, R.id.second);
        // Two digits, such as "07", are expected for the seconds field.
        assertTrue(second.matches("\\d\\d"));
        // Each poll moves the clock 100 ms, so the text has to change within the ticks waitFor
        // allows.
        assertTrue(Launcher.waitFor(() -> {
            Launcher.pass(100);
            return !second.equals(text(index, R.id.second));
        }));
        // The search bar is a plain click; the banner intent was already taken from the queue, so
        // started() now returns the search intent.
        index.findViewById(R.id.tvsearch).performClick();
        assertEquals(SearchActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void bannerWithoutDataWaitsAndAnEmptyOneIgnoresTaps() {
        Activity index = open();
        // The banner is built by hand and attached to the decor view, so its own timer runs with
        // no data set.
        AdsBannerView banner = new AdsBannerView(index);
        ((ViewGroup) index.getWindow().getDecorView()).addView(banner);
        // Its timer ticks before any data came: it waits for the next tick.
        Launcher.pass(3500);
        // With no banners a tap has nothing to open.
        banner.setDataSource(new ArrayList<CategoryEntity>());
        // There is no assertion: the test passes only if neither the early timer tick nor this tap
        // on an empty list throws.
        tap(banner.findViewById(R.id.container));
    }

    @Test
    public void tabSwitchShowsEachTabsContent() {
        open();
        CategoryHomeActivity category = (CategoryHomeActivity) tab(R.id.tab02);
        // The grid is the first child of the grdright container, not the container itself.
        AdapterView<?> grid = (AdapterView<?>) ((ViewGroup) category.findViewById(R.id.grdright)).getChildAt(0);
        assertTrue(Launcher.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2));
        Launcher.pass(500);
        Launcher.screenshot(main, "main-tab1-category");

        BrandActivity brand = (BrandActivity) tab(R.id.tab03);
        LoadingListView<?> brands = brand.findViewById(R.id.lstdata);
        assertTrue(Launcher.waitFor(() -> loaded(brands, 4)));
        Launcher.pass(500);
        Launcher.screenshot(main, "main-tab2-brand");
        // Takes the first logged request whose form has a "zhuanchang" key and checks that its
        // params carry type "7".
        assertEquals("7", Launcher.server().requests().stream().filter(c -> c.form.containsKey("zhuanchang"))
                .findFirst().get().params("zhuanchang").get("type"));
        ListView rows = brands.findViewById(android.R.id.list);
        // The list can also hold children that are not BrandItemView, so the first real brand row
        // is clicked.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof BrandItemView) {
                rows.getChildAt(i).performClick();
                break;
            }
        }
        Intent intent = started();
        assertEquals(ProductListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("701", intent.getStringExtra("category_id"));
        // Letting go at the end of the first 10 brands loads the next page: all 12 of type 7.
        assertEquals(10, brands.getDataSource().size());
        // Brings in the second page; 10 rows become 12 once it arrives.
        Launcher.pullAtEnd(rows);
        assertTrue(Launcher.waitFor(() -> loaded(brands, 12)));
        // Scrolling to the last row lays out the new page's rows, so the logo loop below covers
        // them; rows without an imgtop view are skipped.
        rows.setSelection(rows.getCount() - 1);
        Launcher.pass(500);
        for (int i = 0; i < rows.getChildCount(); i++) {
            ImageView logo = rows.getChildAt(i).findViewById(R.id.imgtop);
            assertTrue(logo == null || Launcher.waitFor(() -> logo.getDrawable() != null));
        }
        Launcher.screenshot(main, "main-tab2-brand-page2");

        MyActivity my = (MyActivity) tab(R.id.tab04);
        Launcher.pass(500);
        Launcher.screenshot(main, "main-tab3-my");
        // With nobody signed in, the My tab shows its sign-in prompt text.
        assertEquals("点击登录特价", text(my, R.id.tvlogin));
    }

    @Test
    public void categorySelectionFillsTheGrid() {
        open();
        CategoryHomeActivity category = (CategoryHomeActivity) tab(R.id.tab02);
        LeftListView left = category.findViewById(R.id.lstleft);
        // LeftListView wraps its AdapterView as child 0, and clicks go to that view's rows.
        AdapterView<?> rows = (AdapterView<?>) left.getChildAt(0);
        AdapterView<?> grid = (AdapterView<?>) ((ViewGroup) category.findViewById(R.id.grdright)).getChildAt(0);
        assertTrue(Launcher.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 2));
        assertEquals("Dresses", text(grid.getChildAt(0), R.id.tvname));

        // Selecting row 1 restyles its neighbours: row 0 becomes UNSELECTED_RIGHT_BOTTOM, row 1
        // SELECTED and row 2 UNSELECTED_RIGHT_TOP.
        rows.getChildAt(1).performClick();
        Launcher.pass(500);
        ArrayList<CategoryEntity> cats = left.getDataSource();
        assertEquals(CategoryStatus.UNSELECTED_RIGHT_BOTTOM, cats.get(0).selectedStatus);
        assertEquals(CategoryStatus.SELECTED, cats.get(1).selectedStatus);
        assertEquals(CategoryStatus.UNSELECTED_RIGHT_TOP, cats.get(2).selectedStatus);
        assertEquals("Shirts", text(grid.getChildAt(0), R.id.tvname));
        assertEquals("Watches", text(grid.getChildAt(1), R.id.tvname));
        Launcher.screenshot(main, "main-tab1-category-men");

        // The second grid cell of the selected category is "Watches", which must open
        // CategorySubListActivity with id "222".
        grid.getChildAt(1).performClick();
        Intent intent = started();
        assertEquals(CategorySubListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("222", intent.getStringExtra("category_id"));
    }

    @Test
    public void moreSwitchesToTheCategoryTab() {
        IndexActivity index = (IndexActivity) open();
        // One loaded row shows the index has received its data, so the nav cells, "More" included,
        // are filled before the click.
        assertTrue(Launcher.waitFor(() -> loaded(index.findViewById(R.id.lstdata), 1)));
        // Robolectric answers getParent() from its shadow, which LocalActivityManager leaves unset.
        shadowOf(index).setParent(main);
        // uvcategory7 is the "More" cell checked in the first test.
        index.findViewById(R.id.uvcategory7).performClick();
        Launcher.idle();
        assertTrue(current() instanceof CategoryHomeActivity);
        TextView label = (TextView) ((ViewGroup) main.findViewById(R.id.tab02)).getChildAt(0);
        // The category tab's label must take the focused colour after the switch.
        assertEquals(main.getResources().getColor(R.color.mainbar_focus_fg), label.getCurrentTextColor());
    }

    @Test
    public void myTabRowsOpenTheirScreens() {
        open();
        // The out_url object the server returned; its values are compared with what the app saved
        // and sends.
        JsonObject served = Launcher.server().data().getAsJsonObject("out_url");
        // The out-URLs fetched at start are saved and name the order pages.
        assertTrue(Launcher.waitFor(() -> served.get("zhe").getAsString().equals(AppSettings.getOutUrlZhe())));
        MyActivity my = (MyActivity) tab(R.id.tab04);
        // Each pair holds a row id and the activity class it must start; each click's intent is
        // used up by started().
        Object[][] rows = { { R.id.rlfav, FavActivity.class }, { R.id.rlfeedback, FeedbackActivity.class },
                { R.id.rlset, SetActivity.class }, { R.id.lllogin_n, LoginActivity.class },
                { R.id.rlorder_taobao, WebViewActivity.class }, { R.id.rlorder_zhe, WebViewActivity.class } };
        for (Object[] row : rows) {
            my.findViewById((Integer) row[0]).performClick();
            assertEquals(((Class<?>) row[1]).getName(), started().getComponent().getClassName());
        }
        // The taobao row is clicked again to check its extras: the served "taobao" URL and its
        // title.
        my.findViewById(R.id.rlorder_taobao).performClick();
        Intent intent = started();
        assertEquals(served.get("taobao").getAsString(), intent.getStringExtra("url"));
        assertEquals("淘宝订单", intent.getStringExtra("title"));

        // Signing in while another tab shows refreshes the header: the nick shows, and a tap
        // opens the account manager.
        tab(R.id.tab01);
        // The session goes into SapiAccountManager first, and then UserEntity.login() announces it
        // while the index tab shows.
        SapiAccount account = new SapiAccount();
        account.uid = "42";
        account.displayname = "Lily";
        account.bduss = "bduss-42";
        SapiAccountManager.getInstance().setSession(account);
        UserEntity.get().login();
        // Switching back must return the same MyActivity instance, so its header was refreshed in
        // place rather than rebuilt.
        assertEquals(my, tab(R.id.tab04));
        UserView header = my.findViewById(R.id.uvuser);
        assertTrue(Launcher.waitFor(() -> header.findViewById(R.id.lllogin_y).getVisibility() == View.VISIBLE));
        assertEquals("Lily", text(header, R.id.tvnick));
        header.findViewById(R.id.lllogin_y).performClick();
        assertEquals(AccountManagerActivity.class.getName(), started().getComponent().getClassName());
        // UserEntity.get() is shared state, so the user is signed out again after the checks.
        UserEntity.get().logout();
    }

    /** The second press calls System.exit(0): a security manager turns it into an exception here. */
    @Test
    @SuppressWarnings("removal")
    public void backTwiceWithinTwoSecondsExits() {
        open();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press only shows the toast and leaves the activity running.
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // Kept so that the finally block restores it whatever happens.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allows every permission, so only exit is blocked and setSecurityManager(before) can
            // still run in finally.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The message carries the status so the catch can check it was 0.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.dispatchKeyEvent(back);
            // Reached only when the second press returned without trying to exit.
            throw new AssertionError("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // finish() has already run by the time exit is attempted.
        assertTrue(main.isFinishing());
    }

    @Test
    public void popupAdShowsAfterItsImageDownloadsAndOpensItsPage() {
        // Taken before launch, because earlier ad images may already be in the call log.
        long before = adImages();
        open();
        assertTrue(Launcher.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ImageAdDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Opening the app downloads exactly one ad image.
        assertEquals(before + 1, adImages());
        // The picture is the downloaded file.
        assertNotNull(((ImageView) dialog.findViewById(R.id.img_backgroud)).getDrawable());

        dialog.findViewById(R.id.img_backgroud).performClick();
        Intent intent = started();
        // The first served ad; its url and title must travel as WebViewActivity extras.
        JsonObject ad = Launcher.server().data().getAsJsonArray("ads").get(0).getAsJsonObject();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(ad.get("url").getAsString(), intent.getStringExtra("url"));
        assertEquals(ad.get("title").getAsString(), intent.getStringExtra("title"));
        assertFalse(dialog.isShowing());

        // The same ad is not fetched or shown again on the next start.
        long ads = Launcher.server().requests().stream().filter(c -> c.form.containsKey("ads")).count();
        main.finish();
        open();
        assertTrue(Launcher.waitFor(() -> Launcher.server().requests().stream()
                .filter(c -> c.form.containsKey("ads")).count() > ads));
        // After the new request and a further second, the latest dialog is still the first one and
        // no other ad image was fetched.
        Launcher.pass(1000);
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertEquals(before + 1, adImages());
    }
}
