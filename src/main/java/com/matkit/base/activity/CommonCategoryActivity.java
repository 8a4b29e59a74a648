/*
 * Lists products by name and opens a quick-add sheet for a tapped row. For the PRODUCT item type
 * it loads pages from a cursor, either from the intent's category or from the whole shop. Each
 * page is appended to the rows already shown, and the next page is loaded when scrolling reaches
 * the end. On restart, the shown products are re-read by id and the list is redrawn, keeping the
 * scroll position.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.callbacks.ProductCallback;
import app.dispatch.ClickHandler;
import app.shopify.callback.CollectionPresenter;
import app.shopify.callback.StorefrontLoader;

import com.matkit.R;
import com.matkit.base.fragment.QuickAddToCartBottomSheetFragment;
import com.matkit.base.util.Constants;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import model.ProductEntity;

/** A product list; a row shows its quick-add sheet. */
public class CommonCategoryActivity extends MatkitBaseActivity {
    // The listed products, once loaded
    public List products;
    // Where the next page starts, and whether there is one
    public String cursor;
    public boolean hasMore;
    public ListView productList;
    /**
     * Passed to every syncProducts call from onRestart and shared across all of them.
     */
    public final AtomicInteger syncs = new AtomicInteger();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showAction(R.string.button_title_back, new ClickHandler(this));
        addButton(R.string.button_title_filter, v -> open(CommonFiltersActivity.class));
        productList = new ListView(this);
        ((ViewGroup) findViewById(R.id.action_layout)).addView(productList);
        productList.setOnItemClickListener((parent, view, position, id) -> showQuickAdd(position));
        if (getIntent().getStringExtra("title") != null) {
            setTitle(getIntent().getStringExtra("title"));
        }
        // Paging is set up only for the PRODUCT item type; for other types the list stays empty.
        if (Constants.ItemType.PRODUCT.toString().equals(getIntent().getStringExtra("itemType"))) {
            productList.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    // Loads when the last visible row reaches the end. For example, first 10 plus
                    // 8 visible reaches a total of 18. Because loadNextPage clears hasMore at
                    // once, further scroll events do not start overlapping requests.
                    if (hasMore && first + visible >= total) {
                        loadNextPage();
                    }
                }
            });
            loadNextPage();
        }
    }

    // A category's products, else the shop's product list, page by page from the cursor; each page's rows are added.
    public void loadNextPage() {
        hasMore = false;
        String categoryId = getIntent().getStringExtra("categoryId");
        ProductCallback shown = (loaded, next, count, more) -> {
            if (loaded == null) {
                // A failed page keeps the shown products and the cursor; the next scroll to the end asks for it again.
                hasMore = true;
                return;
            }
            cursor = next;
            hasMore = Boolean.TRUE.equals(more);
            // Earlier products go in front, so 20 shown plus 20 loaded give 40 rows in order.
            if (products != null) {
                loaded.addAll(0, products);
            }
            showProducts(loaded);
        };
        if (categoryId != null) {
            // A null cursor, as on the first call, asks for the first page.
            CollectionPresenter.loadProducts(this, cursor, categoryId, shown, null, new RealmList());
        } else {
            CollectionPresenter.loadAllProducts(this, cursor, null, shown, new RealmList());
        }
    }

    // Back on the list, its products are read again from the shop; only the latest refresh is shown.
    @Override
    protected void onRestart() {
        super.onRestart();
        if (products != null) {
            List<String> ids = new ArrayList<>();
            for (Object product : products) {
                ids.add(((ProductEntity) product).getProductId());
            }
            // syncProducts fills this list, and it is shown only if the sync reports success.
            ArrayList refreshed = new ArrayList();
            StorefrontLoader.syncProducts(ids, refreshed, syncs, success -> {
                if (success) {
                    showProducts(refreshed);
                }
            });
        }
    }

    public void showProducts(List loaded) {
        // Replaced even with null; showQuickAdd then has no list to read.
        products = loaded;
        if (loaded == null) {
            return;
        }
        List<String> titles = new ArrayList<>();
        for (Object product : loaded) {
            titles.add(((ProductEntity) product).name);
        }
        // The new adapter resets the scroll, so the first visible position is saved beforehand and
        // restored afterwards.
        int first = productList.getFirstVisiblePosition();
        productList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        productList.setSelection(first);
    }

    public void showQuickAdd(int position) {
        // The ids of every listed product go to the sheet in display order, along with the tapped
        // position.
        String[] ids = new String[products.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = ((ProductEntity) products.get(i)).getProductId();
        }
        QuickAddToCartBottomSheetFragment sheet = new QuickAddToCartBottomSheetFragment();
        sheet.product = (ProductEntity) products.get(position);
        // These are static, so each sheet that opens overwrites the ids and position left by the
        // last one.
        QuickAddToCartBottomSheetFragment.productIds = ids;
        QuickAddToCartBottomSheetFragment.position = position;
        sheet.show(getFragmentManager(), "quickAdd");
    }
}
