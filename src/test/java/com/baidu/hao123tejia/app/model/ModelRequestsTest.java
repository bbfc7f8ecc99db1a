/*
 * Drives the app's request models directly against the test API server and checks what each hands
 * its callback. Rec collects every onFinish answer with its page type and keeps the last error,
 * and answer(n) waits until n answers have come. sent() returns only the requests made since its
 * previous call by moving mark forward, so each check counts its own traffic, and served() lists
 * one field of a group in the server's data for comparison. Tests cover cached category pages,
 * sorted subject paging, favourites tied to the sign-in cookie, out URLs and ads filters, and
 * retries after server errors.
 */
package com.baidu.hao123tejia.app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.hao123tejia.Launcher;
import com.baidu.hao123tejia.app.entity.AdsFilterEntity;
import com.baidu.hao123tejia.app.entity.CategoryEntity;
import com.baidu.hao123tejia.app.entity.ExclusiveEntity;
import com.baidu.hao123tejia.app.entity.IndexListEntity;
import com.baidu.hao123tejia.app.entity.OutUrlEntity;
import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.baidu.hao123tejia.app.entity.ProductListEntity;
import com.baidu.hao123tejia.app.entity.UserEntity;
import com.baidu.hao123tejia.external.login.LoginController;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.bralaren.framework.data.BaseArrayData;
import com.bralaren.framework.data.model.PageType;
import com.bralaren.framework.net.http.Callback;
import com.bralaren.framework.net.http.Entity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.ApiServer;

