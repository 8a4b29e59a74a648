/*
 * Runs the static loaders of StorefrontLoader and CollectionPresenter, and CheckoutCallback,
 * against StorefrontStandIn. It checks what each one reports and what it writes to Realm.
 * Callbacks may arrive off the main thread, so results go into a synchronized list, and
 * awaitResult waits for the first entry. setUp resets Realm, the storefront state, its request log
 * and both failure modes before each test. tearDown clears the storefront failure again so that a
 * failing test cannot leave the server failing for the next one.
 */
package app.shopify.callback;

import static com.matkit.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.matkit.MatkitApplication;
import com.matkit.base.util.AppUtils;
import com.matkit.base.util.CacheManager;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import model.CollectionEntity;
import model.ProductEntity;
import model.UserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StorefrontStandIn;

@RunWith(RobolectricTestRunner.class)
public class StorefrontLoadTest {
    static {
        System.setProperty("matkit.storefront.url", StorefrontStandIn.start());
    }

    /**
     * Synchronized because callbacks can be recorded from network threads while the test thread
     * reads the list.
     */
    private final List<Object[]> results = Collections.synchronizedList(new ArrayList<>());
    /**
     * Records each TranslationCallback call as its success flag followed by its values.
     */
    private final TranslationCallback done = (success, values) -> results.add(new Object[]{success, values});

    @Before
    public void setUp() {
        Realm.resetForTests();
        StorefrontStandIn.reset();
        StorefrontStandIn.requests.clear();
        StorefrontStandIn.failWith(0);
        standin.TranslationStandIn.failWith(0);
    }

    @After
    public void tearDown() {
        StorefrontStandIn.failWith(0);
    }

    Object[] awaitResult() throws InterruptedException {
        await(() -> !results.isEmpty());
        return results.get(0);
    }

    /**
     * Returns the first stored row whose field equals value, or null when there is none.
     */
    static <T extends io.realm.RealmModel> T stored(Class<T> type, String field, String value) {
        return Realm.getDefaultInstance().where(type).equalTo(field, value).findFirst();
    }

    @Test
    public void collectionsErrorAnswerReportsFalseAndSavesNothing() throws InterruptedException {
        StorefrontStandIn.failWith(500);
        // Even an error answer must call back, with false, and write nothing.
        CollectionPresenter.loadCollections(MatkitApplication.instance, null, success -> done.onResult(success), new ArrayList());
        assertEquals(false, awaitResult()[0]);
        assertNull(stored(CollectionEntity.class, "collectionId", "gid://shopify/Collection/1"));
    }

    @Test
    public void productsByIdReportOnceAfterEveryQueryWithMissingIdsSkipped() throws InterruptedException {
        // Fills one full batch with a missing product id and adds one real id. That gives
        // IDS_PER_QUERY + 1 ids, which the loader splits into a full query and a one-id query.
        // This is why two requests are expected.
        List<String> ids = new ArrayList<>(Collections.nCopies(StorefrontLoader.IDS_PER_QUERY, "gid://shopify/Product/99"));
        ids.add("gid://shopify/Product/2");
        StorefrontLoader.fetchProducts(ids, success -> done.onResult(success));
        awaitResult();
        // The sleep and idle let a second report arrive if the loader called back once per query.
        // The assertions then require exactly one.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertEquals(2, StorefrontStandIn.requests.size());
        assertNotNull(stored(ProductEntity.class, "id", "gid://shopify/Product/2"));
    }

    @Test
    public void recommendationsLeaveOutDesignProducts() throws InterruptedException {
        MatkitApplication.instance.reset();
        StorefrontLoader.loadRecommendations("gid://shopify/Product/1", done);
        Object[] result = awaitResult();
        assertEquals(true, result[0]);
        // result[1] holds the values array, and its first element is the list of recommended
        // products, here two of them.
        assertEquals(2, ((List) ((Object[]) result[1])[0]).size());
        assertNotNull(stored(ProductEntity.class, "id", "gid://shopify/Product/3"));
        // Product 5 is in the response but is not stored.
        assertNull(stored(ProductEntity.class, "id", "gid://shopify/Product/5"));
        results.clear();
        StorefrontLoader.loadRecommendations("gid://shopify/Product/99", done);
        // An unknown product id reports false.
        assertEquals(false, awaitResult()[0]);
    }

