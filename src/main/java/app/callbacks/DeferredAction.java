/*
 * Packs seven kinds of deferred work into one Runnable that holds a target and a payload. Each
 * constructor fixes a kind code, and run() casts both objects back and calls the matching private
 * overload. The cases show an info alert, save a product, page or list and then report it, refresh
 * the home fragment with new theme settings, or delegate to one of two static methods. The code,
 * the target class and the payload class must agree as the constructors set them, or run() fails
 * with ClassCastException.
 */
package app.callbacks;

public final class DeferredAction implements java.lang.Runnable {
    public final int kind;
    public final java.lang.Object target;
    public final java.lang.Object payload;

    public @Override void run() {
        // Codes 0 to 5 match the first six constructors. The default branch serves code 6, which
        // only the last constructor sets.
        switch (kind) {
            case 0:
                plainRun((android.content.Context) target, (model.ShopSettings) payload);
                return;
            case 1:
                plainRun((model.ProductEntity) target, (app.shopify.callback.TranslationCallback) payload);
                return;
            case 2:
                plainRun((model.PageEntity) target, (app.shopify.callback.TranslationCallback) payload);
                return;
            case 3:
                plainRun((java.util.ArrayList) target, (app.shopify.callback.TranslationCallback) payload);
                return;
            case 4:
                plainRun((handlers.ActivityHandler) target, (model.ThemeSettings) payload);
                return;
            case 5:
                plainRun((com.uxcam.internals.fn) target, (java.lang.String) payload);
                return;
            default:
                plainRun((com.uxcam.internals.fs) target, (com.uxcam.internals.ft) payload);
                return;
        }
    }

    private void plainRun(android.content.Context context, model.ShopSettings settings) {
        // Builds an info alert whose body is the shop's info message and whose title is the info
        // title in upper case.
        com.matkit.base.util.MatkitAlertDialogBuilder dialog = new com.matkit.base.util.MatkitAlertDialogBuilder(context, context.getString(app.res.R.string.alert_title_info).toUpperCase(), settings.getInfoMessage(), null, null, app.res.R.drawable.alert_info, -1);
        // The positive button is configured only after show(). Its text, colour, click listener
        // (given this dialog) and visibility are then set in that order.
        dialog.show();
        dialog.getPositiveButton().setText(context.getString(app.res.R.string.button_title_ok).toUpperCase());
        dialog.getPositiveButton().setBackgroundColor(context.getResources().getColor(app.res.R.color.alert_info));
        dialog.getPositiveButton().setOnClickListener(new com.google.android.exoplayer2.ui.DismissClickListener(dialog));
        dialog.getPositiveButton().setVisibility(android.view.View.VISIBLE);
    }

    private void plainRun(model.ProductEntity target, app.shopify.callback.TranslationCallback translationCallback) {
        // The product is saved before it is reported, so the callback runs only after the store
        // call has returned.
        callbacks.TranslationStore.saveProduct(target);
        translationCallback.onResult(true, target);
    }

    private void plainRun(model.PageEntity target, app.shopify.callback.TranslationCallback translationCallback) {
        // Same order as for products: save the page first, then report it with true.
        callbacks.TranslationStore.savePage(target);
        translationCallback.onResult(true, target);
    }

    private void plainRun(java.util.ArrayList target, app.shopify.callback.TranslationCallback translationCallback) {
        // The list is saved first and then forwarded to the callback with true.
        callbacks.TranslationStore.saveList(target);
        translationCallback.onResult(true, target);
    }

    private void plainRun(handlers.ActivityHandler target, model.ThemeSettings themeSettings) {
        // The new theme settings are stored before either reload path runs, so the reload reads
        // them.
        target.homeFragmentHandler.themeSettings = themeSettings;
        // In category mode paging restarts at page 1 and the selected category is loaded again
        // with true. Otherwise the item list is reloaded. updateViews runs afterwards in both
        // cases.
        if (target.homeFragmentHandler.isCategoryMode()) {
            target.homeFragmentHandler.currentPage = 1;
            target.homeFragmentHandler.loadPage(target.homeFragmentHandler.selectedCategory, true);
        } else {
            target.homeFragmentHandler.reloadItems();
        }
        target.homeFragmentHandler.updateViews();
    }

    private void plainRun(com.uxcam.internals.fn target, java.lang.String name) {
        // Delegates to the static method, passing the target and the name.
        com.uxcam.internals.fn.d(target, name);
    }

    private void plainRun(com.uxcam.internals.fs target, com.uxcam.internals.ft event) {
        // Delegates to the static method, passing the target and the event.
        com.uxcam.internals.fs.a(target, event);
    }

    public DeferredAction(android.content.Context context, model.ShopSettings shopSettings) {
        this.kind = 0;
this.target = context; this.payload = shopSettings;
    }

    public DeferredAction(model.ProductEntity product, app.shopify.callback.TranslationCallback callback) {
        this.kind = 1;
this.target = product; this.payload = callback;
    }

    public DeferredAction(model.PageEntity page, app.shopify.callback.TranslationCallback callback) {
        this.kind = 2;
this.target = page; this.payload = callback;
    }

    public DeferredAction(java.util.ArrayList list, app.shopify.callback.TranslationCallback callback) {
        this.kind = 3;
this.target = list; this.payload = callback;
    }

    public DeferredAction(handlers.ActivityHandler target, model.ThemeSettings settings) {
        this.kind = 4;
this.target = target; this.payload = settings;
    }

    public DeferredAction(com.uxcam.internals.fn target, java.lang.String name) {
        this.kind = 5;
this.target = target; this.payload = name;
    }

    public DeferredAction(com.uxcam.internals.fs target, com.uxcam.internals.ft event) {
        this.kind = 6;
this.target = target; this.payload = event;
    }
}
