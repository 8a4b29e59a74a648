/*
 * Tests the basket through its screens. variants walks from the launcher's Sale row through the
 * quick-add sheet and the product detail to the variant screen; add picks a variant and quantity
 * there and opens the basket. Checks read the request text that StorefrontStandIn recorded, the
 * checkout held on MatkitApplication.instance and the texts shown. standIns runs once for the
 * whole class, not before each test.
 */
package com.matkit.base.activity;

import static com.matkit.Screens.await;
import static com.matkit.Screens.dialog;
import static com.matkit.Screens.message;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.matkit.MatkitApplication;
import com.matkit.R;
import com.matkit.Screens;
import com.matkit.base.fragment.QuickAddToCartBottomSheetFragment;
import com.matkit.theme5.activity.Theme5MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StorefrontStandIn;

@RunWith(RobolectricTestRunner.class)
public class CommonBasketActivityTest {
    @BeforeClass
    public static void standIns() {
        Screens.standIns();
    }

    /** From the launcher to the variant screen of the Sale list's product at row, its variants loaded. */
    public static ChooseVariantActivity variants(int row) throws Exception {
        Theme5MainActivity home = Screens.home();
        home.homeListView.performItemClick(null, 1, 1);
        CommonCategoryActivity list = Screens.next(home);
        // Rows are clicked only after the products have loaded.
        await(() -> list.products != null);
        list.productList.performItemClick(null, row, row);
        // Idling attaches the quickAdd sheet before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.tap(list.getFragmentManager().findFragmentByTag("quickAdd").getView(), "Details");
        Activity detail = Screens.next(list);
        Screens.tap(detail, "Add to basket");
        ChooseVariantActivity variants = Screens.next(detail);
        // A set variantId shows that the variants have loaded.
        await(() -> variants.variantId != null);
        return variants;
    }

    /** Adds the variant of the product at row to the basket and returns the basket it opens. */
    public static CommonBasketActivity add(int row, String variant) throws Exception {
        return add(row, variant, "1");
    }

    /** Adds the variant with the quantity typed. */
    static CommonBasketActivity add(int row, String variant, String quantity) throws Exception {
        ChooseVariantActivity variants = variants(row);
        android.view.ViewGroup buttons = variants.findViewById(R.id.variant_list);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            // Labels read as the variant, a space, then the price, as in "M 12.5 USD"; the space
            // keeps "S" from matching a label that merely starts with S. Every matching button is
            // clicked.
            if (((android.widget.Button) buttons.getChildAt(i)).getText().toString().startsWith(variant + " ")) {
                buttons.getChildAt(i).performClick();
            }
        }
        variants.quantityText.setText(quantity);
        Screens.tap(variants, "Add");
        // peek leaves the intent queued for next below.
        await(() -> shadowOf(variants).peekNextStartedActivity() != null);
        assertTrue(variants.isFinishing());
        return Screens.next(variants);
    }

    static String lastRequest() {
        // Fails on an empty request list.
        return StorefrontStandIn.requests.get(StorefrontStandIn.requests.size() - 1);
    }

    @Test
    public void addingCreatesTheCheckoutThenReplacesItsLinesAndTheBasketUpdatesThem() throws Exception {
        add(0, "S", "2");
        // The first add creates the checkout with two of variant 11.
        assertTrue(lastRequest().contains("checkoutCreate(input:{lineItems:[{quantity:2,variantId:\"gid://shopify/ProductVariant/11\"}]})"));
        assertEquals(true, MatkitApplication.instance.checkout.get("requiresShipping"));
        String id = MatkitApplication.instance.checkout.getId().toString();

        CommonBasketActivity basket = add(0, "M");
        // The second add replaces the lines, keeping the first and adding one of variant 12.
        assertTrue(lastRequest().contains("checkoutLineItemsReplace(lineItems:[{quantity:2,variantId:\"gid://shopify/ProductVariant/11\"},"
                + "{quantity:1,variantId:\"gid://shopify/ProductVariant/12\"}],checkoutId:\"" + id));
        // The total is 2 × 10.0 + 1 × 12.5 = 32.5.
        for (String line : new String[] {"Blue Shirt (S) x 2: 10.0", "Blue Shirt (M) x 1: 12.5", "Total: 32.5 USD"}) {
            assertNotNull(line, Screens.find(basket.getWindow().getDecorView(), line));
        }
        Object before = MatkitApplication.instance.checkout;
        Screens.tap(basket, "Update");
        // The comparison is by identity, so the wait ends only when Update has stored a new
        // checkout object.
        await(() -> MatkitApplication.instance.checkout != before);
        assertEquals(2, MatkitApplication.instance.checkout.getLineItems().getEdges().size());
    }

    @Test
    public void addFailuresShowOutOfStockUserErrorsAndRequestFailures() throws Exception {
        ChooseVariantActivity hat = variants(1);
        Screens.tap(hat, "Add");
        await(() -> dialog() != null);
        // Tapping Add on the product at row 1 without picking a variant shows the out-of-stock
        // text.
        assertEquals(hat.getString(R.string.basket_out_of_stock_content), message());
        StorefrontStandIn.failWith(500);
        Screens.tap(hat, "Add");
        // The earlier alert may still be the latest dialog, so the wait also checks the message.
        await(() -> dialog() != null && message().startsWith("HTTP 500"));
        StorefrontStandIn.failWith(0);

        add(0, "S");
        ChooseVariantActivity again = variants(1);
        Screens.tap(again, "Add");
        // Once a checkout exists, the refusal comes back as a user error; the checkout keeps its
        // one line and the variant screen stays open.
        await(() -> dialog() != null && dialog().isShowing() && "Not enough items available".equals(message()));
        assertEquals(1, MatkitApplication.instance.checkout.getLineItems().getEdges().size());
        assertFalse(again.isFinishing());
    }

    @Test
    public void removeDiscountIsOfferedWithDiscountsAndDropsThem() throws Exception {
        add(0, "S", "4");
        Theme5MainActivity home = Screens.home();
        Screens.menu(home, 1);
        CommonBasketActivity basket = Screens.next(home);
        // Four at 10.0 would be 40.0; the basket shows 36.00, the discounted total.
        assertNotNull(Screens.find(basket.getWindow().getDecorView(), "Total: 36.00 USD"));
        StorefrontStandIn.failWith(500);
        Screens.tap(basket, "Remove discount");
        await(() -> dialog() != null && dialog().isShowing());
        // A failed removal shows the general error and leaves hasDiscounts set.
        assertEquals(basket.getString(R.string.ann_error_has_occured), message());
        assertTrue(MatkitApplication.instance.hasDiscounts);
        StorefrontStandIn.failWith(0);
        Screens.tap(basket, "Remove discount");
        await(() -> !MatkitApplication.instance.hasDiscounts);
        assertTrue(lastRequest().contains("checkoutDiscountCodeRemove(checkoutId:\"" + MatkitApplication.instance.checkout.getId()));
        Screens.menu(home, 1);
        // The reopened basket shows the undiscounted total, 4 × 10.0 = 40.0.
        assertNotNull(Screens.find(Screens.next(home).getWindow().getDecorView(), "Total: 40.0 USD"));
    }
}
