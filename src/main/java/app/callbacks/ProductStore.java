package app.callbacks;

import app.shopify.callback.TranslationCallback;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;

/**
 * Saves entities in one transaction on the default realm and reports synchronously; a failed
 * transaction reports false.
 */
public class ProductStore {

    static boolean upsert(List entities) {
        try {
            if (entities != null && !entities.isEmpty()) {
                Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealmOrUpdate(entities));
            }
            return true;
        } catch (RuntimeException e) {
            android.util.Log.e("ProductStore", "save failed", e);
            return false;
        }
    }

    public static void save(List entities, TranslationCallback callback) {
        if (upsert(entities)) {
            callback.onResult(true, entities);
        } else {
            callback.onResult(false);
        }
    }

    public static void saveProducts(List products, TranslationCallback callback) {
        save(products, callback);
    }

    public static void mergeProducts(RealmList products, TranslationCallback callback) {
        save(products, callback);
    }

    public static void refresh(List products, TranslationCallback callback) {
        callback.onResult(upsert(products));
    }

    public static void saveCategories(List collections, TranslationCallback callback) {
        callback.onResult(upsert(collections));
    }

    public static void updateItems(List items) {
        upsert(items);
    }

    public static void markRead(List items) {
        for (Object item : items) {
            ((model.ItemEntity) item).setRead(true);
        }
        upsert(items);
    }

    /**
     * Deletes the stored rows that have the items' ids.
     */
    public static void markRemoved(List items) {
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
