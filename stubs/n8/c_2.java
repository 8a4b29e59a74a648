// Stand-in for the Storefront SDK's GraphClient: posts query text to the shop's GraphQL endpoint and types the answer.
package n8;

import android.content.Context;

import app.network.ApiCall;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.shopify.buy3.b_2;
import com.shopify.graphql.support.TopLevelResponse;

import java.io.File;
import java.io.IOException;

import kotlin.jvm.functions.Function1;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import result.QueryResponse;
import result.ResultState;

public final class c_2 {
    static final MediaType GRAPHQL = MediaType.get("application/graphql; charset=utf-8");

    public final String url;
    public final String accessToken;
    public final a_2 config;

    c_2(String shopDomain, String accessToken, a_2 config) {
        this.url = (shopDomain.startsWith("http://") || shopDomain.startsWith("https://") ? shopDomain : "https://" + shopDomain)
                + "/api/2022-10/graphql";
        this.accessToken = accessToken;
        this.config = config;
    }

    /** shopDomain is a host name, or a base URL used as given. */
    public static c_2 build(Context context, String shopDomain, String accessToken, Function1 configure) {
        a_2 config = new a_2();
        configure.invoke(config);
        if (config.d == null) {
            config.d = new OkHttpClient();
        }
        return new c_2(shopDomain, accessToken, config);
    }

    public ApiCall query(b_2.m8_2 query) {
        return new ApiCall(this, query.toString(), false);
    }

    public ApiCall mutate(b_2.n6_2 mutation) {
        return new ApiCall(this, mutation.toString(), true);
    }

    public ResultState execute(String text, boolean mutation) {
        Request request = new Request.Builder().url(url)
                .header("X-Shopify-Storefront-Access-Token", accessToken == null ? "" : accessToken)
                .post(RequestBody.create(text, GRAPHQL)).build();
        try (Response response = config.d.newCall(request).execute()) {
            String body = response.body() != null ? response.body().string() : "";
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + body);
            }
            TopLevelResponse top = new TopLevelResponse(JsonParser.parseString(body).getAsJsonObject());
            JsonObject data = top.getData();
            Object typed = data == null ? null : mutation ? new b_2.m6_2(data) : new b_2.l8_2(data);
            return new ResultState.Success(new QueryResponse(typed, top.getErrors()));
        } catch (Exception e) {
            return new ResultState.Failure(e);
        }
    }

    public static final class a_2 {
        public OkHttpClient d;
        public File cacheDir;

        public void a(File cacheDir, Function1 cacheConfig) {
            this.cacheDir = cacheDir;
            cacheConfig.invoke(this);
        }
    }
}
