package com.matkit.theme5.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.DispatchRunnable;

import com.matkit.MatkitApplication;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.init.HeaderInterceptor;
import io.swagger.client.Configuration;
import standin.BackendStandIn;
import standin.StorefrontStandIn;

@RunWith(RobolectricTestRunner.class)
public class Theme5MainActivityTest {
    @BeforeClass
    public static void standIns() {
        System.setProperty("matkit.backend.url", BackendStandIn.start());
        System.setProperty("matkit.storefront.url", StorefrontStandIn.start());
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static String row(Theme5MainActivity home, int position) {
        return ((TextView) home.homeAdapter.getView(position, null, home.homeListView)).getText().toString();
    }

    @Test
    public void appStartsAndTheLauncherShowsTheServedSectionsWithTheFirstSelected() throws Exception {
        MatkitApplication app = (MatkitApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MatkitApplication.instance);
        assertSame(app.restClient, Configuration.getDefaultApiClient());
        assertTrue(app.restClient.getHttpClient().interceptors().get(0) instanceof HeaderInterceptor);
        assertNotNull(app.getApiClient().config.d);
        assertEquals(app.getCacheDir(), app.getApiClient().config.cacheDir);

        Theme5MainActivity home = Robolectric.buildActivity(Theme5MainActivity.class).setup().get();
        await(() -> home.homeAdapter != null);
        assertEquals(2, home.homeListView.getCount());
        assertEquals("New In", row(home, 0));
        assertEquals("Sale", row(home, 1));
        assertEquals(0, home.homeAdapter.selectedItem);

        home.homeListView.performItemClick(null, 1, 1);
        assertEquals(1, home.homeAdapter.selectedItem);
        new DispatchRunnable(home).run();
        assertEquals(0, home.homeAdapter.selectedItem);
        assertEquals(2, home.homeAdapter.getCount());
    }
}
