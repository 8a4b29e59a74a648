/*
 * Saves entity lists into the default Realm through one upsert step that skips null or empty
 * lists, and works out the language that translations are asked for in. The single-entity and list
 * savers all reach that upsert. The ListCallback family receives a translation result on whatever
 * thread delivers it, then posts a ListSaveTask to the main looper. The task carries the result,
 * the wrapped callback, the list and a mode number that each subclass fixes: 0 for collections, 1
 * for products, 2 for blogs.
 */
package callbacks;

/**
 * Saves translated (or untranslated) entities to the default realm and reads the language that
 * translations are asked for in.
 */
public class TranslationStore {
    public final io.realm.Realm realm;

    public TranslationStore(io.realm.Realm realm) {
        this.realm = realm;
    }

    public static TranslationStore forRealm(io.realm.Realm realm) {
        return new TranslationStore(realm);
    }

    /**
     * The language the user picked, else the first configured language, else "en".
     */
    public String getLanguage() {
        android.content.SharedPreferences preferences = com.matkit.MatkitApplication.instance.preferences;
        // The contains check means a stored code wins whenever the key exists, so the configured
        // languages are read only when the user has picked nothing.
        if (preferences != null && preferences.contains("languageCode")) {
            return preferences.getString("languageCode", "en");
        }
        java.util.List languages = model.IntegrationModel.getLanguages();
        if (languages != null && !languages.isEmpty()) {
            // The list is taken to hold model.Language objects, and its first element counts as
            // the default.
            return ((model.Language) languages.get(0)).getCode();
        }
        return "en";
    }

    /**
     * Each single entity is wrapped in a one-element list so that it goes through the same upsert
     * as the lists.
     */
    public static void saveProduct(model.ProductEntity product) {
        upsert(java.util.Collections.singletonList(product));
    }

    public static void savePage(model.PageEntity page) {
        upsert(java.util.Collections.singletonList(page));
    }

    public static void saveShop(model.ShopEntity shop) {
        upsert(java.util.Collections.singletonList(shop));
    }

    public static void saveList(java.util.List list) {
        upsert(list);
    }

    public static void cacheList(java.util.List list) {
        upsert(list);
    }

    public static void persistList(java.util.List list) {
        upsert(list);
    }

    public static void storeList(java.util.List list) {
        upsert(list);
    }

    static void upsert(final java.util.List list) {
        // A null or empty list returns before any Realm instance or transaction is opened.
        if (list == null || list.isEmpty()) {
            return;
        }
        // copyToRealmOrUpdate inserts new objects and overwrites stored ones that have the same
        // primary key, so saving an entity twice updates it rather than duplicating it.
        io.realm.Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealmOrUpdate(list));
    }

    /**
     * Posts the save of a translated list to the main looper. Each list kind goes through its own
     * ListSaveTask mode.
     */
    public static class ListCallback implements app.shopify.callback.TranslationCallback {
        public final app.shopify.callback.TranslationCallback callback;
        public final java.util.List list;
        /**
         * Chooses how ListSaveTask saves the list; only the subclasses below set it, to 0, 1 or 2.
         */
        public final int mode;

        ListCallback(app.shopify.callback.TranslationCallback callback, java.util.List list, int mode) {
            this.callback = callback;
            this.list = list;
            this.mode = mode;
        }

        @Override
        public void onResult(boolean success, @androidx.annotation.Nullable java.lang.Object... values) {
            // Posting means the save runs on the main thread after onResult has returned,
            // whichever thread called it.
            new android.os.Handler(android.os.Looper.getMainLooper()).post(new app.callbacks.ListSaveTask(success, values, callback, list, mode));
        }
    }

    public static class CollectionListCallback extends ListCallback {
        public CollectionListCallback(app.shopify.callback.TranslationCallback callback, java.util.List list) {
            super(callback, list, 0);
        }
    }

    public static class ProductListCallback extends ListCallback {
        public ProductListCallback(app.shopify.callback.TranslationCallback callback, java.util.List list) {
            super(callback, list, 1);
        }
    }

    public static class BlogListCallback extends ListCallback {
        public BlogListCallback(app.shopify.callback.TranslationCallback callback, java.util.List list) {
            super(callback, list, 2);
        }
    }
}
