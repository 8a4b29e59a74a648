/*
 * Bridges a save result back into paged loading. When the save reports, its result and everything
 * needed to continue are wrapped in a ProductLoadTask and run on the activity's UI thread. The six
 * fields are captured at construction and passed through unchanged.
 */
package app.shopify.callback;

import android.app.Activity;

import androidx.annotation.Nullable;

import app.callbacks.ProductCallback;

import com.shopify.buy3.Storefront;

import io.realm.RealmList;

import model.ThemeSettings;

/**
 * Continues the paged load with the saved page on the activity's UI thread.
 */
public final class MergeCompletionCallback implements TranslationCallback {
    public final RealmList merged;
    public final Storefront.Collection collection;
    public final Activity activity;
    public final String collectionId;
    public final ProductCallback callback;
    public final ThemeSettings options;

    public MergeCompletionCallback(RealmList merged, Storefront.Collection collection, Activity activity, String collectionId, ProductCallback callback, ThemeSettings options) {
        this.merged = merged;
        this.collection = collection;
        this.activity = activity;
        this.collectionId = collectionId;
        this.callback = callback;
        this.options = options;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... values) {
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise, so onResult may be called from any thread.
        activity.runOnUiThread(new ProductLoadTask(success, values, merged, collection, activity, collectionId, callback, options));
    }
}
