/*
 * Tests the product list and detail screens: translated options, prices on the detail and on the
 * variant buttons, products read again when a screen restarts, and the article section's blog
 * lookup. list opens the launcher's row 1 and waits for its products; detail opens the first
 * product through the quick-add sheet. Servers and stored data are reset before each test.
 */
package com.matkit.base.activity;

import static com.matkit.Screens.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.os.Looper;
import android.widget.TextView;

import app.callbacks.RealmQueries;

import com.matkit.Screens;
import com.matkit.theme5.activity.Theme5MainActivity;
import com.matkit.theme5.activity.Theme5ProductDetailActivity;

import io.realm.Realm;

import java.util.List;

import model.ProductEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StorefrontStandIn;

@RunWith(RobolectricTestRunner.class)
public class ProductScreensTest {
    @Before
    public void setUp() {
        Screens.standIns();
    }

    static CommonCategoryActivity list(Theme5MainActivity home) throws Exception {
        home.homeListView.performItemClick(null, 1, 1);
        CommonCategoryActivity list = Screens.next(home);
        await(() -> list.products != null);
        return list;
    }

    static Theme5ProductDetailActivity detail(CommonCategoryActivity list) throws Exception {
        list.productList.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Screens.tap(list.getFragmentManager().findFragmentByTag("quickAdd").getView(), "Details");
        return Screens.next(list);
    }

    static void stale(String id) {
        // Renaming the stored product lets a test tell whether a screen reads it again; idling
        // runs anything posted by the write before the test goes on.
        Realm.getDefaultInstance().executeTransaction(r -> RealmQueries.findProduct(r, id).name = "Old name");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDetailListsTheShownProductsOptionsTranslated() throws Exception {
        Screens.translateTo("fr");
        CommonCategoryActivity list = list(Screens.home());
        Theme5ProductDetailActivity detail = detail(list);
        await(() -> detail.optionsText.length() > 0);
        // Each translated option value carries the [fr] mark, and the line ends with a newline.
        assertEquals("Taille: [fr]S, [fr]M\n", detail.optionsText.getText().toString());
    }

    @Test
    public void backOnTheDetailItsProductsAreReadAgain() throws Exception {
        CommonCategoryActivity list = list(Screens.home());
        Theme5ProductDetailActivity detail = detail(list);
        // The first page is captured now and emptied after the rename, so the wait ends only when
        // the restart writes the name again.
        TextView page = (TextView) detail.viewPager.getChildAt(0);
        await(() -> detail.optionsText.length() > 0);
        assertEquals("Size: S, M\n", detail.optionsText.getText().toString());
        stale("gid://shopify/Product/1");
        page.setText("");
        // Calls onRestart as returning to the screen would.
        ActivityThread.currentActivityThread().getInstrumentation().callActivityOnRestart(detail);
        await(() -> "Blue Shirt".contentEquals(page.getText()));
    }

    @Test
    public void theDetailAndEachVariantButtonShowPrices() throws Exception {
        Theme5ProductDetailActivity detail = detail(list(Screens.home()));
        await(() -> detail.priceText.length() > 0);
        assertEquals("10.0 USD", detail.priceText.getText().toString());
        Screens.tap(detail, "Add to basket");
        ChooseVariantActivity variants = Screens.next(detail);
        await(() -> variants.variantId != null);
        assertNotNull(Screens.find(variants.getWindow().getDecorView(), "M 12.5 USD"));
    }

    @Test
    public void backOnTheListItsStoredProductsAreReadAgain() throws Exception {
        CommonCategoryActivity list = list(Screens.home());
        stale("gid://shopify/Product/4");
        // The raw list is kept so the wait below can compare identity and end only when a new list
        // is set.
        List shown = list.products;
        ActivityThread.currentActivityThread().getInstrumentation().callActivityOnRestart(list);
        await(() -> list.products != shown);
        assertEquals("Straw Hat", ((ProductEntity) list.products.get(1)).name);
        // Both the screen and Realm hold the server's name again in place of "Old name".
        assertEquals("Straw Hat", RealmQueries.findProduct(Realm.getDefaultInstance(), "gid://shopify/Product/4").name);
    }

    @Test
    public void theArticleSectionResolvesItsBlogByHandleThenShowsTheArticle() throws Exception {
        Theme5MainActivity home = Screens.home();
        // Cleared so that only requests from opening the article remain.
        StorefrontStandIn.requests.clear();
        home.homeListView.performItemClick(null, 7, 7);
        BlogArticleDetailActivity article = Screens.next(home);
        await(() -> "Spring".contentEquals(article.getTitle()));
        assertEquals("New season", article.articleText.getText().toString());
        List<String> sent = new java.util.ArrayList<>(StorefrontStandIn.requests);
        sent.removeIf(request -> !request.contains("blogByHandle"));
        // The first blogByHandle request looks up the blog by its handle and asks for its id and
        // title.
        assertTrue(sent.get(0).contains("blogByHandle(handle:\"news\"){id,title}"));
    }
}
