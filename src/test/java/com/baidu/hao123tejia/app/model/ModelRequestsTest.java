package com.baidu.hao123tejia.app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.hao123tejia.Launcher;
import com.baidu.hao123tejia.app.entity.AdsFilterEntity;
import com.baidu.hao123tejia.app.entity.BrandEntity;
import com.baidu.hao123tejia.app.entity.BrandListEntity;
import com.baidu.hao123tejia.app.entity.CategoryEntity;
import com.baidu.hao123tejia.app.entity.ExclusiveEntity;
import com.baidu.hao123tejia.app.entity.ExclusiveProductEntity;
import com.baidu.hao123tejia.app.entity.IndexListEntity;
import com.baidu.hao123tejia.app.entity.OutUrlEntity;
import com.baidu.hao123tejia.app.entity.ProductEntity;
import com.baidu.hao123tejia.app.entity.ProductListEntity;
import com.baidu.hao123tejia.app.entity.SearchResultEntity;
import com.baidu.hao123tejia.app.entity.SplashEntity;
import com.baidu.hao123tejia.app.entity.UserEntity;
import com.baidu.hao123tejia.external.login.LoginController;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.bralaren.framework.data.BaseArrayData;
import com.bralaren.framework.data.model.PageType;
import com.bralaren.framework.manager.WindowManager;
import com.bralaren.framework.net.http.Callback;
import com.bralaren.framework.net.http.Entity;
import com.bralaren.framework.utils.FileUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.ApiServer;

