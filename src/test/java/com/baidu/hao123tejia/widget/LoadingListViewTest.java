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

import java.util.ArrayList;

/** The pull-to-refresh product list of the subject list screen, fed by the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoadingListViewTest {

    private LoadingListView<ProductEntity> list;
    private ListView rows;
    /** Deals requests the stand-in had before the screen opened. */
    private int dealsBefore;

    private void open() {
        dealsBefore = dealsPages();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("category_id", "100").putExtra("category_name", "Today's deals");
        ProductListActivity activity = Launcher.launch(ProductListActivity.class, intent);
        list = activity.findViewById(R.id.lstdata);
        rows = list.findViewById(android.R.id.list);
    }

    private boolean loaded(int items) {
        return list.getStatus() == MLoadingLayout.SUCCESSFUL && list.getDataSource() != null
                && list.getDataSource().size() >= items;
    }

    private int dealsPages() {
        return (int) Launcher.server().requests().stream().filter(c -> c.form.containsKey("deals")).count()
                - dealsBefore;
    }

    private static TextView text(ViewGroup group, int id) {
        return group.findViewById(id);
    }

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
        for (JsonElement e : Launcher.server().data().getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(product.id)) {
                served = e.getAsJsonObject();
            }
        }
        ProductGridItem row = null;
        for (int i = 0; row == null && i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof ProductGridItem) {
                row = (ProductGridItem) rows.getChildAt(i);
            }
        }
        ViewGroup cell = row.findViewById(R.id.rlleft);
        assertEquals(served.get("title").getAsString(), text(cell, R.id.tvtitle).getText().toString());
        assertEquals("¥" + served.get("price").getAsString(), text(cell, R.id.tvprice).getText().toString());
        assertEquals(served.get("new").getAsInt() == 1, label(cell, "新品").getVisibility() == View.VISIBLE);
        assertEquals(product.lower_per, label(cell, "低价").getVisibility());
        assertEquals(product.oos, label(cell, "已下架").getVisibility());
    }

    @Test
    public void loadsFirstPageThenNextPageAtTheEnd() {
        open();
        assertTrue(Launcher.waitFor(() -> loaded(1)));
        assertEquals(1, dealsPages());
        ArrayList<ProductEntity> first = new ArrayList<>(list.getDataSource());

        // Scroll to the last row and let go there.
        Launcher.pullAtEnd(rows);

        assertTrue(Launcher.waitFor(() -> dealsPages() == 2 && loaded(first.size() + 1)));
        assertEquals("2", Launcher.server().requests().stream().filter(c -> c.form.containsKey("deals"))
                .reduce((a, b) -> b).get().params("deals").get("page"));
    }

    @Test
    public void goesFromLoadingToErrorAndOnRetryToContent() {
        // Each load tries three times, so six failures fail two loads.
        Launcher.server().failNext(6);
        open();
        assertTrue(Launcher.waitFor(() -> list.getStatus() == MLoadingLayout.ERROR));
        View retry = list.findViewById(R.id.imgrefresh);
        assertTrue(retry.isShown());

        retry.performClick();
        assertEquals(MLoadingLayout.LOADING, list.getStatus());
        assertTrue(Launcher.waitFor(() -> list.getStatus() == MLoadingLayout.ERROR));

        retry.performClick();
        assertEquals(MLoadingLayout.LOADING, list.getStatus());
        assertTrue(Launcher.waitFor(() -> loaded(1)));
        assertTrue(rows.isShown());
    }
}
