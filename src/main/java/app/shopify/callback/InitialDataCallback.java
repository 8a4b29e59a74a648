/*
 * Receives the result of the initial data API request for a CollectionPresenter and moves both
 * outcomes onto the main thread. A failure posts a DispatchRunnable with the exception, label and
 * status code. A success casts the body to InitialDataConfigDto and posts a ConfigRunnable. The
 * progress callbacks do nothing.
 */
package app.shopify.callback;

import android.os.Handler;
import android.os.Looper;

import app.dispatch2.DispatchRunnable;

import config.ConfigRunnable;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.InitialDataConfigDto;

import java.util.Map;

public class InitialDataCallback implements ApiCallback {
    public final CollectionPresenter owner;
    public final String label;

    public InitialDataCallback(CollectionPresenter owner, String label) {
        this.owner = owner;
        this.label = label;
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map responseHeaders) {
        new Handler(Looper.getMainLooper()).post(
                new DispatchRunnable(this, e, label, statusCode)
        );
    }

    @Override
    public void onSuccess(Object result, int statusCode, Map responseHeaders) {
        // The cast expects the call to be typed for InitialDataConfigDto. Any other body type
        // throws ClassCastException here, on the calling thread, before anything is posted.
        InitialDataConfigDto config = (InitialDataConfigDto) result;

        new Handler(Looper.getMainLooper()).post(
                new ConfigRunnable(this, config)
        );
    }

    @Override
    public void onDownloadProgress(long bytes, long contentLength, boolean done) {

    }

    @Override
    public void onUploadProgress(long bytes, long contentLength, boolean done) {

    }
}
