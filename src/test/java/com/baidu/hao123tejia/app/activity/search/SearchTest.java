/*
 * Tests the search screen and the result screen against the server's "hot_queries" and "products"
 * data and the search history store. saveHistory writes queries through SearchHistoryDao, and
 * historyRows reads them back from the adapter that the list's HeaderViewListAdapter wraps. search
 * types a word, submits it and returns the screen that Launcher.next reports. answered is a wait
 * condition that requires both a logged "search" request for the word and a result list of the
 * expected size.
 */
package com.baidu.hao123tejia.app.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.hao123tejia.Launcher;
import com.baidu.hao123tejia.R;
import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.baidu.hao123tejia.app.entity.SearchHistoryEntity;
import com.baidu.hao123tejia.app.view.search.FlowLayout;
import com.baidu.hao123tejia.storage.SearchHistoryDao;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The search screen (hot queries, history) and the result screen, fed by the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest {

    /** Opens the search screen with the Intent the index tab's search entry builds. */
    private static SearchActivity open() {
        return Launcher.launch(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
    }

    /** Saves the queries as the app does, oldest first, each with its own time. */
    private static void saveHistory(String... queries) {
        for (String q : queries) {
            SearchHistoryDao.saveSearchHistory(q);
            try {
                // The newest-first order the tests expect relies on each save getting a distinct
                // time; saves made back to back could share one.
                Thread.sleep(3);
            } catch (InterruptedException e) {
                // Rethrown unchecked so callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
    }

    /** The history rows the search screen lists, top first. */
    private static List<String> historyRows(SearchActivity a) {
        // The list carries header and footer views, so only the wrapped adapter yields plain
        // history rows, one SearchHistoryEntity per item.
        ListAdapter adapter = ((HeaderViewListAdapter) ((ListView) a.findViewById(R.id.listview)).getAdapter())
                .getWrappedAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(((SearchHistoryEntity) adapter.getItem(i)).getSearchQuery());
        }
        return rows;
    }

    private static List<String> texts(FlowLayout flow) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            // Each flow child holds its query text in a btn_title view.
            texts.add(((TextView) flow.getChildAt(i).findViewById(R.id.btn_title)).getText().toString());
        }
        return texts;
    }

    private static List<String> hotQueries() {
        List<String> hot = new ArrayList<>();
        for (JsonElement e : Launcher.server().data().getAsJsonArray("hot_queries")) {
            hot.add(e.getAsString());
        }
        return hot;
    }

    /** Types the word and presses the keyboard's search key; returns the screen that opened. */
    private static SearchResultActivity search(SearchActivity a, String word) {
        EditText edit = a.findViewById(R.id.search_edittext);
        edit.setText(word);
        // Acts as the keyboard's search key. The screen finishes as it opens the results, which
        // the next assertion checks.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(a.isFinishing());
        return (SearchResultActivity) Launcher.next(a);
    }

    /** Waits until the result list holds the network answer for the word. */
    private static boolean answered(SearchResultActivity r, String word, int rows) {
        List<ProductEntity> data = r.listView.getDataSource();
        // The query match is needed: without it, an earlier answer for another word with the same
        // row count would also pass.
        return Launcher.server().requests().stream().anyMatch(c -> c.form.containsKey("search")
                && word.equals(c.params("search").get("query"))) && data != null && data.size() == rows;
    }

    @Test
    public void searchScreenShowsHotQueriesAndNewestHistory() {
        // Nine queries are saved but only eight rows are expected, newest first, so q1 is not
        // listed.
        saveHistory("q1", "q2", "q3", "q4", "q5", "q6", "q7", "q8", "q9");
        SearchActivity a = open();
        FlowLayout flow = a.findViewById(R.id.fl_layout);
        // The hot queries arrive from the server after the screen opens.
        assertTrue(Launcher.waitFor(() -> flow.getChildCount() > 0));
        assertEquals(hotQueries(), texts(flow));
        assertTrue(flow.isShown());
        assertEquals(List.of("q9", "q8", "q7", "q6", "q5", "q4", "q3", "q2"), historyRows(a));
        // With an empty field the right button shows one label, and typed text switches it to the
        // other label checked further down.
        assertEquals("取消", ((TextView) a.findViewById(R.id.search_btn_right)).getText().toString());
        Launcher.screenshot(a, "search_input");

        // A hot query opens its results.
        flow.getChildAt(1).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(hotQueries().get(1), started.getStringExtra("TAG_KEYWORD"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void searchingAWordListsMatchingProductsWithTheNextPageAtTheEnd() {
        SearchActivity a = open();
        EditText edit = a.findViewById(R.id.search_edittext);
        edit.setText("o");
        TextView button = a.findViewById(R.id.search_btn_right);
        assertEquals("搜索", button.getText().toString());
        button.performClick();
        SearchResultActivity r = (SearchResultActivity) Launcher.next(a);
        assertEquals("o", r.searchBar.getSearchText());
        // The first page holds ten rows.
        assertTrue(Launcher.waitFor(() -> answered(r, "o", 10)));
        for (ProductEntity p : r.listView.getDataSource()) {
            assertTrue(p.title, p.title.toLowerCase().contains("o"));
        }
        // The recommendation area stays hidden when the word has results.
        assertFalse(r.findViewById(R.id.ll_layout).isShown());
        Launcher.screenshot(r, "search_result");

        // Scroll to the last row and let go there: the next page is appended.
        ListView rows = r.listView.findViewById(android.R.id.list);
        Launcher.pullAtEnd(rows);
        int hits = 0;
        for (JsonElement e : Launcher.server().data().getAsJsonArray("products")) {
            // Counts every server product whose title contains "o", ignoring case, which is the
            // full number of matches across pages.
            hits += e.getAsJsonObject().get("title").getAsString().toLowerCase().contains("o") ? 1 : 0;
        }
        // A final copy, because hits is changed in the loop and cannot be captured by the lambda
        // below.
        int all = hits;
        // More than ten matches means a second page exists.
        assertTrue(hits > 10);
        assertTrue(Launcher.waitFor(() -> r.listView.getDataSource().size() == all));
        // The last "search" request asked for page "2", so pulling at the end fetched the next
        // page.
        assertEquals("2", Launcher.server().requests().stream().filter(c -> c.form.containsKey("search"))
                .reduce((p, q) -> q).get().params("search").get("page"));

        // Tapping the bar goes back to the search screen with the word; searching it again keeps
        // one history entry.
        r.findViewById(R.id.search_edittext).performClick();
        SearchActivity again = (SearchActivity) Launcher.next(r);
        assertEquals("o", ((EditText) again.findViewById(R.id.search_edittext)).getText().toString());
        again.findViewById(R.id.search_btn_right).performClick();
        assertTrue(again.isFinishing());
        // A fresh search screen is opened to read the stored history, which holds "o" once despite
        // two searches.
        assertEquals(List.of("o"), historyRows(open()));
    }

    @Test
    public void aWordMatchingNothingShowsRecommendedQueries() {
        SearchResultActivity r = search(open(), "zzzz");
        FlowLayout flow = r.findViewById(R.id.hotquery_layout).findViewById(R.id.fl_layout);
        // A word matching no title still fills ten rows here, and the recommended query flow is
        // filled as well.
        assertTrue(Launcher.waitFor(() -> answered(r, "zzzz", 10) && flow.getChildCount() > 0));
        assertTrue(r.findViewById(R.id.ll_layout).isShown());
        assertEquals(hotQueries(), texts(flow));
        Launcher.screenshot(r, "search_recom");

        // A recommended query re-queries in place, goes into the bar and into the history.
        flow.getChildAt(1).performClick();
        // The word is the second hot query, which has three results.
        String word = hotQueries().get(1);
        assertEquals(word, r.searchBar.getSearchText());
        assertTrue(Launcher.waitFor(() -> answered(r, word, 3)));
        assertFalse(r.findViewById(R.id.ll_layout).isShown());
        assertFalse(flow.isShown());
        // Both words are now in the history, newest first.
        assertEquals(List.of(word, "zzzz"), historyRows(open()));
    }

    @Test
    public void anEmptySearchPromptsAndOpensNothing() {
        SearchActivity a = open();
        ((EditText) a.findViewById(R.id.search_edittext)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        assertTrue(historyRows(a).isEmpty());
        // Back closes the screen.
        a.findViewById(R.id.search_btn_left).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void historyKeepsTheNewestEightOnceEachUntilCleared() {
        saveHistory("q1", "q2", "q3", "q4", "q5", "q6", "q7", "q8", "q9");
        SearchActivity a = open();
        ListView list = a.findViewById(R.id.listview);
        // A history row opens its results and moves to the top, without a second copy.
        list.performItemClick(null, 1 + historyRows(a).indexOf("q5"), 0);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals("q5", started.getStringExtra("TAG_KEYWORD"));
        // A new screen shows the reordered history.
        a = open();
        // q5 moves to the top without a second copy, the list stays at eight, and q1 stays out.
        assertEquals(List.of("q5", "q9", "q8", "q7", "q6", "q4", "q3", "q2"), historyRows(a));

        // The footer clears the history and leaves the list.
        list = a.findViewById(R.id.listview);
        assertEquals(1, list.getFooterViewsCount());
        // The footer is the last adapter position, so its view is built through getView and
        // clicked.
        list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
        assertTrue(historyRows(a).isEmpty());
        assertEquals(0, list.getFooterViewsCount());
        // The stored history is empty too, not only the list on screen.
        assertTrue(SearchHistoryDao.getSearchHistory(false).isEmpty());
        assertTrue(historyRows(open()).isEmpty());
    }
}
