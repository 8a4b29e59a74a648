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
    public final Storefront.Collection config;
    public final Activity activity;
    public final String query;
    public final ProductCallback callback;
    public final ThemeSettings options;

    public MergeCompletionCallback(RealmList merged, Storefront.Collection config, Activity activity, String query, ProductCallback callback, ThemeSettings options) {
        this.merged = merged;
        this.config = config;
        this.activity = activity;
        this.query = query;
        this.callback = callback;
        this.options = options;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... values) {
        activity.runOnUiThread(new ProductLoadTask(success, values, merged, config, activity, query, callback, options));
    }
}
