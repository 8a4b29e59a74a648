/*
 * Answers a config request made through the generated API client. Success and failure are both
 * moved onto the main looper before the presenter is touched, and a failure is logged first. kind
 * chooses the logged path and the presenter method on success, and on failure it is passed on to
 * ConfigLoadTask.
 */
package app.shopify.callback;

import android.os.Handler;
import android.os.Looper;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reply to the showcase (kind 1) or review sort (kind 2) request, reposted to the main looper. A
 * failure falls back to the cached JSON through ConfigLoadTask of the same kind.
 */
public final class ConfigListCallback implements ApiCallback {
    public final CollectionPresenter owner;
    public final int kind;

    public ConfigListCallback(CollectionPresenter owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map responseHeaders) {
        ErrorLogger.log("", e, "Storely", kind == 1 ? "/api/config/showcase" : "/api/config/review-sort", null);
        new Handler(Looper.getMainLooper()).post(new ConfigLoadTask(owner, e, statusCode, kind));
    }

    @Override
    public void onSuccess(Object result, int statusCode, Map responseHeaders) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Only kind 1 reaches onShowcaseLoaded. Every other kind is cast to ArrayList and
            // handled as the review sort answer.
            if (kind == 1) {
                owner.onShowcaseLoaded((List) result, false);
            } else {
                owner.onReviewSortLoaded((ArrayList) result);
            }
        });
    }

    /**
     * Transfer progress is not reported in either direction.
     */
    @Override
    public void onDownloadProgress(long bytes, long contentLength, boolean done) {
    }

    @Override
    public void onUploadProgress(long bytes, long contentLength, boolean done) {
    }
}
