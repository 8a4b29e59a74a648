/*
 * Runs a cache fallback after a config request fails, for one of three payloads chosen by kind: 0
 * initial data, 1 showcase items, any other value review sort options. It reads the matching JSON
 * saved in the presenter's preferences, parses it with the presenter's Gson, and gives the result
 * to the presenter as a request result would be given. Without cached JSON it passes the original
 * ApiException and status code to the presenter's ErrorReporter, when one is set, along with a
 * PendingWorkRunnable for the presenter. With no reporter, the failure ends silently.
 */
package app.shopify.callback;

import android.text.TextUtils;

import app.callbacks.ErrorReporter;
import com.google.gson.Gson;
import com.matkit.MatkitApplication;
import com.matkit.base.util.EventTracker;

import io.swagger.client.ApiException;
import io.swagger.client.model.InitialDataConfigDto;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class ConfigLoadTask implements Runnable {
    public final int kind;
    public final ApiException error;
    public final CollectionPresenter loader;
    /**
     * Status code of the failed request, passed unchanged to the error reporter.
     */
    public final int statusCode;

    public ConfigLoadTask(CollectionPresenter collectionPresenter, ApiException apiException, int statusCode, int kind) {
        this.kind = kind;
        this.loader = collectionPresenter;
        this.error = apiException;
        this.statusCode = statusCode;
    }

    // Falls back to the cached JSON; reports the error when there is none
    @Override
    public final void run() {
        CollectionPresenter collectionPresenter = this.loader;
        ApiException apiException = this.error;
        int statusCode = this.statusCode;
        switch (this.kind) {
            case 0:
                String initialDataJson = collectionPresenter.preferences.getString("initialDataJson", null);
                // TextUtils.isEmpty counts both a missing key (null) and an empty string as no
                // cache.
                if (!TextUtils.isEmpty(initialDataJson)) {
                    EventTracker.getInstance().trackCacheFallback("initialData");
                    Gson gson = collectionPresenter.getGson();
                    // Only this branch catches parse errors; a cache that cannot be parsed is
                    // reported the same way as a missing one.
                    try {
                        collectionPresenter.onInitialDataLoaded(gson.fromJson(initialDataJson, InitialDataConfigDto.class));
                        return;
                    } catch (Exception e) {
                        ErrorReporter errorReporter = collectionPresenter.errorReporter;
                        if (errorReporter != null) {
                            errorReporter.report(collectionPresenter, apiException, statusCode, new androidx.core.view.PendingWorkRunnable(collectionPresenter));
                            return;
                        }
                        return;
                    }
                }
                ErrorReporter initialDataReporter = collectionPresenter.errorReporter;
                if (initialDataReporter != null) {
                    initialDataReporter.report(collectionPresenter, apiException, statusCode, new androidx.core.view.PendingWorkRunnable(collectionPresenter));
                    return;
                }
                return;
            case 1:
                String showcaseJson = collectionPresenter.preferences.getString("showcaseJson", null);
                if (!TextUtils.isEmpty(showcaseJson)) {
                    EventTracker.getInstance().trackCacheFallback("showcase");
                    // ShowcaseItemListType supplies the generic ArrayList<ShowcaseItemDto> type
                    // that Gson needs, and true is passed to onShowcaseLoaded with the list.
                    collectionPresenter.onShowcaseLoaded((List) collectionPresenter.getGson().fromJson(showcaseJson, new ShowcaseItemListType(collectionPresenter).type), true);
                    return;
                }
                ErrorReporter showcaseReporter = collectionPresenter.errorReporter;
                if (showcaseReporter != null) {
                    showcaseReporter.report(collectionPresenter, apiException, statusCode, new androidx.core.view.PendingWorkRunnable(collectionPresenter));
                    return;
                }
                return;
            default:
                String reviewSortJson = collectionPresenter.preferences.getString("reviewSortJson", null);
                if (!TextUtils.isEmpty(reviewSortJson)) {
                    EventTracker.getInstance().trackCacheFallback("reviewSort");
                    // The list type used to parse the review sort cache is taken from
                    // ProductsCallback's type field.
                    Type type = new ProductsCallback(collectionPresenter).type;
                    ArrayList reviewSortList = (ArrayList) collectionPresenter.getGson().fromJson(reviewSortJson, type);
                    MatkitApplication.instance.reviewSortList = reviewSortList;
                    // Unlike the other two kinds, the result goes into
                    // MatkitApplication.instance.reviewSortList, and reviewSort is taken out of
                    // pendingRequests before onRequestFinished runs.
                    if (collectionPresenter.pendingRequests.contains("reviewSort")) {
                        collectionPresenter.pendingRequests.remove("reviewSort");
                    }
                    collectionPresenter.onRequestFinished();
                    return;
                }
                ErrorReporter reviewSortReporter = collectionPresenter.errorReporter;
                if (reviewSortReporter != null) {
                    reviewSortReporter.report(collectionPresenter, apiException, statusCode, new androidx.core.view.PendingWorkRunnable(collectionPresenter));
                    return;
                }
                return;
        }
    }
}
