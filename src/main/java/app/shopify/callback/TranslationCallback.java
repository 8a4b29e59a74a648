/*
 * Completion contract: a success flag plus optional values, which may arrive as an empty array or
 * as a null array.
 */
package app.shopify.callback;

public interface TranslationCallback {
    void onResult(boolean success, @androidx.annotation.Nullable Object... values);
}
