// Stand-in for the social SDK's graph request: a form POST to the host named by the system property
// matkit.graph.url; without that setting no request is made.
package com.facebook;

import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class GraphRequest {
    public static final Companion Companion = new Companion();

    public final String graphPath;
    public final Bundle parameters;

    GraphRequest(String graphPath, Bundle parameters) {
        this.graphPath = graphPath;
        this.parameters = parameters == null ? new Bundle() : parameters;
    }

    public static final class Companion {
        public GraphRequest newPostRequestWithBundle(Object accessToken, String graphPath, Bundle parameters, Object callback) {
            // Token and callback are ignored here; the SDK's request sends the token and calls the
            // callback once it completes.
            return new GraphRequest(graphPath, parameters);
        }
    }

    public GraphResponse executeAndWait() {
        String base = System.getProperty("matkit.graph.url");
        if (base == null) {
            // Without the property, or on any failure below, the reply holds null JSON instead of
            // an SDK error.
            return new GraphResponse(null);
        }
        try {
            StringBuilder form = new StringBuilder();
            for (String key : parameters.keySet()) {
                form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(key, "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(parameters.get(key)), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(base + "/" + graphPath).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                in.transferTo(body);
            }
            return new GraphResponse(new JSONObject(body.toString("UTF-8")));
        } catch (Exception e) {
            return new GraphResponse(null);
        }
    }
}
