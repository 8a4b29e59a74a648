package app.shopify.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.matkit.Screens;
import com.matkit.theme5.activity.Theme5MainActivity;

import io.realm.Realm;
import model.ShopEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import standin.StorefrontStandIn;

@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {
    @Before
    public void setUp() {
        Screens.standIns();
        ShadowLog.clear();
    }

    /**
     * Reads the first stored ShopEntity and throws NullPointerException if no shop has been saved
     * yet.
     */
    static String shopName() {
        return Realm.getDefaultInstance().where(ShopEntity.class).findFirst().name;
    }

    @Test
    public void theShopIsStoredTranslatedAndTheStartUpTimedBeforeTheHomeShows() throws Exception {
        Screens.translateTo("fr");
        Screens.home();
        // Translation is applied per word, so "Test Shop" becomes "[fr]Test [fr]Shop" rather than
        // getting one prefix for the whole string.
        assertEquals("[fr]Test [fr]Shop", shopName());
        assertTrue(ShadowLog.getLogsForTag("initialTime").get(0).msg.startsWith("beforeCurrency "));
    }

    @Test
    public void withoutAutoTranslateTheShopIsStoredAsItIs() throws Exception {
        Screens.home();
        assertEquals("Test Shop", shopName());
    }

    @Test
    public void failedCollectionsAreLoadedAgainFromTheAlertThenTheHomeShows() throws Exception {
        StorefrontStandIn.failWith(500);
        Theme5MainActivity home = Screens.open(Theme5MainActivity.class, null);
        // With the storefront failing, startup stops at the alert: no adapter is built and no shop
        // is written.
        Screens.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertNull(home.homeAdapter);
        assertNull(Realm.getDefaultInstance().where(ShopEntity.class).findFirst());
        // Clearing the failure before the click lets the reload triggered by the positive button
        // succeed.
        StorefrontStandIn.failWith(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.await(() -> home.homeAdapter != null);
        assertEquals("Sale", app.callbacks.RealmQueries.findCollection("gid://shopify/Collection/3").getName());
    }
}
