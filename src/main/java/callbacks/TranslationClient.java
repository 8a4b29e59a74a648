/*
 * Turns products, collections, options and the shop into TranslationItems tagged by section, key
 * and index. Their source texts are posted as a JSON body through one lazily created Volley queue,
 * and the answers are written back by the same tags. parseTranslations pairs the answer's to_words
 * with the sent items by position, so answers must be applied against the list the items were
 * built from, in that order. ApiResponseListener reports the answer to the TranslationCallback.
 */
package callbacks;

/**
 * Builds the texts to translate, sends them to the translation service over Volley and applies the
 * answers. The service's origin can be replaced through the system property
 * matkit.translation.url.
 */
public class TranslationClient {
    private static com.android.volley.RequestQueue requestQueue;

    /**
     * Synchronized so that two threads cannot each create a queue. The queue lives for the whole
     * process and is built on the application instance.
     */
    public static synchronized com.android.volley.RequestQueue queue() {
        if (requestQueue == null) {
            requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(com.matkit.MatkitApplication.instance);
        }
        return requestQueue;
    }

    static String resolve(String url) {
        String base = System.getProperty("matkit.translation.url");
        if (base == null || base.isEmpty()) {
            return url;
        }
        // Adding 2 to indexOf("//") skips the scheme separator; a url without one is searched from
        // index 1.
        int path = url.indexOf('/', url.indexOf("//") + 2);
        return base + (path < 0 ? "" : url.substring(path));
    }

    public static String getTranslationUrl() {
        String apiKey = "";
        model.IntegrationModel weglot = model.IntegrationModel.find("weglot");
        if (weglot != null && weglot.getConfig() != null) {
            // Later apiKey entries overwrite earlier ones, so the last one in the config is used.
            for (Object entry : weglot.getConfig()) {
                if ("apiKey".equals(((model.RealmMapModel) entry).getKey())) {
                    apiKey = ((model.RealmMapModel) entry).getValue();
                }
            }
        }
        // The key is appended as it is, without URL encoding.
        return "https://api.weglot.com/translate?api_key=" + apiKey;
    }

    public static void requestTranslations(String url, java.util.ArrayList<i18n.TranslationItem> fields, app.shopify.callback.TranslationCallback callback) {
        send(url, body(fields), callback);
    }

    /**
     * Same body as requestTranslations, plus a locale field copied from l_to.
     */
    public static void requestLangShopTranslations(String url, java.util.ArrayList<i18n.TranslationItem> fields, app.shopify.callback.TranslationCallback callback) {
        org.json.JSONObject body = body(fields);
        try {
            body.put("locale", body.getString("l_to"));
        } catch (org.json.JSONException ignored) {
        }
        send(url, body, callback);
    }

    static org.json.JSONObject body(java.util.ArrayList<i18n.TranslationItem> fields) {
        org.json.JSONObject body = new org.json.JSONObject();
        try {
            body.put("l_from", "en");
            // The target language is read from the TranslationStore of the default Realm instance;
            // the source language is always en.
            body.put("l_to", TranslationStore.forRealm(io.realm.Realm.getDefaultInstance()).getLanguage());
            org.json.JSONArray words = new org.json.JSONArray();
            for (i18n.TranslationItem item : fields) {
                // Each source text goes in as {"w": text, "t": 1}, in the order of fields, which
                // is the order parseTranslations relies on.
                words.put(new org.json.JSONObject().put("w", item.source).put("t", 1));
            }
            body.put("words", words);
        } catch (org.json.JSONException ignored) {
        }
        return body;
    }

    static void send(String url, org.json.JSONObject body, app.shopify.callback.TranslationCallback callback) {
        // The same listener serves as both the success listener and the error listener of the
        // request.
        app.shopify.callback.ApiResponseListener listener = new app.shopify.callback.ApiResponseListener(callback, "translate", 4);
        // Volley keys its cache and in-flight requests by URL alone, so POSTs that differ only by body are kept out of it.
        queue().add(new app.shopify.callback.JsonContentRequest(com.android.volley.Request.Method.POST, resolve(url), body, listener, listener).setShouldCache(false));
    }

    /**
     * Copies of the items that the answer's to_words holds a text for, with that text as result.
     */
    public static java.util.ArrayList<i18n.TranslationItem> parseTranslations(org.json.JSONObject response, java.util.ArrayList fields) {
        java.util.ArrayList<i18n.TranslationItem> results = new java.util.ArrayList<>();
        // A null response, or one without to_words, yields an empty list, never null.
        org.json.JSONArray words = response == null ? null : response.optJSONArray("to_words");
        if (words == null) {
            return results;
        }
        // Pairing stops at the shorter list. With 3 fields and to_words [a, null], only one result
        // comes back, a copy of field 0: index 1 is null and index 2 has no answer.
        for (int i = 0; i < fields.size() && i < words.length(); i++) {
            if (words.isNull(i)) {
                continue;
            }
            i18n.TranslationItem source = (i18n.TranslationItem) fields.get(i);
            // Working on copies leaves the sent items untouched. Each copy carries section, key,
            // index and both sub-indexes so the apply methods can find their target.
            i18n.TranslationItem item = item(source.section, source.key, source.index, source.source);
            item.subIndex = source.subIndex;
            item.innerIndex = source.innerIndex;
            item.result = words.optString(i);
            results.add(item);
        }
        return results;
    }

