// Stand-in for the Storefront SDK's GraphClient: posts query text to the shop's GraphQL endpoint and types the answer.
package com.shopify.buy3;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.shopify.graphql.support.TopLevelResponse;

import java.io.File;
import java.io.IOException;

import kotlin.jvm.functions.Function1;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class GraphClient {
    static final MediaType GRAPHQL = MediaType.get("application/graphql; charset=utf-8");

    public final String url;
    public final String accessToken;
    public final Config config;

    GraphClient(String shopDomain, String accessToken, Config config) {
        this.url = (shopDomain.startsWith("http://") || shopDomain.startsWith("https://") ? shopDomain : "https://" + shopDomain)
                + "/api/2022-10/graphql";
        this.accessToken = accessToken;
        this.config = config;
    }

    /** shopDomain is a host name, or a base URL used as given. */
    public static GraphClient build(Context context, String shopDomain, String accessToken, Function1 configure) {
        Config config = new Config();
        configure.invoke(config);
        if (config.httpClient == null) {
            config.httpClient = new OkHttpClient();
        }
        return new GraphClient(shopDomain, accessToken, config);
    }

    public GraphCall queryGraph(Storefront.QueryRootQuery query) {
        return new GraphCall(this, query.toString(), false);
    }

    public GraphCall mutateGraph(Storefront.MutationQuery mutation) {
        return new GraphCall(this, mutation.toString(), true);
    }

    public GraphCallResult execute(String text, boolean mutation) {
        Request request = new Request.Builder().url(url)
                .header("X-Shopify-Storefront-Access-Token", accessToken == null ? "" : accessToken)
                .post(RequestBody.create(text, GRAPHQL)).build();
        try (Response response = config.httpClient.newCall(request).execute()) {
            String body = response.body() != null ? response.body().string() : "";
            if (!response.isSuccessful()) {
                // A non-2xx answer becomes a Failure holding an IOException, not the SDK's HTTP
                // error type.
                throw new IOException("HTTP " + response.code() + " " + body);
            }
            TopLevelResponse top = new TopLevelResponse(JsonParser.parseString(body).getAsJsonObject());
            JsonObject data = top.getData();
            Object typed = data == null ? null : mutation ? new Storefront.Mutation(data) : new Storefront.QueryRoot(data);
            return new GraphCallResult.Success(new GraphResponse(typed, top.getErrors()));
        } catch (Exception e) {
            return new GraphCallResult.Failure(e);
        }
    }

    public static final class Config {
        public OkHttpClient httpClient;
        public File cacheDir;

        /**
         * Only records the directory and runs the callback, so no responses are cached, unlike the
         * SDK's HTTP cache.
         */
        public void httpCache(File cacheDir, Function1 cacheConfig) {
            this.cacheDir = cacheDir;
            cacheConfig.invoke(this);
        }
    }
}
