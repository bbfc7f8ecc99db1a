/*
 * Opens the product list screen for category 100 and checks the first product row against the
 * product with the same id in the server's data. open() keeps the list widget and its inner
 * ListView, and loaded() waits until the list reports success with enough items. text() and
 * label() find a row's text views by id or by shown text. The row's left cell must show the served
 * title and price, with the new, low-price and off-shelf marks following the product's flags.
 */
package com.baidu.hao123tejia.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.hao123tejia.Launcher;
import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.activity.product.ProductListActivity;
import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.baidu.hao123tejia.app.view.product.ProductGridItem;
import com.bralaren.framework.widget.MLoadingLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * A product row of the subject list screen, fed by the API stand-in. No screen test reads a row's
 * own fields: a title, price or mark (new, low price, off the shelf) that the row's layout binds
 * from the wrong field, or shows when its flag is off, fails only here.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingListViewTest {

    private LoadingListView<ProductEntity> list;
    private ListView rows;
    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("category_id", "100").putExtra("category_name", "Today's deals");
        ProductListActivity activity = Launcher.launch(ProductListActivity.class, intent);
        list = activity.findViewById(R.id.lstdata);
        rows = list.findViewById(android.R.id.list);
    }

    private boolean loaded(int items) {
        // Status, data source and size are all checked because the data source can be null before
        // the first answer.
        return list.getStatus() == MLoadingLayout.SUCCESSFUL && list.getDataSource() != null
                && list.getDataSource().size() >= items;
    }

    private static TextView text(ViewGroup group, int id) {
        return group.findViewById(id);
    }

    /**
     * Searches only the group's direct children, matching by shown text, and throws if none
     * matches.
     */
    private static View label(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("no label " + text);
    }

    @Test
    public void productRowShowsTitlePriceAndMarks() {
        open();
        assertTrue(Launcher.waitFor(() -> loaded(1)));
        ProductEntity product = list.getDataSource().get(0);
        JsonObject served = null;
        // Matches by id, not by position; served stays null if the id is not in the served data.
        for (JsonElement e : Launcher.server().data().getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(product.id)) {
                served = e.getAsJsonObject();
            }
        }
        ProductGridItem row = null;
        // Takes the first child that is a product row and skips any other kinds of rows.
        for (int i = 0; row == null && i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof ProductGridItem) {
                row = (ProductGridItem) rows.getChildAt(i);
            }
        }
        // rlleft is the cell holding the data source's first product, which is the product
        // compared here.
        ViewGroup cell = row.findViewById(R.id.rlleft);
        assertEquals(served.get("title").getAsString(), text(cell, R.id.tvtitle).getText().toString());
        assertEquals("¥" + served.get("price").getAsString(), text(cell, R.id.tvprice).getText().toString());
        // The new mark is visible exactly when the served new flag is 1.
        assertEquals(served.get("new").getAsInt() == 1, label(cell, "新品").getVisibility() == View.VISIBLE);
        // lower_per and oos hold visibility values themselves, so they are compared with
        // getVisibility() directly.
        assertEquals(product.lower_per, label(cell, "低价").getVisibility());
        assertEquals(product.oos, label(cell, "已下架").getVisibility());
    }
}
