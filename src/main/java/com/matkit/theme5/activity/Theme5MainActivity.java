package com.matkit.theme5.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.matkit.R;
import com.matkit.base.activity.MatkitBaseActivity;

import java.util.ArrayList;
import java.util.List;

import adapters.HomeAdapter;
import app.callbacks.ActivityRunner;
import app.shopify.callback.CollectionPresenter;

/** Home: the showcase sections loaded from the backend, the first one selected. */
public class Theme5MainActivity extends MatkitBaseActivity {
    public ListView homeListView;
    public List homeItems = new ArrayList();
    public HomeAdapter homeAdapter;
    public CollectionPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme5_main);
        homeListView = findViewById(R.id.home_list);
        homeListView.setOnItemClickListener((parent, view, position, id) -> {
            homeAdapter.selectedItem = position;
            homeAdapter.notifyDataSetChanged();
        });
        presenter = new CollectionPresenter(this);
        presenter.start();
    }

    public void refresh() {
        homeItems = new ArrayList(presenter.showcase);
        if (!homeItems.isEmpty()) {
            runOnUiThread(new ActivityRunner(this));
        }
    }
}
