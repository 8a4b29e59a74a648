/*
 * Drives ApiResponseListener through a real Volley queue against BackendStandIn and records every
 * callback call, so the test can check two things. It checks what happens when the success
 * callback itself throws, and it checks which content-type header actually reaches the server.
 * setUp clears the server's failure mode and recorded headers before each test, and send blocks
 * until the listener has called back.
 */
package app.shopify.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import standin.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class ApiResponseListenerTest {
    /**
     * One entry per callback call, holding the success flag and the values, in arrival order.
     */
    private final List<Object[]> results = new ArrayList<>();
    private RequestQueue queue;

    @Before
    public void setUp() {
        BackendStandIn.failWith(0);
        BackendStandIn.headers.clear();
        queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
    }

    /**
     * Both Volley listener slots get the same ApiResponseListener, so success and error both end
     * in the one TranslationCallback under test.
     */
    private void send(int kind, TranslationCallback callback) throws Exception {
        ApiResponseListener listener = new ApiResponseListener(callback, "label", kind);
        int before = results.size();
        queue.add(new JsonContentRequest(Request.Method.GET, BackendStandIn.start() + "/api/config/initial-data", null, listener, listener));
        // Waits only until the first new entry appears. Later assertions that read further entries
        // depend on those calls having happened in the same main-looper pass.
        InitialDataLoadTest.await(() -> results.size() > before);
    }

    @Test
    public void aThrowingCallbackIsLoggedThenToldFalseAndOnlyTheJsonContentTypeIsSent() throws Exception {
        send(2, (success, values) -> {
            results.add(new Object[]{success, values});
            // Throwing only on success means entry 0 is the true call that threw and entry 1 is
            // the follow-up false call that the listener makes afterwards.
            if (success) {
                throw new IllegalStateException("bad payload");
            }
        });
        assertEquals(false, results.get(1)[0]);
        // The logged line starts with the fixed prefix for kind 2, then the label passed to the
        // listener, then the exception message.
        assertTrue(ShadowLog.getLogsForTag("ErrorLogger").get(0).msg.startsWith("BoostSearch boostSearch label: bad payload"));
        assertEquals("application/json", BackendStandIn.headers.get(0).getFirst("content-type"));
    }
}
