// Stand-in for the generated REST client's (swagger-codegen) app configuration endpoints, written from their callers.
package io.swagger.client.api;

import com.google.gson.reflect.TypeToken;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.model.InitialDataConfigDto;
import model.ProductSummary;
import io.swagger.client.model.ShowcaseItemDto;

import java.util.ArrayList;

public class ConfigEndpointsApi {
    public final ApiClient apiClient;

    public ConfigEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * These return void in this stub, while the generated Async methods return the OkHttp Call and
     * declare ApiException.
     */
    public void getInitialDataAsync(ApiCallback<InitialDataConfigDto> callback) {
        apiClient.executeAsync(apiClient.buildCall("/api/config/initial-data", "GET"), InitialDataConfigDto.class, callback);
    }

    public void getShowcaseAsync(ApiCallback<ArrayList<ShowcaseItemDto>> callback) {
        apiClient.executeAsync(apiClient.buildCall("/api/config/showcase", "GET"),
                new TypeToken<ArrayList<ShowcaseItemDto>>() { }.getType(), callback);
    }

    public void getReviewSortAsync(ApiCallback<ArrayList<ProductSummary>> callback) {
        apiClient.executeAsync(apiClient.buildCall("/api/config/review-sort", "GET"),
                new TypeToken<ArrayList<ProductSummary>>() { }.getType(), callback);
    }
}
