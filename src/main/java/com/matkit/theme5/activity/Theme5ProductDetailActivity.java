package com.matkit.theme5.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.DispatchRunnable;
import androidx.viewpager.widget.ViewPager;

import com.matkit.R;
import com.matkit.base.activity.MatkitBaseActivity;

import app.runtime.TaskRunnable;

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
        viewPager.post(new DispatchRunnable(this));
    }
}
