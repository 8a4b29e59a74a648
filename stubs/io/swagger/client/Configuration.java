// Stand-in for the generated REST client's (swagger-codegen) default-client holder, written from its callers.
package io.swagger.client;

public class Configuration {
    private static ApiClient defaultApiClient;

    public static synchronized ApiClient getDefaultApiClient() {
        if (defaultApiClient == null) {
            defaultApiClient = new ApiClient();
        }
        return defaultApiClient;
    }

    public static synchronized void setDefaultApiClient(ApiClient apiClient) {
        defaultApiClient = apiClient;
    }
}
