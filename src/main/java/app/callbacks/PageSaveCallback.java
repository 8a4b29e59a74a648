/*
 * Moves a page translation result onto the main looper. There a PageTranslateRunnable receives the
 * success flag, the raw values, the next callback, and the page given at construction.
 */
package app.callbacks;

public class PageSaveCallback implements app.shopify.callback.TranslationCallback {
    public final model.PageEntity page;
    public final app.shopify.callback.TranslationCallback callback;

    public PageSaveCallback(app.shopify.callback.TranslationCallback callback, model.PageEntity page) {
        this.callback = callback;
        this.page = page;
    }

    @Override
    public void onResult(boolean success, @androidx.annotation.Nullable @org.jetbrains.annotations.Nullable java.lang.Object... values) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new runnables.PageTranslateRunnable(success, values, callback, page));
    }
}
