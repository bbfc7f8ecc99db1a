package com.baidu.hao123tejia.app.activity.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.hao123tejia.Launcher;
import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.view.category.CategoryItem;
import com.bralaren.framework.widget.MLoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** J9: a category cell opens the category page: sub-category header cells, then the products. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoryListActivityTest {

    @Test
    public void categoryCellShowsSubCategoryHeaderAndProducts() {
        // As a "category" CategoryEntity opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryListActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("category_id", "201")
                .putExtra("category_name", "Women");
        // The SINGLE_TOP flag matches the intent a "category" entity sends.
        CategoryListActivity activity = Launcher.launch(CategoryListActivity.class, intent);
        assertTrue(Launcher.waitFor(() -> activity.listView.getStatus() == MLoadingLayout.SUCCESSFUL));
        assertEquals("Women", ((TextView) activity.findViewById(R.id.titlebar_title)).getText().toString());
        // A category holds its sub-categories' products.
        assertEquals(ProductListActivityTest.served("211", "212"), ProductListActivityTest.shown(activity.listView.getDataSource()));

        // The served sub-categories fill the first header cells; the rest stay empty.
        CategoryItem dresses = activity.findViewById(R.id.uvcategory0);
        assertTrue(dresses.isShown());
        assertEquals("Dresses", ((TextView) dresses.findViewById(R.id.name)).getText().toString());
        assertEquals("Shoes", ((TextView) activity.findViewById(R.id.uvcategory1).findViewById(R.id.name)).getText().toString());
        // INVISIBLE rather than GONE, so empty cells keep their place in the header grid.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.uvcategory2).getVisibility());
        Launcher.screenshot(activity, "category-list");

        // A header cell opens its sub-category list.
        dresses.performClick();
        Intent sub = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategorySubListActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("211", sub.getStringExtra("category_id"));
        assertEquals("Dresses", sub.getStringExtra("category_name"));

        // Home's 11 sub-categories fill two rows and the "more" bar, which expands the third row.
        CategoryListActivity home = Launcher.launch(CategoryListActivity.class,
                new Intent(intent).putExtra("category_id", "203").putExtra("category_name", "Home"));
        assertTrue(Launcher.waitFor(() -> home.listView.getStatus() == MLoadingLayout.SUCCESSFUL));
        View third = home.findViewById(R.id.llbottom);
        // The third row stays hidden until the bar is tapped.
        assertEquals(View.GONE, third.getVisibility());
        home.findViewById(R.id.uvbar).performClick();
        Launcher.idle();
        assertTrue(third.isShown());
        // The eighth sub-category, whose cell the bar takes, opens the third row.
        assertEquals("Cushions", ((TextView) third.findViewById(R.id.uvcategory8).findViewById(R.id.name)).getText().toString());
        ImageView mirrors = third.findViewById(R.id.uvcategory11).findViewById(R.id.imgicon);
        // The last cell's icon loads once its row is shown.
        assertTrue(Launcher.waitFor(() -> mirrors.getDrawable() != null));
        Launcher.screenshot(home, "category-list-more");
    }
}
