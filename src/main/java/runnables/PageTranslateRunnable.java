/*
 * Runnable carrying one page translation result: the success flag, the values from the translator,
 * the original page and the callback to forward to.
 */
package runnables;

/**
 * Saves the page, translated on success and as it was otherwise, then forwards it with true.
 */
public class PageTranslateRunnable implements java.lang.Runnable {
    public final boolean success;
    public final java.lang.Object[] values;
    public final app.shopify.callback.TranslationCallback callback;
    public final model.PageEntity page;

    public PageTranslateRunnable(boolean success, java.lang.Object[] values, app.shopify.callback.TranslationCallback callback, model.PageEntity page) {
        this.success = success;
        this.values = values;
        this.callback = callback;
        this.page = page;
    }

    @Override
    public void run() {
        // On success values[0] must hold the translated PageEntity, or the cast fails; on failure
        // values is not read, so the original page is stored.
        model.PageEntity target = success ? (model.PageEntity) values[0] : page;
        callbacks.TranslationStore.savePage(target);
        // The callback gets true either way, so callers never see a translation failure as a
        // failure, only the untranslated page.
        callback.onResult(true, target);
    }
}
