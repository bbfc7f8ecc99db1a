/*
 * Robolectric tests open ProductListActivity the way a subject tile does and check its title,
 * banner, two-per-row grid, detail navigation, floating top button and share flow, plus the Qzone
 * share screen ACShare. The open helper launches with only a subject id and blocks until the
 * list's loading layout reports success. The served helper derives the expected ids from the fake
 * server's product data. The shown helper flattens the grid rows into the same order, so the two
 * lists compare directly. Expectations such as "Under 20" and "New arrivals" depend on Launcher's
 * server data for subjects 301, 302 and 100.
 */
package com.baidu.hao123tejia.app.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.cloudsdk.social.core.MediaType;
import com.baidu.cloudsdk.social.share.ShareContent;
import com.baidu.cloudsdk.social.share.SocialShare;
import com.baidu.hao123tejia.Launcher;
import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.baidu.hao123tejia.app.view.product.ProductGridItem;
import com.baidu.hao123tejia.app.view.product.ProductListView;
import com.baidu.hao123tejia.external.share.ACShare;
import com.bralaren.framework.widget.MLoadingLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** J8: a subject tile opens the subject's product list; its share button shares the subject link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductListActivityTest {

    /** As a "subject" CategoryEntity opens it: the id only, no name. */
    static ProductListActivity open(String subjectId) {
        // Only "category_id" is sent, so the title asserted later has to come from loaded data,
        // not from the intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("category_id", subjectId);
        ProductListActivity activity = Launcher.launch(ProductListActivity.class, intent);
        // The assertion fails if the status never reaches SUCCESSFUL, and callers read the data
        // source assuming the load finished.
        assertTrue(Launcher.waitFor(() -> activity.listView.getStatus() == MLoadingLayout.SUCCESSFUL));
        return activity;
    }

    /** Ids of the served products in any of the subjects (default gender 1), in data order. */
    static List<String> served(String... subjectIds) {
        List<String> ids = new ArrayList<>();
        // Products are walked in data order, so the result lines up with the grid's
        // left-then-right order.
        for (JsonElement e : Launcher.server().data().getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            // With `|=`, a product stays matched once any requested subject id is found in its
            // "subjects" array; a product listed under both 301 and 302 matches a call for either.
            boolean in = false;
            for (String id : subjectIds) {
                in |= p.getAsJsonArray("subjects").contains(new JsonPrimitive(id));
            }
            // A product with no "gender" counts, while one with gender 2 is dropped, mirroring the
            // list's default gender 1.
            if (in && (!p.has("gender") || p.get("gender").getAsInt() == 1)) {
                ids.add(p.get("id").getAsString());
            }
        }
        return ids;
    }

    /** Ids shown, row by row, left cell then right cell. */
    static List<String> shown(List<? extends ProductEntity> rows) {
        List<String> ids = new ArrayList<>();
        // Each row entity is the left product, and its `next` is the right one.
        for (ProductEntity row : rows) {
            ids.add(row.id);
            // A last row with no right cell adds one id only: five products give three rows and
            // ids one to five.
            if (row.next != null) {
                ids.add(row.next.id);
            }
        }
        return ids;
    }

    @Test
    public void subjectTileShowsTitleBannerAndProductsTwoPerRow() {
        ProductListActivity activity = open("301");
        ProductListView list = activity.listView;
        assertEquals("Under 20", activity.titleView.getText().toString());
        assertEquals(served("301"), shown(list.getDataSource()));
        // A non-null `next` on the first row is what shows that products are paired two per row.
        assertTrue(list.getDataSource().get(0).next != null);
        assertTrue(list.findViewById(R.id.imgpic).isShown());
        assertEquals(View.VISIBLE, activity.shareButton.getVisibility());
        Launcher.screenshot(activity, "product-list");

        // A product opens its detail page.
        android.widget.ListView rows = list.findViewById(android.R.id.list);
        ProductGridItem row = null;
        // Non-grid children, such as the banner header, are skipped until the first
        // ProductGridItem is found.
        for (int i = 0; row == null; i++) {
            if (rows.getChildAt(i) instanceof ProductGridItem) {
                row = (ProductGridItem) rows.getChildAt(i);
            }
        }
        // "rlright" is the right cell of the first grid row, so the expected product is the second
        // served id (index 1).
        row.findViewById(R.id.rlright).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(served("301").get(1), ((ProductEntity) detail.getSerializableExtra("product")).id);
    }

    @Test
    public void floatBarTopButtonShowsAwayFromTheTopAndScrollsBack() {
        ProductListActivity activity = open("100");
        android.widget.ListView rows = activity.listView.findViewById(android.R.id.list);
        View top = activity.floatBar.findViewById(R.id.imgtop);
        assertEquals(View.GONE, top.getVisibility());
        // Away from the top, rows moving down (the list scrolled back) show the top button.
        rows.setSelectionFromTop(3, 0);
        Launcher.idle();
        // Scrolling forward 20 and then back 10 leaves the list moving toward the top, which is
        // the case that reveals the button.
        rows.scrollListBy(20);
        rows.scrollListBy(-10);
        assertEquals(View.VISIBLE, top.getVisibility());
        // Tapping the button returns the list to position 0, and the button hides again there.
        top.performClick();
        Launcher.idle();
        assertEquals(0, rows.getFirstVisiblePosition());
        assertEquals(View.GONE, top.getVisibility());
    }

    @Test
    public void shareOpensShareViewAndSendsSubjectLink() {
        ProductListActivity activity = open("302");
        activity.shareButton.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());

        // SHARES is a static list shared by all tests, so the count is taken first and the new
        // record is read at that index.
        int before = SocialShare.SHARES.size();
        popup.getContentView().findViewById(R.id.sms_back).performClick();
        Launcher.idle();
        assertEquals(before + 1, SocialShare.SHARES.size());
        SocialShare.Record share = SocialShare.SHARES.get(before);
        assertEquals("SMS", share.mediaType);
        // The shared link is the server's "share_base" followed by "subject/" and the subject id.
        assertEquals(Launcher.server().data().get("share_base").getAsString() + "subject/302",
                share.content.getLinkUrl());
        assertEquals("New arrivals", share.content.getContent());
        assertEquals(activity.getString(R.string.share_detail_title), share.content.getTitle());
        // Sending a share also closes the popup.
        assertTrue(!popup.isShowing());
    }

    /** The Qzone share screen, as the share menu opens it: the text is cut so that text and link fit. */
    @Test
    public void qzoneScreenCutsLongTextToFitTheLinkAndClosesWithoutContent() {
        String link = Launcher.server().data().get("share_base").getAsString() + "subject/302";
        // ACShare reads its content from this static field, not from the intent.
        ACShare.mShareContent = new ShareContent();
        ACShare.mShareContent.setLinkUrl(link);
        // Builds 200 'a' characters, which is enough to overrun what fits beside the link.
        ACShare.mShareContent.setContent(new String(new char[200]).replace('\0', 'a'));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ACShare.class)
                .putExtra(ACShare.SHARETYPE_KEY, MediaType.QZONE.toString());
        ACShare screen = Launcher.launch(ACShare.class, intent);
        // The text is cut to QZONE_MAX minus the link's length, leaving exactly room for the link.
        assertEquals(ACShare.QZONE_MAX - link.length(), ((EditText) screen.findViewById(R.id.content)).length());
        // The counter shows "0" because the cut text fills all remaining room.
        assertEquals("0", ((TextView) screen.findViewById(R.id.num)).getText().toString());

        // With no static content, the screen finishes as soon as it is launched.
        ACShare.mShareContent = null;
        assertTrue(Launcher.launch(ACShare.class, intent).isFinishing());
    }
}
