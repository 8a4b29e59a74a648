package com.matkit.theme5.activity;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.DispatchRunnable;

import com.matkit.MatkitApplication;
import com.matkit.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.init.HeaderInterceptor;
import io.realm.Realm;
import model.CollectionEntity;
import standin.StorefrontStandIn;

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

    @Test
    public void aFailingShopShowsTheWarningWhoseRetryLoadsTheHome() throws Exception {
        StorefrontStandIn.failWith(500);
        Theme5MainActivity home = Screens.open(Theme5MainActivity.class, null);
        Screens.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        StorefrontStandIn.failWith(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.await(() -> home.homeAdapter != null);
    }

    @Test
    public void collectionsAreStoredWithTheirBackendCategoryKey() throws Exception {
        Theme5MainActivity home = Screens.open(Theme5MainActivity.class, null);
        Screens.await(() -> home.homeAdapter != null);
        assertEquals("sale", Realm.getDefaultInstance().where(CollectionEntity.class).equalTo("collectionId", "gid://shopify/Collection/2").findFirst().categoryKey);
        assertNull(Realm.getDefaultInstance().where(CollectionEntity.class).equalTo("collectionId", "gid://shopify/Collection/3").findFirst().categoryKey);
    }
}
