/*
 * Receives the result of a call that marks a notification as read. Only failures act: they log the
 * exception with the notification id and the path given at construction. Success and progress
 * events are ignored.
 */
package app.shopify.callback;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;

import java.util.Map;

public class NotificationReadCallback implements ApiCallback {
    public final String notificationId;
    public final String path;

    /**
     * The presenter argument is not stored.
     */
    public NotificationReadCallback(CollectionPresenter presenter, String notificationId, String path) {
        this.notificationId = notificationId;
        this.path = path;
    }

    @Override
    public void onFailure(ApiException exception, int statusCode, Map headers) {
        ErrorLogger.log("notificationId:" + this.notificationId, exception, "Brightcart", "/api/notification/read/", this.path);
    }

    @Override
    public void onSuccess(Object result, int statusCode, Map headers) {
    }

    @Override
    public void onDownloadProgress (long bytesRead, long contentLength, boolean done) {
    }

    @Override
    public void onUploadProgress (long bytesWritten, long contentLength, boolean done) {
    }
}
