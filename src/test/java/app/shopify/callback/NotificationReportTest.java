/*
 * Opens Theme5MainActivity from a notification intent and watches BackendStandIn for the delivered
 * and read POSTs that the launch sends for that id. Failures must appear in the ErrorLogger log
 * with the request path or the id.
 */
package app.shopify.callback;

import static org.junit.Assert.assertFalse;

import android.content.Intent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class NotificationReportTest {
    @BeforeClass
    public static void storefront() {
        // Set before any activity is built, so the clients inside the app use these URLs.
        System.setProperty("matkit.backend.url", BackendStandIn.start());
        System.setProperty("matkit.storefront.url", standin.StorefrontStandIn.start());
    }

    @Before
    public void setUp() {
        BackendStandIn.failWith(0);
        standin.StorefrontStandIn.failWith(0);
        BackendStandIn.requests.clear();
    }

    // A push notification opens the launcher with its id.
    private static void openFromNotification(String id) {
        com.matkit.Screens.open(com.matkit.theme5.activity.Theme5MainActivity.class, new Intent().putExtra("notificationId", id));
    }

    /**
     * Matches by substring across every ErrorLogger line logged so far.
     */
    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("ErrorLogger").stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void deliveredAndReadReportsArrive() throws Exception {
        openFromNotification("n-100");
        InitialDataLoadTest.await(() -> BackendStandIn.requests.contains("POST /api/notification/delivered/n-100")
                && BackendStandIn.requests.contains("POST /api/notification/read/n-100"));
        // Waits a little past both requests so that a late error log would be caught by the
        // assertion below.
        Thread.sleep(100);
        assertFalse(logged("notification"));
    }

    @Test
    public void failedReportsAreLoggedWithTheirId() throws Exception {
        openFromNotification("n-999");
        // A failed report is expected to log its request path for the delivered call, and the
        // notificationId:<id> form as well.
        InitialDataLoadTest.await(() -> logged("/api/notification/delivered/n-999") && logged("notificationId:n-999"));
    }
}
