/*
 * Feeds MainThreadCounterCallback hand-built GraphQL results that share one AtomicInteger and a
 * total of 3. The single report must be delivered on the main looper only after all three
 * invocations, with failures counted too. The products from the successful results must land in
 * Realm with their option values.
 */
package app.shopify.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.callbacks.RealmQueries;

import com.google.gson.JsonParser;
import com.shopify.buy3.Storefront;

import io.realm.Realm;

import java.util.concurrent.atomic.AtomicInteger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.shopify.buy3.GraphResponse;
import com.shopify.buy3.GraphCallResult;

@RunWith(RobolectricTestRunner.class)
public class MainThreadCounterCallbackTest {
    @Before
    public void setUp() {
        Realm.resetForTests();
    }

    /**
     * Builds a QueryRoot whose nodes array holds one Product per id, each with a Size option of S
     * and M, followed by a trailing null node. That null node checks that empty nodes are skipped
     * rather than failing the batch.
     */
    private static GraphCallResult products(String... ids) {
        StringBuilder nodes = new StringBuilder();
        for (String id : ids) {
            nodes.append(nodes.length() > 0 ? "," : "").append("{\"__typename\":\"Product\",\"id\":\"").append(id)
                    .append("\",\"title\":\"Shirt ").append(id).append("\",\"options\":[{\"name\":\"Size\",\"values\":[\"S\",\"M\"]}]}");
        }
        Storefront.QueryRoot root = new Storefront.QueryRoot(JsonParser.parseString("{\"nodes\":[" + nodes + ",null]}").getAsJsonObject());
        return new GraphCallResult.Success<>(new GraphResponse<>(root, null));
    }

    @Test
    public void aFailedFetchStillCountsTowardsTheSingleReport() {
        List<Boolean> reports = new ArrayList<>();
        AtomicInteger counter = new AtomicInteger();
        // All three callbacks share the counter and the total of 3, so the first two invocations,
        // one of them a failure, leave the report pending.
        new MainThreadCounterCallback(null, counter, 3, reports::add).invoke(products("p1", "p2"));
        new MainThreadCounterCallback(null, counter, 3, reports::add).invoke(new GraphCallResult.Failure<>(new java.io.IOException("offline")));
        // Reports are posted to the main looper, so it is idled before checking that nothing has
        // been reported yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reports.isEmpty());
        new MainThreadCounterCallback(null, counter, 3, reports::add).invoke(products("p3"));
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one report, and it is true even though one fetch failed.
        assertEquals(Arrays.asList(true), reports);
        model.ProductEntity stored = RealmQueries.findProduct(Realm.getDefaultInstance(), "p2");
        assertEquals("Shirt p2", stored.getName());
        // Option values become variant infos in order, so index 1 of the Size group is "M".
        assertEquals("M", stored.getVariantGroups().get(0).getVariantInfos().get(1).getName());
        assertEquals("Shirt p3", RealmQueries.findProduct(Realm.getDefaultInstance(), "p3").getName());
    }
}
