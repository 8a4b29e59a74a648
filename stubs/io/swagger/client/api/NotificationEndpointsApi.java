// Stand-in for the generated REST client's (swagger-codegen) notification endpoints, written from their callers.
package io.swagger.client.api;

import com.google.gson.reflect.TypeToken;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;

import java.util.List;
import java.util.Map;

public class NotificationEndpointsApi {
    public final ApiClient apiClient;

    public NotificationEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public void getNotificationsAsync(ApiCallback<List<Map<String, Object>>> callback) {
        apiClient.executeAsync(apiClient.buildCall("/api/notification", "GET"), new TypeToken<List<Map<String, Object>>>() {
        }.getType(), callback);
    }

    public void notificationDeliveredAsync(String id, ApiCallback<Void> callback) {
        // id goes into the path unescaped here, where generated code escapes path parameters.
        apiClient.executeAsync(apiClient.buildCall("/api/notification/delivered/" + id, "POST"), null, callback);
    }

    public void notificationReadAsync(String id, ApiCallback<Void> callback) {
        apiClient.executeAsync(apiClient.buildCall("/api/notification/read/" + id, "POST"), null, callback);
    }
}
