/*
 * Opens the sub-category list for category "212" and checks, after each sort tab click, both the
 * price order of the rows and the "sort" value of the latest "deals" request. prices(n) first
 * waits until the list is loaded and shows n products, then flattens every row into prices.
 * lastSort reads the request log of Launcher.server(). The order of calls matters: after each
 * click, prices() must run before lastSort(), because only prices() waits for the reload to
 * finish.
 */
package com.baidu.hao123tejia.app.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.baidu.hao123tejia.Launcher;
import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.bralaren.framework.widget.MLoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** J10: the sort tabs reload the sub-category list in the chosen order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategorySubListActivityTest {

    /**
     * Set by the test before prices() and lastSort() are called, and read by both.
     */
    private CategorySubListActivity activity;

    /** Prices shown, row by row, once the list holds n products. */
    private List<Double> prices(int n) {
        // All three conditions are needed. Right after a tab click the old data is still loaded
        // and complete, so only the product count tells the two loads apart once the status is
        // SUCCESSFUL.
        assertTrue(Launcher.waitFor(() -> activity.listView.getStatus() == MLoadingLayout.SUCCESSFUL
                && activity.listView.getDataSource() != null
                && ProductListActivityTest.shown(activity.listView.getDataSource()).size() == n));
        List<Double> prices = new ArrayList<>();
        for (ProductEntity row : activity.listView.getDataSource()) {
            // A row holds up to two products, the row itself and its next. The loop visits row,
            // then row.next, then stops, so rows A→B and C→null give A, B, C.
            for (ProductEntity p = row; p != null; p = p == row ? row.next : null) {
                // substring(1) drops the single leading character before the number, so only the
                // numeric part is parsed.
                prices.add(Double.parseDouble(p.price.substring(1)));
            }
        }
        return prices;
    }

    private String lastSort() {
        // Keeps only requests whose form has a "deals" entry, and reduce((a, b) -> b) keeps the
        // last of them. get() throws if no such request was made.
        return Launcher.server().requests().stream().filter(c -> c.form.containsKey("deals"))
                .reduce((a, b) -> b).get().params("deals").get("sort");
    }

    @Test
    public void priceTabSortsUpThenDownOnRepeat() {
        // As a "sub_category" CategoryEntity opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategorySubListActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("category_id", "212")
                .putExtra("category_name", "Shoes");
        activity = Launcher.launch(CategorySubListActivity.class, intent);
        // n is the number of products the server holds for category "212", so prices() waits for a
        // full list.
        int n = ProductListActivityTest.served("212").size();
        assertEquals(List.of(39.9, 159.0, 19.9, 9.9), prices(n));
        assertEquals("0", lastSort());

        // The first click on tab03 sorts by price ascending (sort "2"), and a repeated click flips
        // it to descending (sort "3").
        activity.findViewById(R.id.tab03).performClick();
        assertEquals(List.of(9.9, 19.9, 39.9, 159.0), prices(n));
        assertEquals("2", lastSort());
        Launcher.screenshot(activity, "category-sublist-price-up");

        activity.findViewById(R.id.tab03).performClick();
        assertEquals(List.of(159.0, 39.9, 19.9, 9.9), prices(n));
        assertEquals("3", lastSort());

        // The last tab, time: newest first.
        activity.findViewById(R.id.tab04).performClick();
        assertEquals(List.of(19.9, 39.9, 159.0, 9.9), prices(n));
        assertEquals("4", lastSort());
    }
}
