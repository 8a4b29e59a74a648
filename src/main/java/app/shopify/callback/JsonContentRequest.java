/*
 * A Volley JSON object request that sends its body with an explicit JSON content-type header.
 */
package app.shopify.callback;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JsonContentRequest extends JsonObjectRequest {

    public JsonContentRequest(int method, String url, JSONObject body,
                              Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh map holding only this header is built on each call, so it replaces whatever
        // headers the superclass would supply.
        Map<String, String> headers = new HashMap<>();
        headers.put("content-type", "application/json");
        return headers;
    }
}
