/*
 * Starts translation requests for collections, products, a page and blogs, choosing a path from
 * the two IntegrationModel flags. Each path builds a list of TranslationItem entries, sends it,
 * and wraps the caller's callback in a type that applies the response. The wrapper is given the
 * same item list, so results can be matched back to it. When no request is made, the caller's
 * callback is called directly with false and an empty array, so it must be of the class the cast
 * names or ClassCastException is thrown.
 */
package app.callbacks;

public class TranslationSender {
    public static void translateCollections(java.util.List<model.CollectionEntity> collections,
                                            app.shopify.callback.TranslationCallback callback) {
        // The isLangShopEnabled check runs first, so when both flags are set this path is taken.
        if (model.IntegrationModel.isLangShopEnabled()) {
            // The start time is read before matching and passed on to the collection callback.
            long currentTimeMillis = System.currentTimeMillis();
            java.util.List<io.swagger.client.model.CategoryDto> categories = com.matkit.MatkitApplication.instance.categories;
            // A null or empty category list means no collection can match, so the caller is told
            // false at once and no request is sent.
            if (categories != null && categories.size() > 0) {
                // Only collections that match a known category are sent
                java.util.ArrayList<model.CollectionEntity> matched = new java.util.ArrayList<>();
                // A collection matches when some category has a non-empty key and the same
                // normalized id. The inner break stops at the first match, so each collection is
                // added at most once. For example, with three collections of which one matches,
                // only that one is sent, while the full list still reaches the callback.
                for (model.CollectionEntity collection : collections) {
                    for (io.swagger.client.model.CategoryDto dto : com.matkit.MatkitApplication.instance.categories) {
                        if (dto.getCategoryKey() != null && !android.text.TextUtils.isEmpty(dto.getCategoryKey().toString())
                                && com.matkit.base.util.AppUtils.normalizeId(dto.getShopifyCollectionId()).equals(com.matkit.base.util.AppUtils.normalizeId(collection.getCollectionId()))) {
                            matched.add(collection);
                            break;
                        }
                    }
                }
                java.util.ArrayList<i18n.TranslationItem> fields;
                // fields is assigned inside the argument list, so the same item list is both sent
                // and given to the callback, along with the matched list and the full list.
                callbacks.TranslationClient.requestLangShopTranslations("https://api.langshop.app/translate", fields = callbacks.TranslationClient.buildCollectionItems(matched),
                        new callbacks.CollectionTranslationCallback(fields, matched, collections, currentTimeMillis, callback));
            } else {
                ((callbacks.TranslationStore.CollectionListCallback) callback).onResult(false, new java.lang.Object[0]);
            }
        } else if (model.IntegrationModel.isAutoTranslateEnabled()) {
            // The auto-translate path sends items for every collection, not only those that match
            // a category.
            java.util.ArrayList<i18n.TranslationItem> fields = callbacks.TranslationClient.buildCollectionItems(collections);
            callbacks.TranslationClient.requestTranslations(callbacks.TranslationClient.getTranslationUrl(),
                    fields, new app.callbacks.VariantListCallback(fields, collections, callback));
        } else {
            ((callbacks.TranslationStore.CollectionListCallback) callback).onResult(false, new java.lang.Object[0]);
        }
    }

    public static void translateProducts(java.util.List<model.ProductEntity> products, app.shopify.callback.TranslationCallback callback) {
        // For products, as for the page and the blogs, the isLangShopEnabled path sends nothing
        // and reports false at once.
        if (model.IntegrationModel.isLangShopEnabled()) {
            ((callbacks.TranslationStore.ProductListCallback) callback).onResult(false, new java.lang.Object[0]);
        } else if (model.IntegrationModel.isAutoTranslateEnabled()) {
            java.util.ArrayList<i18n.TranslationItem> fields = new java.util.ArrayList<>();
            for (int i = 0 ; i < products.size() ; i++) {
                // Each product's items are built with its list position, so the response can be
                // mapped back to products.get(i).
                fields.addAll(callbacks.TranslationClient.buildProductItems(products.get(i), i));
            }
            callbacks.TranslationClient.requestTranslations(callbacks.TranslationClient.getTranslationUrl(), fields,
                    new app.callbacks.MultiTranslationCallback(fields, products, callback));
        } else {
            ((callbacks.TranslationStore.ProductListCallback) callback).onResult(false, new java.lang.Object[0]);
        }
    }

    public static void translatePage(model.PageEntity page, app.shopify.callback.TranslationCallback callback) {
        if (model.IntegrationModel.isLangShopEnabled()) {
            ((app.callbacks.PageSaveCallback) callback).onResult(false, new java.lang.Object[0]);
        } else if (model.IntegrationModel.isAutoTranslateEnabled()) {
            java.util.ArrayList<i18n.TranslationItem> fields = new java.util.ArrayList<>();
            // An empty or null name or description is not sent. A page with neither still sends an
            // empty fields list.
            if (!android.text.TextUtils.isEmpty(page.getName())) {
                i18n.TranslationItem res = new i18n.TranslationItem();
                // Both page items use index 0, since there is only one page.
                res.index = 0;
                res.key = "keyName";
                res.section = "page";
                res.source = page.getName();
                fields.add(res);
            }
            if (!android.text.TextUtils.isEmpty(page.getDescription())) {
                i18n.TranslationItem res = new i18n.TranslationItem();
                res.index = 0;
                res.key = "keyDesc";
                res.section = "page";
                res.source = page.getDescription();
                fields.add(res);
            }
            callbacks.TranslationClient.requestTranslations(callbacks.TranslationClient.getTranslationUrl(), fields,
                    new app.callbacks.PageTranslationCallback(fields, page, callback));
        } else {
            ((app.callbacks.PageSaveCallback) callback).onResult(false, new java.lang.Object[0]);
        }
    }

    public static void translateBlogs(java.util.List<model.BlogEntity> blogs, app.shopify.callback.TranslationCallback callback) {
        if (model.IntegrationModel.isLangShopEnabled()) {
            ((callbacks.TranslationStore.BlogListCallback) callback).onResult(false, new java.lang.Object[0]);
        } else if (model.IntegrationModel.isAutoTranslateEnabled()) {
            java.util.ArrayList<i18n.TranslationItem> fields = new java.util.ArrayList<>();
            // Each blog adds up to two items tagged with its position i. For example, the third
            // blog's name goes out as index 2, key keyName, section blog, and
            // BlogTranslationCallback reads those tags back.
            for (int i = 0 ; i < blogs.size() ; i++) {
                model.BlogEntity target = blogs.get(i);
                java.util.ArrayList<i18n.TranslationItem> resList = new java.util.ArrayList<>();
                if (!android.text.TextUtils.isEmpty(target.getName())) {
                    i18n.TranslationItem res = new i18n.TranslationItem();
                    res.index = i;
                    res.key = "keyName";
                    res.section = "blog";
                    res.source = target.getName();
                    resList.add(res);
                }
                if (!android.text.TextUtils.isEmpty(target.getDescription())) {
                    i18n.TranslationItem res = new i18n.TranslationItem();
                    res.index = i;
                    res.key = "keyDesc";
                    res.section = "blog";
                    res.source = target.getDescription();
                    resList.add(res);
                }
                fields.addAll(resList);
            }
            callbacks.TranslationClient.requestTranslations(callbacks.TranslationClient.getTranslationUrl(), fields,
                    new app.callbacks.BlogTranslationCallback(fields, blogs, callback));
        } else {
            ((callbacks.TranslationStore.BlogListCallback) callback).onResult(false, new java.lang.Object[0]);
        }
    }
}
