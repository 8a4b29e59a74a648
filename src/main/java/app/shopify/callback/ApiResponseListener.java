package app.shopify.callback;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Volley success and error listener for one request. kind only chooses the tags the error logger
 * records, and both constructors store the same two fields.
 */
public final class ApiResponseListener
        implements Response.Listener, Response.ErrorListener {
    // Selects the search or translation service whose results this listener handles
    public final int kind;
    public final TranslationCallback callback;
    public final String label;

    /**
     * Both branches assign the same fields, so this constructor accepts any kind. The other
     * constructor takes the label first.
     */
    public ApiResponseListener(TranslationCallback callback, String label, int kind) {
        this.kind = kind;
        if (kind != 2) {
            this.callback = callback;
            this.label = label;
            return;
        }
        this.callback = callback;
        this.label = label;
    }

    @Override
    public void onErrorResponse(
            VolleyError error
    ) {
        // The callback always receives false. Kinds 1 and 5 share one pair of log tags and kind 3
        // has its own. Any other kind logs an empty id, passes the label as the operation name,
        // and also prints the stack trace.
        switch (this.kind) {
            case 1: {
                String id = this.label;
                TranslationCallback cb = this.callback;
                ErrorLogger.log(id, error, "SearchSpring", "searchSpring", null);
                cb.onResult(false);
                return;
            }
            case 3: {
                String id2 = this.label;
                TranslationCallback cb2 = this.callback;
                ErrorLogger.log(id2, error, "BoostSearch", "boostSearch", null);
                cb2.onResult(false);
                return;
            }
            case 5: {
                String id4 = this.label;
                TranslationCallback cb4 = this.callback;
                ErrorLogger.log(id4, error, "SearchSpring", "searchSpring", null);
                cb4.onResult(false);
                return;
            }
            default: {
                String id3 = this.label;
                TranslationCallback cb3 = this.callback;
                ErrorLogger.log("", error, "Weglot", id3, null);
                cb3.onResult(false);
                error.printStackTrace();
                return;
            }
        }
    }

    @Override
    public void onResponse(
            Object response
    ) {
        // The cast runs before the try, so a response that is not a JSONObject is not caught here.
        // If onResult(true, ...) throws, the error is logged and the same callback is then called
        // with false, so it can see both outcomes.
        switch (this.kind) {
            case 0: {
                TranslationCallback callback = this.callback;
                String id = this.label;
                JSONObject response2 = (JSONObject) response;
                try {
                    callback.onResult(true, response2);
                } catch (Exception e) {
                    ErrorLogger.log(id, e, "SearchSpring", "searchSpring", null);
                    callback.onResult(false);
                }
                return;
            }
            case 2: {
                TranslationCallback callback2 = this.callback;
                String id2 = this.label;
                JSONObject response3 = (JSONObject) response;
                try {
                    callback2.onResult(true, response3);
                } catch (Exception e2) {
                    ErrorLogger.log(id2, e2, "BoostSearch", "boostSearch", null);
                    callback2.onResult(false);
                }
                return;
            }
            default: {
                TranslationCallback callback3 = this.callback;
                String id3 = this.label;
                JSONObject response4 = (JSONObject) response;
                try {
                    callback3.onResult(true, response4);
                } catch (Exception e3) {
                    ErrorLogger.log(id3, e3, "SearchSpring", "searchSpring", null);
                    callback3.onResult(false);
                }
                return;
            }
        }
    }

    /**
     * The label comes first here. Kinds 3 and 5 reach this constructor, and every branch stores
     * the same fields.
     */
    public ApiResponseListener(String str, TranslationCallback translationCallback, int kind) {
        this.kind = kind;
        if (kind != 3) {
            if (kind != 5) {
                this.label = str;
                this.callback = translationCallback;
                return;
            }
            this.label = str;
            this.callback = translationCallback;
            return;
        }
        this.label = str;
        this.callback = translationCallback;
    }
}
