/*
 * Builds one error-level log line under the tag ErrorLogger from the parts of a call.
 */
package app.shopify.callback;

import android.util.Log;

/**
 * Logs a failed call as "service operation[detail] source: cause". error may be a Throwable or a
 * result object, whose toString() is used.
 */
public final class ErrorLogger {
    public static void log(Object source, Object error, String service, String operation, String detail) {
        Object cause = error;
        // A Throwable without a message is logged through its own toString, the same as a
        // non-Throwable result.
        if (error instanceof Throwable && ((Throwable) error).getMessage() != null) {
            cause = ((Throwable) error).getMessage();
        }
        Log.e("ErrorLogger", service + " " + operation + (detail != null ? detail : "") + " " + source + ": " + cause);
    }
}
