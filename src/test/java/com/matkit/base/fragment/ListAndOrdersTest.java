/*
 * Checks the profile's orders fragment after signing in. The list fills from the answered orders
 * and the loading view is hidden. Each row's text starts with the order number and ends with a
 * line-item title in the chosen language.
 */
package com.matkit.base.fragment;

import static com.matkit.Screens.await;
import static org.junit.Assert.*;

import android.view.View;

import com.matkit.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListAndOrdersTest {
    @Before
    public void setUp() throws Exception {
        Screens.standIns();
        Screens.signIn();
    }

    @Test
    public void ordersAreListedAndLoadingHidden() throws Exception {
        CommonOrderFragment orders = Screens.profile("Orders");
        // Both conditions are awaited together, since the row count and the loader's visibility
        // may change at different times.
        await(() -> orders.loadingView.getVisibility() == View.GONE && orders.orderList.getCount() == 1);
        assertTrue(orders.orderList.getAdapter().getItem(0).toString().startsWith("#1001"));
    }

    @Test
    public void orderRowsShowTheTranslatedLineItemTitles() throws Exception {
        Screens.translateTo("fr");
        CommonOrderFragment orders = Screens.profile("Orders");
        await(() -> orders.orderList.getCount() == 1);
        // Switching to French before the screen opens changes the returned title; the row ends
        // with a newline followed by that title.
        assertTrue(orders.orderList.getAdapter().getItem(0).toString().endsWith("\nBleu [fr]Shirt"));
    }
}
