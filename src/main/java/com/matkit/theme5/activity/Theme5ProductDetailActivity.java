package com.matkit.theme5.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.DispatchRunnable;
import androidx.viewpager.widget.ViewPager;

import com.matkit.R;
import com.matkit.base.activity.MatkitBaseActivity;

import app.callbacks.RealmQueries;
import app.runtime.TaskRunnable;
import app.shopify.callback.StorefrontLoader;

import io.realm.Realm;

import java.util.Arrays;

import model.ProductEntity;

/** A product, one page per product of the list it was opened from. */
public class Theme5ProductDetailActivity extends MatkitBaseActivity {
    public View contentView;
    public View loadingView;
    public ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme5_product_detail);
        contentView = findViewById(R.id.content_view);
        loadingView = findViewById(R.id.loading_view);
        viewPager = findViewById(R.id.view_pager);
        String[] ids = getIntent().getStringArrayExtra("productIdList");
        if (ids == null) {
            ids = new String[] {getIntent().getStringExtra("productId")};
        }
        for (String id : ids) {
            TextView page = new TextView(this);
            page.setText(id);
            viewPager.addView(page);
        }
        viewPager.post(new TaskRunnable(this, getIntent().getIntExtra("position", 0)));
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
}