/**
 * The app's request models against the API stand-in: the cache, sort and next-page, sign-in
 * cookie, out-URL and retry rules that the screens' requests rest on. The models run without an owning screen (a null task
 * context), as the app's own SplashModel() and AdsModel() do.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelRequestsTest {

    /** Records what a model hands its callback, with the page type of each answer. */
    static class Rec<T> extends Callback<T> {
        /**
         * Copy-on-write lists so the test thread can poll sizes and read entries while a callback
         * adds to them.
         */
        final List<PageType> pages = new CopyOnWriteArrayList<>();
        final List<T> data = new CopyOnWriteArrayList<>();
        volatile Entity<T> error;

        @Override
        public void onFinish(Entity<T> e) {
            // The page type is read when the answer is delivered, so a cached page and the later
            // network page show up in order in pages.
            pages.add(getPageType());
            data.add(e.getParsedData());
        }

        @Override
        public void onError(Entity<T> e) {
            error = e;
        }

        /** Waits for the n-th answer. */
        T answer(int n) {
            // n counts from 1, so answer(1) returns data.get(0); a timeout fails the test with the
            // answer number in the message.
            assertTrue("answer " + n, Launcher.waitFor(() -> data.size() >= n));
            return data.get(n - 1);
        }
    }

    private ApiServer server;
    private int mark;

    @Before
    public void setUp() {
        server = Launcher.server();
        // The server is shared, so requests recorded before this test are skipped by starting mark
        // at the current count.
        mark = server.requests().size();
    }

    /** The API requests sent since the test began or since the last call. */
    private List<ApiServer.Call> sent() {
        List<ApiServer.Call> all = server.requests();
        // Copies the tail, because subList is only a view of the server's list, then moves mark so
        // the next call starts after these requests.
        List<ApiServer.Call> list = new ArrayList<>(all.subList(mark, all.size()));
        mark = all.size();
        return list;
    }

    private List<String> served(String group, String key) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray(group)) {
            // A group holds either objects, read at key, or plain strings, for which key is
            // ignored.
            list.add(e.isJsonObject() ? e.getAsJsonObject().get(key).getAsString() : e.getAsString());
        }
        return list;
    }

    private static List<String> ids(List<? extends ProductEntity> products) {
        List<String> list = new ArrayList<>();
        for (ProductEntity p : products) {
            list.add(p.id);
        }
        return list;
    }

    @Test
    public void categoriesComeWithChildrenAndTheCachedCopyArrivesBeforeTheNetworkPage() {
        Rec<BaseArrayData<CategoryEntity>> first = new Rec<>();
        // Nothing is saved yet, so the only answer is the network page.
        new CategoryListModel(null).getFirstPage(true, first);
        List<CategoryEntity> cats = first.answer(1).getArray();
        assertEquals(List.of(PageType.FirstPage), first.pages);
        assertEquals(served("categories", "title").size(), cats.size());
        for (int i = 0; i < cats.size(); i++) {
            JsonObject c = server.data().getAsJsonArray("categories").get(i).getAsJsonObject();
            assertEquals(c.get("title").getAsString(), cats.get(i).name);
            assertEquals(c.getAsJsonArray("children").size(), cats.get(i).children.size());
        }

        Rec<BaseArrayData<CategoryEntity>> again = new Rec<>();
        // A fresh model making the same request finds the page the first one saved and hands it
        // over as a CachePage.
        new CategoryListModel(null).getFirstPage(true, again);
        // The saved first page is handed over at once, before the request is answered.
        assertEquals(List.of(PageType.CachePage), again.pages);
        assertEquals(cats.get(0).name, again.data.get(0).getArray().get(0).name);
        // Answer 2 is the network page that follows the cached one.
        again.answer(2);
        assertEquals(List.of(PageType.CachePage, PageType.FirstPage), again.pages);
    }

    @Test
    public void subjectSortedByPriceSendsTheLastIdForItsNextPage() {
        SubjectProductListModel2 model = new SubjectProductListModel2(null, "100");
        // Sort type 2 goes out as sort=2 and orders the deals by ascending price, as the loop
        // below checks.
        model.setSortType(2);
        Rec<BaseArrayData<ProductEntity>> rec = new Rec<>();
        model.getFirstPage(false, rec);
        ProductListEntity first = (ProductListEntity) rec.answer(1);
        assertEquals("Today's deals", first.subject.title);
        // sent() here returns the first-page request alone, since mark starts at the test's
        // beginning.
        assertEquals("2", sent().get(0).params("deals").get("sort"));
        model.getNextPage(rec);
        ProductListEntity second = (ProductListEntity) rec.answer(2);
        assertEquals(PageType.NextPage, rec.pages.get(1));
        ApiServer.Call call = sent().get(0);
        // The next-page request carries the tenth and last id of the first page as max_id and
        // page=2, and drops the subject field; two pages of 10 make the 20 checked below.
        assertEquals(first.array.get(9).id, call.params("deals").get("max_id"));
        assertEquals("2", call.params("deals").get("page"));
        assertFalse(call.form.containsKey("subject"));
        List<ProductEntity> all = new ArrayList<>(first.array);
        all.addAll(second.array);
        assertEquals(20, all.size());
        for (int i = 1; i < all.size(); i++) {
            // No product repeats across the page boundary, and each price is at least the one
            // before it.
            assertFalse(ids(all.subList(0, i)).contains(all.get(i).id));
            // Shown prices carry the currency sign.
            assertTrue(Double.parseDouble(all.get(i - 1).price.substring(1)) <= Double.parseDouble(all.get(i).price.substring(1)));
        }

        Rec<BaseArrayData<ProductEntity>> women = new Rec<>();
        // The older model for subject 201 answers with an IndexListEntity whose categories are all
        // subcategories.
        new SubjectProductListModel(null, "201").getFirstPage(false, women);
        List<String> subs = new ArrayList<>();
        for (CategoryEntity c : ((IndexListEntity) women.answer(1)).categorys) {
            subs.add(c.name);
            assertEquals(CategoryEntity.TYPE_SUBCATEGORY, c.type);
        }
        assertEquals(List.of("Dresses", "Shoes"), subs);
    }

    @Test
    public void favouritesAnswerOnlyWithTheSignInCookie() {
        // With no session yet, adding answers false, the favourites list comes back empty, and no
        // request carries a cookie.
        LoginController.initSapiAccountManager(RuntimeEnvironment.getApplication());
        CollectModel collect = new CollectModel(null);
        Rec<Boolean> rec = new Rec<>();
        collect.addCollect("1001", rec);
        assertFalse(rec.answer(1));
        Rec<BaseArrayData<ProductEntity>> favs = new Rec<>();
        new FavoriteListModel(null).getFirstPage(false, favs);
        assertTrue(favs.answer(1).getArray().isEmpty());
        for (ApiServer.Call call : sent()) {
            assertNull(call.cookie);
        }

        SapiAccount account = new SapiAccount();
        account.uid = "42";
        // nanoTime makes the bduss differ on each run, so favourites stored under an earlier
        // cookie on the shared server can't show up.
        account.bduss = "models-" + System.nanoTime();
        SapiAccountManager.getInstance().setSession(account);
        // refreshInfo makes the user entity take up the new session before the next requests go
        // out.
        UserEntity.get().refreshInfo();
        collect.addCollect("1001", rec);
        assertTrue(rec.answer(2));
        collect.addCollect("1002", rec);
        assertTrue(rec.answer(3));
        collect.checkCollected("1001", rec);
        assertTrue(rec.answer(4));
        new FavoriteListModel(null).getFirstPage(false, favs);
        // The most recent favourite comes first: 1002 was added after 1001.
        assertEquals(List.of("1002", "1001"), ids(favs.answer(2).getArray()));
        collect.removeCollect("1001", rec);
        assertTrue(rec.answer(5));
        collect.checkCollected("1001", rec);
        assertFalse(rec.answer(6));
        String cookie = "BDUSS=" + account.bduss;
        // The server keeps favourites per cookie; after 1001 is removed, only 1002 is left under
        // this one.
        assertEquals(List.of("1002"), server.favourites(cookie));
        for (ApiServer.Call call : sent()) {
            // Every request sent after sign-in carries BDUSS=<bduss> as its cookie.
            assertEquals(cookie, call.cookie);
        }
    }

    @Test
    public void outUrlsAndAdsFiltersComeFromTheServer() {
        MiscDataModel misc = new MiscDataModel(null);
        Rec<OutUrlEntity> urls = new Rec<>();
        misc.loadOutUrl(urls);
        OutUrlEntity out = urls.answer(1);
        JsonObject served = server.data().getAsJsonObject("out_url");
        assertEquals(served.get("taobao").getAsString(), out.taobao);
        assertEquals(served.get("zhe").getAsString(), out.zhe);

        Rec<BaseArrayData<AdsFilterEntity>> filters = new Rec<>();
        misc.loadAdsFilter(filters);
        List<AdsFilterEntity> list = filters.answer(1).getArray();
        List<String> got = new ArrayList<>();
        for (AdsFilterEntity f : list) {
            got.add(f.title + " " + f.url + " " + f.des);
        }
        List<String> want = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("ads_filter")) {
            JsonObject f = e.getAsJsonObject();
            want.add(f.get("title").getAsString() + " " + f.get("url").getAsString() + " " + f.get("des").getAsString());
        }
        assertEquals(want, got);
    }

    @Test
    public void serverErrorsAreRetriedThenReachTheErrorCallback() {
        ExclusiveModel model = new ExclusiveModel(null);
        Rec<ExclusiveEntity> rec = new Rec<>();
        // Two failures and then a success: the model sends three requests and still delivers one
        // answer.
        server.failNext(2);
        model.loadExclusive(rec);
        rec.answer(1);
        assertEquals(3, sent().size());

        // Three failures in a row: the model stops after three requests, calls onError, and adds
        // no second answer.
        server.failNext(3);
        model.loadExclusive(rec);
        assertTrue(Launcher.waitFor(() -> rec.error != null));
        assertEquals(3, sent().size());
        assertEquals(1, rec.data.size());
    }
}
