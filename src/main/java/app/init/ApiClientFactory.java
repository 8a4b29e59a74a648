/*
 * Builds the REST client, installs the device-header interceptor, then publishes the client as the
 * global default that Configuration.getDefaultApiClient() returns.
 */
package app.init;

import android.os.Build;

import com.matkit.MatkitApplication;

import io.swagger.client.ApiClient;
import io.swagger.client.Configuration;

/**
 * Builds the app backend's REST client with the device headers in its OkHttp chain and makes it
 * the default client.
 */
public final class ApiClientFactory {
    public static ApiClient create(MatkitApplication app) {
        ApiClient client = new ApiClient();
        // A missing os.version property is passed as the text "null", because String.valueOf turns
        // a null reference into that text.
        client.getHttpClient().interceptors().add(new HeaderInterceptor(app, app.getPackageName(), Build.DEVICE,
                Build.FINGERPRINT, Build.HARDWARE, Build.MODEL, Build.MANUFACTURER, Build.PRODUCT, Build.BRAND,
                Build.HOST, String.valueOf(System.getProperty("os.version"))));
        Configuration.setDefaultApiClient(client);
        return client;
    }
}
