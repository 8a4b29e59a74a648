/*
 * Search screen. onCreate builds a single-line text field and a result list, starts loading
 * collections and fills the scan launcher holder. The keyboard action trims the text and calls
 * search. search either hands the text to IntegrationSearchFilterActivity when a search
 * integration is on, or loads matching products and lists their names. A scan result returned
 * through onActivityResult is put in the field and searched the same way.
 */
package com.matkit.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import androidx.activity.result.ActivityResultLauncher;

import app.dispatch.ActionTask;
import app.dispatch.ClickHandler;
import app.refs.LauncherHolder;
import app.scan.ScanIntentBuilder;
import app.dispatch2.CallbackAdapter;
import app.shopify.callback.CollectionPresenter;
import io.realm.RealmList;
import model.IntegrationModel;
import model.ProductEntity;

/** Search: the products matching the typed text (through the search integration when there is one), and the barcode scan. */
public class CommonSearchFilterActivity extends MatkitBaseActivity {
    public boolean filtersReady;
    public EditText searchText;
    public ListView resultList;
    // The launcher the scan's result is delivered to, once
    public final LauncherHolder scanLauncher = new LauncherHolder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAction(com.matkit.R.string.button_title_scan, new ClickHandler(this));
        ViewGroup layout = findViewById(com.matkit.R.id.action_layout);
        searchText = new EditText(this);
        searchText.setHint(com.matkit.R.string.search_hint);
        searchText.setSingleLine();
        // Returning true consumes every editor action, so the text is searched and the keyboard's
        // own handling of the action does not run.
        searchText.setOnEditorActionListener((v, action, event) -> {
            search(v.getText().toString().trim());
            return true;
        });
        layout.addView(searchText);
        resultList = new ListView(this);
        layout.addView(resultList);
        // Loads collections on opening with a null argument and an empty list; the answer goes to
        // a CallbackAdapter around this activity.
        CollectionPresenter.loadCollections(this, null, new CallbackAdapter(this), new ArrayList());
        scanLauncher.value = new ActivityResultLauncher<Intent>() {
            @Override
            public void unregister() {
            }
        };
    }

    // A scanned code is searched.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ActionTask gets the request code, the launcher holder and the result as a Pair. The
        // lambda acts only for the scan request code with RESULT_OK.
        new ActionTask((code, result, intent) -> {
            if (code == ScanIntentBuilder.REQUEST_CODE && result == RESULT_OK) {
                // The scanned value comes from the "SCAN_RESULT" extra and is searched untrimmed,
                // unlike typed text.
                searchText.setText(intent.getStringExtra("SCAN_RESULT"));
                search(searchText.getText().toString());
            }
        }, requestCode, scanLauncher).onActivityResult(new Pair<>(resultCode, data));
    }

    public void refresh() {
        filtersReady = true;
    }

    public void search(String text) {
        // If either integration flag is on, the text goes to the integration screen and the
        // built-in search is skipped.
        if (IntegrationModel.isSearchSpringEnabled() || IntegrationModel.isBoostSearchEnabled()) {
            startActivity(new Intent(this, IntegrationSearchFilterActivity.class).putExtra("searchText", text));
            return;
        }
        // The null arguments and the new RealmList are passed unchanged; of the answer only the
        // product list is used.
        CollectionPresenter.loadNextPage(this, text, null, null, null, null, (products, cursor, count, hasMore) -> {
            List<String> titles = new ArrayList<>();
            // A null product list counts as empty, so the list view is cleared rather than left
            // showing older results.
            for (Object product : products != null ? products : new ArrayList<>()) {
                titles.add(((ProductEntity) product).name);
            }
            resultList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        }, new RealmList());
    }
}