/**
 * The app's request models against the API stand-in: one test per request job, and the paging,
 * cache and retry rules they rest on. The models run without an owning screen (a null task
 * context), as the app's own SplashModel() and AdsModel() do.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelRequestsTest {

    /** Records what a model hands its callback, with the page type of each answer. */
    static class Rec<T> extends Callback<T> {
        final List<PageType> pages = new CopyOnWriteArrayList<>();
        final List<T> data = new CopyOnWriteArrayList<>();
        volatile Entity<T> error;

        @Override
        public void onFinish(Entity<T> e) {
            pages.add(getPageType());
            data.add(e.getParsedData());
        }

        @Override
        public void onError(Entity<T> e) {
            error = e;
        }

        /** Waits for the n-th answer. */
        T answer(int n) {
            assertTrue("answer " + n, Launcher.waitFor(() -> data.size() >= n));
            return data.get(n - 1);
        }
    }

    private ApiServer server;
    private int mark;

    @Before
    public void setUp() {
        server = Launcher.server();
        mark = server.requests().size();
    }

    /** The API requests sent since the test began or since the last call. */
    private List<ApiServer.Call> sent() {
        List<ApiServer.Call> all = server.requests();
        List<ApiServer.Call> list = new ArrayList<>(all.subList(mark, all.size()));
        mark = all.size();
        return list;
    }

    private List<String> served(String group, String key) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray(group)) {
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
    public void indexFirstPageHoldsBannersNavSpecialsAndDeals() {
        Rec<BaseArrayData<ProductEntity>> rec = new Rec<>();
        new IndexModel(null).getFirstPage(false, rec);
        IndexListEntity index = (IndexListEntity) rec.answer(1);
        assertEquals(served("banner", "title").size(), index.banners.size());
        assertEquals(served("nav", "title").size(), index.categorys.size());
        assertTrue(index.categorys.get(index.categorys.size() - 1).isMore());
        assertTrue(index.exclusive.isZhuanXiang());
        assertEquals(7, index.chosens.size());
        assertEquals(10, index.array.size());
        assertEquals(Long.parseLong(index.array.get(9).id), index.pager.maxId);
        ApiServer.Call call = sent().get(0);
        assertEquals("gender=1", call.form.get("nav"));
        assertEquals("100", call.params("deals").get("subject_id"));
        assertEquals("0", call.params("deals").get("max_id"));
    }

    @Test
    public void categoriesComeWithChildrenAndTheCachedCopyArrivesBeforeTheNetworkPage() {
        Rec<BaseArrayData<CategoryEntity>> first = new Rec<>();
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
        new CategoryListModel(null).getFirstPage(true, again);
        // The saved first page is handed over at once, before the request is answered.
        assertEquals(List.of(PageType.CachePage), again.pages);
        assertEquals(cats.get(0).name, again.data.get(0).getArray().get(0).name);
        again.answer(2);
        assertEquals(List.of(PageType.CachePage, PageType.FirstPage), again.pages);
    }

    @Test
    public void brandsPageUntilTheLastPageEndsWithoutAnotherRequest() {
        BrandListModel model = new BrandListModel(null);
        Rec<BaseArrayData<BrandEntity>> rec = new Rec<>();
        model.getFirstPage(false, rec);
        BrandListEntity brands = (BrandListEntity) rec.answer(1);
        assertEquals("7", sent().get(0).params("zhuanchang").get("type"));
        assertTrue(model.getNextPage(rec));
        List<BrandEntity> all = new ArrayList<>(brands.array);
        all.addAll(rec.answer(2).getArray());
        assertEquals("2", sent().get(0).params("zhuanchang").get("page"));
        List<String> names = new ArrayList<>();
        for (BrandEntity b : all) {
            names.add(b.name);
            assertFalse(b.discount.isEmpty());
        }
        List<String> type7 = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("brands")) {
            if (e.getAsJsonObject().get("type").getAsInt() == 7) {
                type7.add(e.getAsJsonObject().get("title").getAsString());
            }
        }
        assertEquals(type7, names);
        assertEquals(10, brands.array.size());
        assertTrue(brands.share.endsWith("brands"));
        // has_next of the second page was false: the list ends with an empty page and nothing is sent.
        assertFalse(model.getNextPage(rec));
        assertEquals(PageType.NextPage, rec.pages.get(2));
        assertTrue(rec.data.get(2).getArray().isEmpty());
        assertTrue(sent().isEmpty());
    }

    @Test
    public void subjectSortedByPriceSendsTheLastIdForItsNextPage() {
        SubjectProductListModel2 model = new SubjectProductListModel2(null, "100");
        model.setSortType(2);
        Rec<BaseArrayData<ProductEntity>> rec = new Rec<>();
        model.getFirstPage(false, rec);
        ProductListEntity first = (ProductListEntity) rec.answer(1);
        assertEquals("Today's deals", first.subject.title);
        assertEquals("2", sent().get(0).params("deals").get("sort"));
        model.getNextPage(rec);
        ProductListEntity second = (ProductListEntity) rec.answer(2);
        assertEquals(PageType.NextPage, rec.pages.get(1));
        ApiServer.Call call = sent().get(0);
        assertEquals(first.array.get(9).id, call.params("deals").get("max_id"));
        assertEquals("2", call.params("deals").get("page"));
        assertFalse(call.form.containsKey("subject"));
        List<ProductEntity> all = new ArrayList<>(first.array);
        all.addAll(second.array);
        assertEquals(20, all.size());
        for (int i = 1; i < all.size(); i++) {
            assertFalse(ids(all.subList(0, i)).contains(all.get(i).id));
            // Shown prices carry the currency sign.
            assertTrue(Double.parseDouble(all.get(i - 1).price.substring(1)) <= Double.parseDouble(all.get(i).price.substring(1)));
        }

        Rec<BaseArrayData<ProductEntity>> women = new Rec<>();
        new SubjectProductListModel(null, "201").getFirstPage(false, women);
        List<String> subs = new ArrayList<>();
        for (CategoryEntity c : ((IndexListEntity) women.answer(1)).categorys) {
            subs.add(c.name);
            assertEquals(CategoryEntity.TYPE_SUBCATEGORY, c.type);
        }
        assertEquals(List.of("Dresses", "Shoes"), subs);
    }

    @Test
    public void exclusiveSessionCountsDownFromTheClockAndListsTodayAndPreview() {
        Rec<ExclusiveEntity> rec = new Rec<>();
        new ExclusiveModel(null).loadExclusive(rec);
        ExclusiveEntity session = rec.answer(1);
        JsonObject ex = server.data().getAsJsonObject("exclusive");
        // Open now; it closes on the hour the sessions open (rounded to the minute).
        assertEquals(1, session.today.status);
        long left = session.today.deadline - System.currentTimeMillis();
        assertTrue(left > 0 && left <= ex.get("hours").getAsLong() * 3600000);
        ZonedDateTime close = Instant.ofEpochMilli(session.today.deadline + 30000).truncatedTo(ChronoUnit.MINUTES)
                .atZone(ZoneId.systemDefault());
        assertEquals(ex.get("open_hour").getAsInt(), close.getHour());
        assertEquals(0, close.getMinute());
        assertEquals(0, session.tomorrow.status);

        Rec<BaseArrayData<ExclusiveProductEntity>> list = new Rec<>();
        new ExclusiveProductListModel(null).getFirstPage(false, list);
        List<ExclusiveProductEntity> rows = list.answer(1).getArray();
        // Today's head, today's products two per row, tomorrow's head, the preview two per row.
        assertEquals(1 + 3 + 1 + 2, rows.size());
        assertEquals(1, rows.get(0).today.status);
        assertEquals(ex.getAsJsonArray("today").get(0).getAsString(), rows.get(1).id);
        assertEquals(ex.getAsJsonArray("today").get(1).getAsString(), rows.get(1).next.id);
        assertNotNull(rows.get(4).tomorrow);
        assertEquals(ex.getAsJsonArray("preview").get(2).getAsString(), rows.get(6).id);
    }

    @Test
    public void searchFindsTitlesOrElseRecommendsWithHotQueries() {
        Rec<BaseArrayData<ProductEntity>> rec = new Rec<>();
        new SearchModel(null, "dress").getFirstPage(false, rec);
        SearchResultEntity found = (SearchResultEntity) rec.answer(1);
        assertEquals(SearchResultEntity.SEARCH, found.type);
        assertEquals(3, found.array.size());
        for (ProductEntity p : found.array) {
            assertTrue(p.title.toLowerCase().contains("dress"));
        }

        new SearchModel(null, "no such thing").getFirstPage(false, rec);
        SearchResultEntity none = (SearchResultEntity) rec.answer(2);
        assertEquals(SearchResultEntity.RECOM, none.type);
        assertFalse(none.array.isEmpty());
        List<String> hot = new ArrayList<>();
        for (CategoryEntity c : none.recommends) {
            hot.add(c.name);
        }
        assertEquals(served("hot_queries", null), hot);
    }

    @Test
    public void favouritesAnswerOnlyWithTheSignInCookie() {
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
        account.bduss = "models-" + System.nanoTime();
        SapiAccountManager.getInstance().setSession(account);
        UserEntity.get().refreshInfo();
        collect.addCollect("1001", rec);
        assertTrue(rec.answer(2));
        collect.addCollect("1002", rec);
        assertTrue(rec.answer(3));
        collect.checkCollected("1001", rec);
        assertTrue(rec.answer(4));
        new FavoriteListModel(null).getFirstPage(false, favs);
        assertEquals(List.of("1002", "1001"), ids(favs.answer(2).getArray()));
        collect.removeCollect("1001", rec);
        assertTrue(rec.answer(5));
        collect.checkCollected("1001", rec);
        assertFalse(rec.answer(6));
        String cookie = "BDUSS=" + account.bduss;
        assertEquals(List.of("1002"), server.favourites(cookie));
        for (ApiServer.Call call : sent()) {
            assertEquals(cookie, call.cookie);
        }
    }

    @Test
    public void feedbackIsStored() {
        Rec<Boolean> rec = new Rec<>();
        new MiscDataModel(null).sendFeedback("Great deals, thanks", rec);
        assertTrue(rec.answer(1));
        List<String> stored = server.feedback();
        assertEquals("Great deals, thanks", stored.get(stored.size() - 1));
    }

    @Test
    public void splashEntryFitsTheScreenAndItsTimeWindow() {
        Rec<SplashEntity> rec = new Rec<>();
        SplashModel model = new SplashModel();
        model.loadSplash(rec);
        SplashEntity splash = rec.answer(1);
        int w = WindowManager.get().getScreenWidth();
        int h = WindowManager.get().getScreenHeight();
        assertEquals("height=" + h + "&width=" + w, sent().get(0).form.get("loading_img"));
        assertTrue(splash.img.endsWith("_" + w + "x" + h + ".png"));
        long now = System.currentTimeMillis() / 1000;
        assertTrue(splash.start_time <= now && now <= splash.end_time);
        assertNotNull(model.buildImagePath(splash));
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
    public void adImageIsFetchedOncePerAdUrl() {
        List<String> loaded = new CopyOnWriteArrayList<>();
        AdsModel model = new AdsModel();
        model.requestAds((path, ads) -> loaded.add(path + " " + ads.url));
        assertTrue(Launcher.waitFor(() -> !loaded.isEmpty()));
        JsonObject ad = server.data().getAsJsonArray("ads").get(0).getAsJsonObject();
        String[] got = loaded.get(0).split(" ");
        assertEquals(ad.get("url").getAsString(), got[1]);
        File image = new File(got[0]);
        assertTrue(image.length() > 0);
        assertEquals(new File(FileUtils.getCachePath(), "ads"), image.getParentFile());
        assertTrue(image.getName().matches("[0-9a-fA-F]{32}\\.jpg"));

        // The same ad again is answered but not fetched or announced again.
        int images = server.calls("image").size();
        int asked = server.requests().size();
        model.requestAds((path, ads) -> loaded.add(path));
        assertTrue(Launcher.waitFor(() -> server.requests().size() > asked));
        long settle = System.currentTimeMillis() + 1000;
        Launcher.waitFor(() -> System.currentTimeMillis() > settle);
        assertEquals(1, loaded.size());
        assertEquals(images, server.calls("image").size());
    }

    @Test
    public void serverErrorsAreRetriedThenReachTheErrorCallback() {
        ExclusiveModel model = new ExclusiveModel(null);
        Rec<ExclusiveEntity> rec = new Rec<>();
        server.failNext(2);
        model.loadExclusive(rec);
        rec.answer(1);
        assertEquals(3, sent().size());

        server.failNext(3);
        model.loadExclusive(rec);
        assertTrue(Launcher.waitFor(() -> rec.error != null));
        assertEquals(3, sent().size());
        assertEquals(1, rec.data.size());
    }
}
