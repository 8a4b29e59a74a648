/*
 * Sends one notification-read request through an ApiClient and checks which headers
 * HeaderInterceptor attaches, as recorded by the local backend. setUp clears the recorded headers
 * and calls failWith(0) before each test. send then waits for exactly one request, so each test
 * reads only its own. The zone test changes the JVM default locale and time zone, which are
 * process-wide, and restores them in finally.
 */
package app.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Build;

import app.shopify.callback.InitialDataLoadTest;
import app.shopify.callback.NotificationReadCallback;

import com.matkit.MatkitApplication;
import com.sun.net.httpserver.Headers;

import io.swagger.client.ApiClient;
import io.swagger.client.api.NotificationEndpointsApi;

import java.util.Locale;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class HeaderInterceptorTest {
    private final MatkitApplication app = MatkitApplication.instance;

    @BeforeClass
    public static void backend() {
        // Runs once for the class, so the backend is up and its URL is in the matkit.backend.url
        // property before any client is built.
        System.setProperty("matkit.backend.url", BackendStandIn.start());
    }

    @Before
    public void setUp() {
        BackendStandIn.failWith(0);
        BackendStandIn.headers.clear();
    }

    private Headers send(ApiClient client) throws Exception {
        new NotificationEndpointsApi(client).notificationReadAsync("n-100", new NotificationReadCallback(null, "n-100", "n-100"));
        // The call is asynchronous, so the test waits until the backend holds exactly one set of
        // headers before reading index 0.
        InitialDataLoadTest.await(() -> BackendStandIn.headers.size() == 1);
        return BackendStandIn.headers.get(0);
    }

    @Test
    public void requestsCarryTheAppAndDeviceHeaders() throws Exception {
        Headers headers = send(ApiClientFactory.create(app));
        assertEquals("storefront.example", headers.getFirst("x-redirect-uri"));
        assertEquals("android", headers.getFirst("x-shopney-channel"));
        assertEquals(app.getPackageName(), headers.getFirst("x-shopney-bundle"));
        assertEquals("3.1.3", headers.getFirst("x-shopney-bundle-version"));
        assertEquals(app.getLocaleCode(), headers.getFirst("x-shopney-locale"));
        assertEquals("2022-10", headers.getFirst("x-shopney-shopify-api-version"));
        assertEquals(Build.MODEL, headers.getFirst("x-shopney-mdl"));
        assertEquals(Build.HOST, headers.getFirst("x-shopney-hst"));
    }

    @Test
    public void theZoneIsSentInEnglishWhateverTheLocale() throws Exception {
        Locale locale = Locale.getDefault();
        TimeZone zone = TimeZone.getDefault();
        // A German default locale with the Berlin zone, while the expected zone name is the
        // English long name, so the header must not follow the default locale.
        Locale.setDefault(Locale.GERMANY);
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            Headers headers = send(ApiClientFactory.create(app));
            assertEquals("Central European Standard Time", headers.getFirst("x-shopney-zone"));
            assertEquals("2022-10", headers.getFirst("x-shopney-shopify-api-version"));
        } finally {
            Locale.setDefault(locale);
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aValueThatCannotBeSentLeavesTheMinimalSet() throws Exception {
        ApiClient client = new ApiClient();
        // The null third argument is the case under test: only the api-version and channel headers
        // are expected, and bundle and fp are absent even though values were passed for them.
        client.getHttpClient().interceptors().add(new HeaderInterceptor(app, "bundle", null, "fp", "hw", "model", "mfr", "product", "brand", "host", "props"));
        Headers headers = send(client);
        assertEquals("2.2", headers.getFirst("x-shopney-api-version"));
        assertEquals("android", headers.getFirst("x-shopney-channel"));
        assertNull(headers.getFirst("x-shopney-bundle"));
        assertNull(headers.getFirst("x-shopney-fp"));
    }
}
