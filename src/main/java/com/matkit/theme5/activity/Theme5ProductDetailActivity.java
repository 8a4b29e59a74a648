package com.matkit.theme5.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import app.callbacks.RealmQueries;
import app.runtime.TaskRunnable;
import app.shopify.callback.StorefrontLoader;

import io.realm.Realm;

import java.util.Arrays;
import java.util.List;

import model.ProductEntity;

/** A product, one page per product of the list it was opened from. */
public class Theme5ProductDetailActivity extends MatkitBaseActivity {
    public View contentView;
    public View loadingView;
    public ViewPager viewPager;
    public TextView recommendationsText;
    public String[] productIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme5_product_detail);
        contentView = findViewById(R.id.content_view);
        loadingView = findViewById(R.id.loading_view);
        viewPager = findViewById(R.id.view_pager);
        recommendationsText = findViewById(R.id.recommendations_text);
        String[] ids = getIntent().getStringArrayExtra("productIdList");
        if (ids == null) {
            ids = new String[] {getIntent().getStringExtra("productId")};
        }
        for (String id : ids) {
            TextView page = new TextView(this);
            page.setText(id);
            viewPager.addView(page);
        }
        productIds = ids;
        viewPager.post(new TaskRunnable(this, getIntent().getIntExtra("position", 0)));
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
                runOnUiThread(() -> recommendationsText.setText(titles));
            }
        });
        // Each page shows its product's name once the products are fetched.
        StorefrontLoader.fetchProducts(Arrays.asList(ids), success -> {
            Realm realm = Realm.getDefaultInstance();
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                TextView page = (TextView) viewPager.getChildAt(i);
                ProductEntity product = RealmQueries.findProduct(realm, page.getText().toString());
                if (product != null) {
                    page.setText(product.getName());
                }
            }
            viewPager.post(new DispatchRunnable(this));
        });
    }

    public String shownProductId() {
        return productIds[viewPager.getCurrentItem()];
    }
}
