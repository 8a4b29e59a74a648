package app.shopify.callback;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import io.swagger.client.Configuration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class NotificationReportTest {
    private CollectionPresenter presenter;

    @Before
    public void setUp() {
        BackendStandIn.failWith(0);
        BackendStandIn.requests.clear();
        Configuration.getDefaultApiClient().setBasePath(BackendStandIn.start());
        presenter = new CollectionPresenter(Robolectric.buildActivity(Activity.class).setup().get());
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("ErrorLogger").stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void deliveredAndReadReportsArrive() throws Exception {
        presenter.reportNotification("n-100");
        InitialDataLoadTest.await(() -> BackendStandIn.requests.contains("POST /api/notification/delivered/n-100")
                && BackendStandIn.requests.contains("POST /api/notification/read/n-100"));
        Thread.sleep(100);
        assertTrue(ShadowLog.getLogsForTag("ErrorLogger").isEmpty());
    }

    @Test
    public void failedReportsAreLoggedWithTheirId() throws Exception {
        presenter.reportNotification("n-999");
        InitialDataLoadTest.await(() -> logged("/api/notification/delivered/n-999") && logged("notificationId:n-999"));
    }
}
