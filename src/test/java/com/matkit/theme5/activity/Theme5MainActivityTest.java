package com.matkit.theme5.activity;

import static org.junit.Assert.*;

import android.widget.TextView;

import androidx.constraintlayout.helper.widget.DispatchRunnable;

import com.matkit.MatkitApplication;
import com.matkit.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.init.HeaderInterceptor;

@RunWith(RobolectricTestRunner.class)
public class Theme5MainActivityTest {
    @BeforeClass
    public static void standIns() {
        Screens.standIns();
    }

    static String row(Theme5MainActivity home, int position) {
        return ((TextView) home.homeAdapter.getView(position, null, null)).getText().toString();
    }

    @Test
    public void appStartsAndTheLauncherShowsTheServedSectionsWithTheFirstSelected() throws Exception {
        MatkitApplication app = (MatkitApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MatkitApplication.instance);
        assertTrue(io.swagger.client.Configuration.getDefaultApiClient().getHttpClient().interceptors().get(0) instanceof HeaderInterceptor);
        assertEquals(app.getCacheDir(), app.getApiClient().config.cacheDir);
        assertEquals(Theme5MainActivity.class.getName(),
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());

        Theme5MainActivity home = Screens.open(Theme5MainActivity.class, null);
        Screens.await(() -> home.homeAdapter != null);
        assertEquals("New In", row(home, 0));
        assertEquals("Sale", row(home, 1));
        assertEquals(0, home.homeAdapter.selectedItem);
        home.homeListView.performItemClick(null, 1, 1);
        assertEquals(1, home.homeAdapter.selectedItem);
        new DispatchRunnable(home).run();
        assertEquals(0, home.homeAdapter.selectedItem);
    }
}