    static i18n.TranslationItem item(String section, String key, int index, String source) {
        i18n.TranslationItem item = new i18n.TranslationItem();
        item.section = section;
        item.key = key;
        item.index = index;
        item.source = source;
        return item;
    }

    /**
     * index is the product's position among the products sent. subIndex is the variant type or
     * group position, and innerIndex is the info inside that group. Empty names and descriptions
     * are left out, while variant type and info names are added even when empty.
     */
    public static java.util.ArrayList<i18n.TranslationItem> buildProductItems(model.ProductEntity product, int index) {
        java.util.ArrayList<i18n.TranslationItem> items = new java.util.ArrayList<>();
        if (!android.text.TextUtils.isEmpty(product.getName())) {
            items.add(item("product", "keyName", index, product.getName()));
        }
        if (!android.text.TextUtils.isEmpty(product.getDescription())) {
            items.add(item("product", "keyDesc", index, product.getDescription()));
        }
        if (product.getVariantTypes() != null) {
            for (int j = 0; j < product.getVariantTypes().size(); j++) {
                i18n.TranslationItem item = item("product", "keyVariantType", index, ((model.ProductVariantType) product.getVariantTypes().get(j)).getName());
                item.subIndex = j;
                items.add(item);
            }
        }
        if (product.getVariantGroups() != null) {
            for (int g = 0; g < product.getVariantGroups().size(); g++) {
                java.util.List infos = ((model.ProductVariantGroup) product.getVariantGroups().get(g)).getVariantInfos();
                for (int k = 0; infos != null && k < infos.size(); k++) {
                    i18n.TranslationItem item = item("product", "keyVariantInfo", index, ((model.ProductVariantInfo) infos.get(k)).getName());
                    item.subIndex = g;
                    item.innerIndex = k;
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * index is the collection's position in the given list, which applyCollectionTranslations
     * later uses to find it again.
     */
    public static java.util.ArrayList<i18n.TranslationItem> buildCollectionItems(java.util.List collections) {
        java.util.ArrayList<i18n.TranslationItem> items = new java.util.ArrayList<>();
        for (int i = 0; i < collections.size(); i++) {
            model.CollectionEntity collection = (model.CollectionEntity) collections.get(i);
            if (!android.text.TextUtils.isEmpty(collection.getName())) {
                items.add(item("collection", "keyName", i, collection.getName()));
            }
            if (!android.text.TextUtils.isEmpty(collection.getDescription())) {
                items.add(item("collection", "keyDesc", i, collection.getDescription()));
            }
        }
        return items;
    }

    /**
     * Every option is sent, including one whose name is empty.
     */
    public static java.util.ArrayList<i18n.TranslationItem> buildOptionItems(java.util.List options) {
        java.util.ArrayList<i18n.TranslationItem> items = new java.util.ArrayList<>();
        for (int i = 0; i < options.size(); i++) {
            items.add(item("option", "keyName", i, ((model.ProductOption) options.get(i)).name));
        }
        return items;
    }

    public static java.util.ArrayList<i18n.TranslationItem> buildShopItems(model.ShopEntity shop) {
        java.util.ArrayList<i18n.TranslationItem> items = new java.util.ArrayList<>();
        if (!android.text.TextUtils.isEmpty(shop.name)) {
            // The shop always uses index 0.
            items.add(item("shop", "keyName", 0, shop.name));
        }
        if (!android.text.TextUtils.isEmpty(shop.description)) {
            items.add(item("shop", "keyDesc", 0, shop.description));
        }
        return items;
    }

    public static void applyCollectionTranslations(java.util.List collections, java.util.ArrayList<i18n.TranslationItem> translations) {
        for (i18n.TranslationItem translation : translations) {
            if (translation.section.equals("collection")) {
                // translation.index is a position in collections, so the list passed here must be
                // the one the items were built from.
                model.CollectionEntity collection = (model.CollectionEntity) collections.get(translation.index);
                if (translation.key.equals("keyName")) {
                    collection.setName(translation.result);
                } else if (translation.key.equals("keyDesc")) {
                    collection.setDescription(translation.result);
                }
            }
        }
    }

    public static void applyOptionTranslations(java.util.List options, java.util.ArrayList<i18n.TranslationItem> translations) {
        for (i18n.TranslationItem translation : translations) {
            // Only option keyName items apply, and index selects the option.
            if (translation.section.equals("option") && translation.key.equals("keyName")) {
                ((model.ProductOption) options.get(translation.index)).setName(translation.result);
            }
        }
    }

    public static void applyShopTranslations(model.ShopEntity shop, java.util.ArrayList<i18n.TranslationItem> translations) {
        for (i18n.TranslationItem translation : translations) {
            // Items from other sections in the same list are passed over, so one answer can serve
            // several apply calls.
            if (translation.section.equals("shop")) {
                if (translation.key.equals("keyName")) {
                    shop.setName(translation.result);
                } else if (translation.key.equals("keyDesc")) {
                    shop.setDescription(translation.result);
                }
            }
        }
    }
}
