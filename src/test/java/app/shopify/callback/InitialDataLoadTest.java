/*
 * Starts CollectionPresenter against BackendStandIn and StorefrontStandIn and follows three config
 * loads: initialData, showcase and reviewSort. Each load is tracked as a pending key on the
 * presenter and cached as JSON in its preferences. The tests cover success with caching, fallback
 * to each cached payload after retries, the dialog offered when there is no cache, and a 401 that
 * stops without retrying. The static await helper is shared by other test classes to pump the main
 * looper until a condition holds.
 */
package app.shopify.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.matkit.MatkitApplication;

import io.swagger.client.Configuration;
import io.swagger.client.api.ConfigEndpointsApi;
import model.ProductSummary;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class InitialDataLoadTest {
    private CollectionPresenter presenter;

    @BeforeClass
    public static void backend() {
        // Both URLs are set once, before any test builds the API clients that read these
        // properties.
        System.setProperty("matkit.backend.url", BackendStandIn.start());
        System.setProperty("matkit.storefront.url", standin.StorefrontStandIn.start());
    }

    @Before
    public void setUp() {
        // Every test starts from an empty Realm, no server failure, no recorded requests, cleared
        // preferences and no categories. Without this, the cache-fallback tests could pass on
        // leftovers from an earlier test.
        io.realm.Realm.resetForTests();
        BackendStandIn.failWith(0);
        standin.StorefrontStandIn.failWith(0);
        BackendStandIn.requests.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        presenter = new CollectionPresenter(activity);
        presenter.preferences.edit().clear().commit();
        MatkitApplication.instance.categories = null;
    }

    /**
     * Polls for up to 10 seconds. Each pass runs queued main-looper work, then sleeps 10 ms so
     * network threads can progress.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checks the condition once more after the deadline, so a slow pass fails with "timed out"
        // rather than continuing silently.
        assertTrue("timed out", done.getAsBoolean());
    }

    private boolean configLoaded() {
        // Config counts as loaded only when none of the three keys is still pending on the
        // presenter.
        return !presenter.isPending("initialData") && !presenter.isPending("showcase") && !presenter.isPending("reviewSort");
    }

    private long initialDataRequests() {
        // Streams over a copy of the recorded requests, because the server keeps appending while
        // the test reads. Only initial-data GETs are counted, not showcase or review-sort calls.
        return new java.util.ArrayList<>(BackendStandIn.requests).stream().filter(r -> r.equals("GET /api/config/initial-data")).count();
    }

    @Test
    public void initialDataShowcaseAndReviewSortReachThePresenterAndAreCached() throws Exception {
        presenter.start();
        await(this::configLoaded);
        assertEquals("gid://shopify/Collection/1", MatkitApplication.instance.categories.get(0).getShopifyCollectionId());
        assertEquals("New In", presenter.showcase.get(0).title);
        assertEquals("rating", ((ProductSummary) MatkitApplication.instance.reviewSortList.get(1)).key);
        assertTrue(presenter.preferences.getString("initialDataJson", "").contains("Collection/2"));
        assertTrue(presenter.preferences.getString("showcaseJson", "").contains("Sale"));
        assertTrue(presenter.preferences.getString("reviewSortJson", "").contains("newest"));
    }

    @Test
    public void failingBackendFallsBackToEachCachedPayload() throws Exception {
        // Seeds a distinct cached value for each of the three payloads, so each assertion below
        // proves that its own cache was used.
        presenter.preferences.edit().putString("initialDataJson", "{\"categories\":[{\"categoryKey\":\"k\",\"shopifyCollectionId\":\"cached-1\"}]}")
                .putString("showcaseJson", "[{\"title\":\"Cached\"}]").putString("reviewSortJson", "[{\"key\":\"cached\"}]").commit();
        BackendStandIn.failWith(500);
        presenter.start();
        await(this::configLoaded);
        assertEquals("cached-1", MatkitApplication.instance.categories.get(0).getShopifyCollectionId());
        assertEquals("Cached", presenter.showcase.get(0).title);
        assertEquals("cached", ((ProductSummary) MatkitApplication.instance.reviewSortList.get(0)).key);
        // Falls back to the cache only after exactly INITIAL_DATA_ATTEMPTS failed initial-data
        // requests.
        assertEquals(CollectionPresenter.INITIAL_DATA_ATTEMPTS, initialDataRequests());
    }

    @Test
    public void aFailureOnceNoLongerPendingGoesStraightToTheCache() throws Exception {
        presenter.preferences.edit().putString("initialDataJson", "{\"categories\":[{\"shopifyCollectionId\":\"cached-2\"}]}").commit();
        BackendStandIn.failWith(500);
        // Calls the callback directly without marking "initialData" pending. That makes the single
        // failure go straight to the cache, so only one request is counted.
        new ConfigEndpointsApi(Configuration.getDefaultApiClient()).getInitialDataAsync(new InitialDataCallback(presenter, "initialData"));
        await(() -> MatkitApplication.instance.categories != null);
        assertEquals("cached-2", MatkitApplication.instance.categories.get(0).getShopifyCollectionId());
        assertEquals(1, initialDataRequests());
    }

    @Test
    public void withoutCacheTheErrorReporterOffersARetryThatReloads() throws Exception {
        BackendStandIn.failWith(500);
        presenter.start();
        // The retry dialog appears only after the last initial-data attempt fails.
        await(() -> initialDataRequests() == CollectionPresenter.INITIAL_DATA_ATTEMPTS && ShadowAlertDialog.getLatestAlertDialog() != null);
        // Also waits for the two other config requests, so none of them is still in flight when
        // the button is pressed.
        await(() -> BackendStandIn.requests.size() == CollectionPresenter.INITIAL_DATA_ATTEMPTS + 2);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Try again", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        BackendStandIn.failWith(0);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(this::configLoaded);
        assertNotNull(MatkitApplication.instance.categories);
    }

    @Test
    public void unauthorizedReportsFailureWithoutRetry() throws Exception {
        BackendStandIn.failWith(401);
        // The key is marked pending by hand so the test can show that a 401 leaves it pending
        // rather than clearing it.
        presenter.pendingRequests.add("initialData");
        new ConfigEndpointsApi(Configuration.getDefaultApiClient()).getInitialDataAsync(new InitialDataCallback(presenter, "initialData"));
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Ok", ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The short sleep and idle give any retry time to fire. The count of 1 then shows that
        // none was sent.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, initialDataRequests());
        assertTrue(presenter.isPending("initialData"));
    }
}
