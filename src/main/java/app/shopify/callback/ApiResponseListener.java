/*
 * Adapts Volley's success and error callbacks to a TranslationCallback, with kind choosing the
 * service tag under which problems are logged. An error logs the VolleyError and reports
 * onResult(false). A response is cast to JSONObject and passed on as onResult(true, json); if that
 * call throws, the exception is logged and onResult(false) follows. The two constructors differ
 * only in argument order, and both store callback, label and kind as given.
 */
package app.shopify.callback;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class ApiResponseListener
        implements Response.Listener, Response.ErrorListener {
    // Selects the search or translation service whose results this listener handles
    public final int kind;
    /**
     * Receives every outcome; the error path calls it once with false, but the success path can
     * call it twice when its first call throws.
     */
    public final TranslationCallback callback;
    /**
     * Serves as the log id for most kinds; in the default error branch it becomes the operation
     * name instead and the id is empty.
     */
    public final String label;

    /**
     * For every kind, including 2, callback and label are stored unchanged.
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
        // Kinds 1 and 5 share one tag and 3 uses another; every other kind, including 0 and 2,
        // falls to the default branch, which also prints the stack trace.
        switch (this.kind) {
            case 1: {
                String id = this.label;
                TranslationCallback cb = this.callback;
                ErrorLogger.log(id, error, "SearchSpring", "searchSpring", null);
                cb.onResult(false);
                return;
            }
            case 3: {
                String id = this.label;
                TranslationCallback cb = this.callback;
                ErrorLogger.log(id, error, "BoostSearch", "boostSearch", null);
                cb.onResult(false);
                return;
            }
            case 5: {
                String id = this.label;
                TranslationCallback cb = this.callback;
                ErrorLogger.log(id, error, "SearchSpring", "searchSpring", null);
                cb.onResult(false);
                return;
            }
            default: {
                String id = this.label;
                TranslationCallback cb = this.callback;
                ErrorLogger.log("", error, "Weglot", id, null);
                cb.onResult(false);
                error.printStackTrace();
                return;
            }
        }
    }

    @Override
    public void onResponse(
            Object response
    ) {
        // Only kind 2 logs callback failures under its own tag; 0 and every other kind share the
        // default tag, so for a kind such as 3 the tag here differs from the one onErrorResponse
        // uses.
        switch (this.kind) {
            case 0: {
                TranslationCallback callback = this.callback;
                String id = this.label;
                // The cast sits outside the try, so only exceptions thrown by the callback itself
                // are caught and turned into onResult(false).
                JSONObject json = (JSONObject) response;
                try {
                    callback.onResult(true, json);
                } catch (Exception e) {
                    ErrorLogger.log(id, e, "SearchSpring", "searchSpring", null);
                    callback.onResult(false);
                }
                return;
            }
            case 2: {
                TranslationCallback callback = this.callback;
                String id = this.label;
                JSONObject json = (JSONObject) response;
                try {
                    callback.onResult(true, json);
                } catch (Exception e) {
                    ErrorLogger.log(id, e, "BoostSearch", "boostSearch", null);
                    callback.onResult(false);
                }
                return;
            }
            default: {
                TranslationCallback callback = this.callback;
                String id = this.label;
                JSONObject json = (JSONObject) response;
                try {
                    callback.onResult(true, json);
                } catch (Exception e) {
                    ErrorLogger.log(id, e, "SearchSpring", "searchSpring", null);
                    callback.onResult(false);
                }
                return;
            }
        }
    }

    public ApiResponseListener(String label, TranslationCallback callback, int kind) {
        this.kind = kind;
        if (kind != 3) {
            if (kind != 5) {
                this.label = label;
                this.callback = callback;
                return;
            }
            this.label = label;
            this.callback = callback;
            return;
        }
        this.label = label;
        this.callback = callback;
    }
}
