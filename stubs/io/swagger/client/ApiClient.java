// Stand-in for the generated REST client (swagger-codegen ApiClient) on OkHttp 2, written from its callers.
package io.swagger.client;

import com.google.gson.Gson;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class ApiClient {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * The base URL comes from a system property with a localhost fallback, where the generated
     * client takes it from the spec or from setBasePath.
     */
    private final String basePath = System.getProperty("matkit.backend.url", "https://localhost");
    private final OkHttpClient httpClient = new OkHttpClient();
    private final Gson json = new Gson();

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public Call buildCall(String path, String method) {
        // Non-GET calls always send an empty JSON body here, with no query parameters, auth or
        // extra headers.
        RequestBody requestBody = "GET".equals(method) ? null : RequestBody.create(JSON, "");
        Request request = new Request.Builder().url(basePath + path).method(method, requestBody)
                .header("Accept", "application/json").build();
        return httpClient.newCall(request);
    }

    // Callbacks run on OkHttp's threads; a null returnType decodes nothing.
    public <T> void executeAsync(Call call, final Type returnType, final ApiCallback<T> callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                callback.onFailure(new ApiException(e), 0, null);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String body = response.body() == null ? null : response.body().string();
                Map<String, List<String>> headers = response.headers().toMultimap();
                if (!response.isSuccessful()) {
                    callback.onFailure(new ApiException(response.code(), response.message(), body), response.code(), headers);
                    return;
                }
                T result;
                try {
                    result = returnType == null ? null : json.<T>fromJson(body, returnType);
                } catch (RuntimeException e) {
                    callback.onFailure(new ApiException(e), response.code(), headers);
                    return;
                }
                callback.onSuccess(result, response.code(), headers);
            }
        });
    }
}
