/*
 * Shows one pager page per product id from the intent. Each page shows its raw id at first, then
 * the product's name once the products are fetched and stored in Realm. The page in view decides
 * the price, the options and the product id that every button passes on, so the buttons follow
 * swiping. Options come from the shown product's variant groups, and with auto-translate on they
 * go through the translation client before being written as text. On restart the products are
 * synced again and the screen is redrawn.
 */
package com.matkit.theme5.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.DispatchRunnable;
import androidx.viewpager.widget.ViewPager;

import com.matkit.R;
import com.matkit.base.activity.ChooseVariantActivity;
import com.matkit.base.activity.CustomizeProductDetailActivity;
import com.matkit.base.activity.DetailTabDescriptionActivity;
import com.matkit.base.activity.MatkitBaseActivity;
import com.matkit.base.activity.Theme2ShowPhotoActivity;

import app.callbacks.DeferredAction;
import app.callbacks.ListSaveCallback;
import app.callbacks.OptionListCallback;
import app.callbacks.RealmQueries;
import app.runtime.TaskRunnable;
import app.shopify.callback.StorefrontLoader;
import app.shopify.callback.TranslationCallback;

import callbacks.TranslationClient;

import i18n.TranslationItem;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.IntegrationModel;
import model.ProductEntity;
import model.ProductOption;
import model.ProductVariantGroup;
import model.ProductVariantInfo;

/** A product, one page per product of the list it was opened from. */
public class Theme5ProductDetailActivity extends MatkitBaseActivity {
    public View contentView;
    public View loadingView;
    public ViewPager viewPager;
    public TextView recommendationsText;
    public TextView optionsText;
    public TextView priceText;
    /**
     * Kept parallel to the pager: page i shows productIds[i], so both must keep the same order and
     * length.
     */
    public String[] productIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme5_product_detail);
        contentView = findViewById(R.id.content_view);
        loadingView = findViewById(R.id.loading_view);
        viewPager = findViewById(R.id.view_pager);
        recommendationsText = findViewById(R.id.recommendations_text);
        optionsText = findViewById(R.id.options_text);
        priceText = findViewById(R.id.price_text);
        String[] ids = getIntent().getStringArrayExtra("productIdList");
        // A single-product launch has no list, so its one id becomes a one-item list. With neither
        // extra, the list holds one null.
        if (ids == null) {
            ids = new String[] {getIntent().getStringExtra("productId")};
        }
        for (String id : ids) {
            // The raw id is shown until showProducts finds the stored product.
            TextView page = new TextView(this);
            page.setText(id);
            viewPager.addView(page);
        }
        productIds = ids;
        // Posted so it runs after the pages are added. The position defaults to 0.
        viewPager.post(new TaskRunnable(this, getIntent().getIntExtra("position", 0)));
        // shownProductId is read when a button is tapped, not now, so each button acts on the page
        // in view at that moment.
        addButton(R.string.button_title_add_to_basket, v -> startActivity(new Intent(this, ChooseVariantActivity.class).putExtra("productId", shownProductId())));
        addButton(R.string.button_title_photo, v -> open(Theme2ShowPhotoActivity.class));
        addButton(R.string.button_title_description, v -> startActivity(new Intent(this, DetailTabDescriptionActivity.class)
                .putExtra("productId", shownProductId()).putExtra("title", ((TextView) viewPager.getChildAt(viewPager.getCurrentItem())).getText().toString())));
        addButton(R.string.button_title_customize, v -> startActivity(new Intent(this, CustomizeProductDetailActivity.class).putExtra("productId", shownProductId())));
        addButton(R.string.button_title_basket, v -> new app.media.TaskRunnable((Context) this).run());
        // Products recommended for the one shown, by title
        StorefrontLoader.loadRecommendations(ids[getIntent().getIntExtra("position", 0)], (success, values) -> {
            if (success) {
                StringBuilder titles = new StringBuilder();
                for (Object product : (List) values[0]) {
                    titles.append(((ProductEntity) product).name).append('\n');
                }
                // The text is set through runOnUiThread, so the view is changed on the UI thread
                // whichever thread the loader reports on.
                runOnUiThread(() -> recommendationsText.setText(titles));
            }
        });
        // Redraws whether or not the fetch succeeded, showing whatever Realm already holds.
        StorefrontLoader.fetchProducts(Arrays.asList(ids), success -> showProducts());
    }

    // Back on the detail, its products are read again from the shop.
    @Override
    protected void onRestart() {
        super.onRestart();
        StorefrontLoader.syncProducts(Arrays.asList(productIds), new ArrayList(), null, success -> showProducts());
    }

    /** Each page shows its stored product's name, and the shown one its price and options. */
    public void showProducts() {
        Realm realm = Realm.getDefaultInstance();
        // Pages are matched to ids by index. A product not yet stored leaves its page showing the
        // id.
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            TextView page = (TextView) viewPager.getChildAt(i);
            ProductEntity product = RealmQueries.findProduct(realm, productIds[i]);
            if (product != null) {
                page.setText(product.getName());
            }
        }
        ProductEntity shown = RealmQueries.findProduct(realm, shownProductId());
        if (shown != null) {
            // Price and currency are joined with a space, for example "19.90 USD".
            priceText.setText(shown.price + " " + shown.currency);
            showOptions(shown);
        }
        viewPager.post(new DispatchRunnable(this));
    }

    /** The product's options, their names translated where auto-translate is on, stored and listed. */
    public void showOptions(ProductEntity product) {
        // Each variant group becomes one option whose values are its variant infos' names. A Size
        // group with infos S and M becomes the line "Size: S, M".
        ArrayList<ProductOption> options = new ArrayList<>();
        for (ProductVariantGroup group : product.getVariantGroups()) {
            ProductOption option = new ProductOption();
            option.id = group.id;
            option.name = group.name;
            option.values = new RealmList<>();
            for (ProductVariantInfo info : group.getVariantInfos()) {
                option.values.add(info.getName());
            }
            options.add(option);
        }
        // Ignores its arguments and renders the options list itself. Translated names can reach
        // the screen only as changes to these same option objects.
        TranslationCallback shown = (success, values) -> {
            StringBuilder text = new StringBuilder();
            for (ProductOption option : options) {
                text.append(option.name).append(": ").append(String.join(", ", option.values)).append('\n');
            }
            optionsText.setText(text);
        };
        if (IntegrationModel.isAutoTranslateEnabled()) {
            ArrayList<TranslationItem> fields = TranslationClient.buildOptionItems(options);
            TranslationClient.requestTranslations(TranslationClient.getTranslationUrl(), fields,
                    new OptionListCallback(fields, options, new ListSaveCallback(shown, options)));
        } else {
            // Without translation, the render is posted to the main looper, so it runs on the main
            // thread after the current work.
            new Handler(Looper.getMainLooper()).post(new DeferredAction(options, shown));
        }
    }

    public String shownProductId() {
        // The pager's current index picks the id, which relies on pages and ids staying in step.
        return productIds[viewPager.getCurrentItem()];
    }
}
