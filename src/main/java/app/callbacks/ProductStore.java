/*
 * translateAndSave and saveShop either post the save straight to the main looper or go through the
 * translation senders, whose callbacks store the data and report. refresh, updateItems and
 * markRead go through upsert, which saves on the calling thread and turns a runtime failure into
 * false plus a log line. markRemoved opens its own transaction on the default realm and deletes by
 * id.
 */
package app.callbacks;

import app.shopify.callback.TranslationCallback;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;

/**
 * Saves entities on the default realm. Loaded lists go through translation on their way in;
 * refresh and the item operations save in one transaction and report synchronously.
 */
public class ProductStore {

    /**
     * Only RuntimeException is caught; the entities are passed unchanged to
     * TranslationStore.saveList.
     */
    static boolean upsert(List entities) {
        try {
            callbacks.TranslationStore.saveList(entities);
            return true;
        } catch (RuntimeException e) {
            android.util.Log.e("ProductStore", "save failed", e);
            return false;
        }
    }

    /**
     * With a translation integration the list is translated first (kind 0 collections, 1 products,
     * else blogs); otherwise it is saved as it is. Either way the callback hears (true, list) on
     * the main looper once the list is stored.
     */
    static void translateAndSave(List list, TranslationCallback callback, int kind) {
        if (!FeatureFlags.isEnabled()) {
            // Handler.post always queues the work, so the save and the callback never run inside
            // this call, even on the main thread.
            new android.os.Handler(android.os.Looper.getMainLooper()).post(new ListSaveRunnable(list, callback));
        } else if (kind == 0) {
            TranslationSender.translateCollections(list, new callbacks.TranslationStore.CollectionListCallback(callback, list));
        } else if (kind == 1) {
            TranslationSender.translateProducts(list, new callbacks.TranslationStore.ProductListCallback(callback, list));
        } else {
            TranslationSender.translateBlogs(list, new callbacks.TranslationStore.BlogListCallback(callback, list));
        }
    }

    /**
     * With auto-translate on, the shop's texts are translated first; otherwise it is saved as it is. Either
     * way the callback hears (true, shop) on the main looper once it is stored.
     */
    public static void saveShop(model.ShopEntity shop, TranslationCallback callback) {
        if (!model.IntegrationModel.isAutoTranslateEnabled()) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(new ObjectSaveRunnable(shop, callback));
            return;
        }
        // The shop's texts become translation items. The same list goes to
        // ProductAttributeCallback with the shop, and its ObjectSaveCallback reports through
        // callback.
        java.util.ArrayList<i18n.TranslationItem> fields = callbacks.TranslationClient.buildShopItems(shop);
        callbacks.TranslationClient.requestTranslations(callbacks.TranslationClient.getTranslationUrl(), fields,
                new ProductAttributeCallback(fields, shop, new ObjectSaveCallback(callback, shop)));
    }

    public static void save(List entities, TranslationCallback callback) {
        translateAndSave(entities, callback, 2);
    }

    public static void saveProducts(List products, TranslationCallback callback) {
        translateAndSave(products, callback, 1);
    }

    public static void mergeProducts(RealmList products, TranslationCallback callback) {
        // Behaves like saveProducts; the RealmList is handled as any list.
        translateAndSave(products, callback, 1);
    }

    public static void refresh(List products, TranslationCallback callback) {
        // Skips translation and reports synchronously on the caller's thread, with false after a
        // failed save.
        callback.onResult(upsert(products));
    }

    public static void saveCategories(List collections, TranslationCallback callback) {
        translateAndSave(collections, callback, 0);
    }

    public static void updateItems(List items) {
        // The save result is dropped, so a failure only shows in the log.
        upsert(items);
    }

    public static void markRead(List items) {
        // Every item must be an ItemEntity or the cast throws. Flags are set before the save, so
        // the stored rows carry them.
        for (Object item : items) {
            ((model.ItemEntity) item).setRead(true);
        }
        upsert(items);
    }

    /**
     * Deletes the stored rows that have the items' ids.
     */
    public static void markRemoved(List items) {
        // Each id is looked up inside one transaction, and ids with no stored row are skipped. The
        // passed objects themselves are not deleted.
        Realm.getDefaultInstance().executeTransaction(r -> {
            for (Object item : items) {
                model.ItemEntity stored = r.where(model.ItemEntity.class).equalTo("id", ((model.ItemEntity) item).getId()).findFirst();
                if (stored != null) {
                    io.realm.RealmObject.deleteFromRealm(stored);
                }
            }
        });
    }
}