    @Test
    public void searchPageInSortKeyOrderAndAFailedCollectionPage() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        app.callbacks.ProductCallback callback = (products, cursor, count, hasMore) -> results.add(new Object[]{products, cursor, count, hasMore});
        // Sorted by TITLE, the search for "sale" returns two products with "Straw Hat" second.
        CollectionPresenter.loadNextPage(activity, "sale", "TITLE", null, null, null, callback, new RealmList());
        List products = (List) awaitResult()[0];
        assertEquals(2, products.size());
        assertEquals("Straw Hat", ((ProductEntity) products.get(1)).title);
        results.clear();
        StorefrontStandIn.failWith(502);
        CollectionPresenter.loadProducts(activity, null, "gid://shopify/Collection/1", callback, null, new RealmList());
        // With the storefront failing, the callback still fires, with a null count at index 2.
        assertNull(awaitResult()[2]);
    }

    @Test
    public void staleSyncIsNotReported() throws InterruptedException {
        // Both syncs share one generation counter, so the second call makes the first one stale.
        AtomicInteger generation = new AtomicInteger();
        List<String> ids = Arrays.asList("gid://shopify/Product/1", "gid://shopify/Product/4");
        ArrayList first = new ArrayList();
        ArrayList second = new ArrayList();
        StorefrontLoader.syncProducts(ids, first, generation, success -> results.add(new Object[]{"first"}));
        StorefrontLoader.syncProducts(ids, second, generation, success -> results.add(new Object[]{"second", success}));
        // The stale first sync still fills its list with both products. Only its callback is
        // suppressed.
        await(() -> first.size() == 2 && !results.isEmpty());
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        // After extra time for a late callback, only the second sync has reported, with true.
        assertEquals(1, results.size());
        assertEquals(Arrays.asList("second", true), Arrays.asList(results.get(0)));
    }

    @Test
    public void missingArticleThenBlogAndPageByHandle() throws InterruptedException {
        StorefrontLoader.loadArticle("news", "missing", done);
        assertEquals(false, awaitResult()[0]);
        results.clear();
        StorefrontLoader.loadBlog("news", done);
        // A blog's values carry its id and then its title.
        assertEquals(Arrays.asList(true, "gid://shopify/Blog/1", "News"),
                Arrays.asList(awaitResult()[0], ((Object[]) results.get(0)[1])[0], ((Object[]) results.get(0)[1])[1]));
        results.clear();
        StorefrontLoader.loadPage("about", done);
        assertEquals(true, awaitResult()[0]);
    }

    @Test
    public void initialDataIntegrationTurnsOnTranslationOfLoadedCollections() throws InterruptedException {
        System.setProperty("matkit.translation.url", standin.TranslationStandIn.start());
        MatkitApplication.instance.preferences.edit().putString("languageCode", "fr").commit();
        CollectionPresenter presenter = new CollectionPresenter(Robolectric.buildActivity(Activity.class).get());
        // Initial data with an integration entry, plus the language code set to fr, turns on
        // translation for collections loaded afterwards.
        presenter.onInitialDataLoaded(new com.google.gson.Gson().fromJson("{\"categories\":[],\"integrations\":[{\"id\":\"weglot\","
                + "\"config\":[{\"key\":\"apiKey\",\"value\":\"wg-test-key\"}]}]}", io.swagger.client.model.InitialDataConfigDto.class));
        // Collection loading is tracked by the "collection" pending key, so the test waits for
        // that key to clear before reading Realm.
        await(() -> !presenter.isPending("collection"));
        assertEquals("[fr]Sale", stored(CollectionEntity.class, "collectionId", "gid://shopify/Collection/3").name);
    }

    @Test
    public void customerInfoAndCheckoutRefresh() throws Exception {
        com.matkit.Screens.standIns();
        com.matkit.Screens.signIn();
        // Changes the customer's first name on the server only, so "Bea" can reach Realm only
        // through the app's customer sync during home startup.
        StorefrontStandIn.execute("mutation{customerUpdate(customerAccessToken:\"token-1\",customer:{firstName:\"Bea\"}){customer{id}}}");
        com.matkit.Screens.home();
        await(() -> "Bea".equals(Realm.getDefaultInstance().where(UserModel.class).findFirst().firstName));
        CollectionPresenter presenter = new CollectionPresenter(Robolectric.buildActivity(Activity.class).get());

        Storefront.CheckoutCreateInput input = new Storefront.CheckoutCreateInput();
        input.lineItems = app.input.Input.value(Arrays.asList(new Storefront.CheckoutLineItemInput(2, new ID("gid://shopify/ProductVariant/11"))));
        Storefront.MutationQuery create = Storefront.mutation(AppUtils.getQueryContext(), new app.dispatch2.CallbackAdapter(input));
        // Set to true beforehand so that the false value afterwards proves the successful checkout
        // callback reset it.
        MatkitApplication.instance.hasDiscounts = true;
        MatkitApplication.instance.getApiClient().mutateGraph(create).enqueue(new CheckoutCallback(done, create, 1));
        assertEquals(true, awaitResult()[0]);
        assertEquals("20.0", MatkitApplication.instance.checkout.getTotalPrice().getAmount().toPlainString());
        assertFalse(MatkitApplication.instance.hasDiscounts);
        String id = AppUtils.parseId(MatkitApplication.instance.checkout.getId());
        // The tracked event is built from the numeric checkout id, then 1, the total and the
        // currency.
        assertTrue(com.matkit.base.util.EventTracker.getInstance().events.contains("checkout:" + id + ":1:20.0:USD"));
        // Clearing the cache first means the entry found afterwards must have been written by
        // syncCustomer, keyed by the current store.
        CacheManager.getInstance().checkouts.clear();
        presenter.syncCustomer();
        await(() -> CacheManager.getInstance().checkouts.containsKey(MatkitApplication.instance.store));
        assertEquals(MatkitApplication.instance.checkout.getId(), CacheManager.getInstance().checkouts.get(MatkitApplication.instance.store).getId());

        results.clear();
        input.lineItems = app.input.Input.value(Arrays.asList(new Storefront.CheckoutLineItemInput(1, new ID("gid://shopify/ProductVariant/999"))));
        Storefront.MutationQuery unknown = Storefront.mutation(AppUtils.getQueryContext(), new app.dispatch2.CallbackAdapter(input));
        MatkitApplication.instance.getApiClient().mutateGraph(unknown).enqueue(new CheckoutCallback(done, unknown, 1));
        // An unknown variant is reported as false with the app's out-of-stock message, not the raw
        // server error.
        assertEquals(Arrays.asList(false, MatkitApplication.instance.getString(app.res.R.string.basket_out_of_stock_content)), failure());
    }

    /**
     * Reads the first result, clears the list for the next call, and returns the success flag with
     * the first value, which is the message on failure.
     */
    List<Object> failure() throws InterruptedException {
        Object[] result = awaitResult();
        results.clear();
        return Arrays.asList(result[0], ((Object[]) result[1])[0]);
    }

    @Test
    public void checkoutCreateReportsGraphQLErrorsAndFailuresWithTheirMessage() throws InterruptedException {
        Storefront.CheckoutCreateInput input = new Storefront.CheckoutCreateInput();
        input.lineItems = app.input.Input.value(Arrays.asList(new Storefront.CheckoutLineItemInput(1, new ID("variant-11"))));
        Storefront.MutationQuery create = Storefront.mutation(AppUtils.getQueryContext(), new app.dispatch2.CallbackAdapter(input));
        MatkitApplication.instance.getApiClient().mutateGraph(create).enqueue(new CheckoutCallback(done, create, 0));
        // A GraphQL error answer is reported with the server's message text.
        assertEquals(Arrays.asList(false, "Invalid global id 'variant-11'"), failure());
        StorefrontStandIn.failWith(503);
        MatkitApplication.instance.getApiClient().mutateGraph(create).enqueue(new CheckoutCallback(done, create, 1));
        // A transport failure is reported with a message starting with the HTTP status.
        assertTrue(failure().get(1).toString().startsWith("HTTP 503"));
    }
}
