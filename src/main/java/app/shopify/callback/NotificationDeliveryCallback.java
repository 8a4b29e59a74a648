/*
 * Handles the response of a notification delivery call. A failure is passed to ErrorLogger with
 * the API, the exception, the endpoint path and deliveryId, then logged with the response body,
 * headers and status. A success is only logged. Nothing is retried, and the progress callbacks do
 * nothing.
 */
package app.shopify.callback;

import android.util.Log;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.NotificationEndpointsApi;

import java.util.Map;

public class NotificationDeliveryCallback implements ApiCallback {
    public final NotificationEndpointsApi api;
    public final String deliveryId;

    public NotificationDeliveryCallback(NotificationEndpointsApi api, String deliveryId) {
        this.api = api;
        this.deliveryId = deliveryId;
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map responseHeaders) {
        ErrorLogger.log(api, e, "Acme", "/api/notification/delivered/", deliveryId);
        // If e.responseBody or the headers are null, string concatenation prints "null" instead of
        // throwing.
        Log.i("notificationPost", e.responseBody + " - " + responseHeaders + " - " + statusCode);
    }

    @Override
    public void onSuccess(Object result, int statusCode, Map responseHeaders) {
        Log.i("notificationPost", "success" + result + " - " + statusCode);
    }

    @Override
    public void onDownloadProgress(long bytes, long contentLength, boolean done) {

    }

    @Override
    public void onUploadProgress(long bytes, long contentLength, boolean done) {

    }
}
