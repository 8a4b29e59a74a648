/*
 * Builds the See all button view and inserts a title, an image and a product list above the
 * button. When a collection id argument is present, it fires two independent requests: one reads
 * the collection node for its title and image, the other loads its products. Either may answer
 * first, and each posts its view updates to the UI thread.
 */
package com.matkit.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.dispatch.ClickHandler;

import com.android.volley.toolbox.ImageRequest;
import com.matkit.MatkitApplication;
import com.matkit.base.util.AppUtils;
import com.matkit.base.util.QueryCallback;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;

/** A collection's title, image and products, with See all below. */
public class AllCollectionType4Fragment extends BaseFragment {
    public String collectionId;
    public TextView titleText;
    public ImageView imageView;
    public ListView productList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments or this key the id stays null, so no request is made and the inserted
        // views stay empty.
        collectionId = getArguments() == null ? null : getArguments().getString("collectionId");
        ViewGroup view = (ViewGroup) actionView(inflater, container, com.matkit.R.string.button_title_see_all, new ClickHandler(this));
        Activity activity = getActivity();
        titleText = new TextView(activity);
        imageView = new ImageView(activity);
        productList = new ListView(activity);
        // Indexes 0 to 2 put these views before the button the inflated layout already holds;
        // actionView's root must be a ViewGroup for the cast above.
        view.addView(titleText, 0);
        view.addView(imageView, 1);
        view.addView(productList, 2);
        if (collectionId != null) {
            Storefront.QueryRootQuery query = Storefront.query(AppUtils.getQueryContext(), root -> root.node(new ID(collectionId), app.checkout.CollectionFragments.ordinalTwo));
            MatkitApplication.instance.getApiClient().queryGraph(query).enqueue(new QueryCallback((ok, values) -> activity.runOnUiThread(() -> {
                // A failed query leaves the title and image blank.
                if (ok) {
                    titleText.setText((String) ((Storefront.Collection) values[0]).get("title"));
                    Storefront.Image image = (Storefront.Image) ((Storefront.Collection) values[0]).get("image");
                    // Uncached, as Volley parks a cached URL's later requests behind the one in flight
                    if (image != null) {
                        // Zero max width and height make Volley decode the bitmap at full size;
                        // with no error listener, a failed image simply stays empty.
                        callbacks.TranslationClient.queue().add(new ImageRequest(image.getUrl(), imageView::setImageBitmap, 0, 0, null, null).setShouldCache(false));
                    }
                }
            }), "node"));
            app.shopify.callback.CollectionPresenter.loadProducts(activity, null, collectionId, (products, cursor, count, hasMore) -> activity.runOnUiThread(() -> {
                java.util.List<String> names = new java.util.ArrayList<>();
                // A null product list makes the loop iterate the still-empty names list, so the
                // list shows no rows.
                for (Object product : products != null ? products : names) {
                    names.add(((model.ProductEntity) product).name);
                }
                productList.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
            }), null, new io.realm.RealmList());
        }
        return view;
    }
}
