/*
 * Lookups that return the first matching managed object, or null. Products by id and the user use
 * the given realm; collections by collectionId use the default realm.
 */
package app.callbacks;

import io.realm.Realm;

public class RealmQueries {

    public static model.ProductEntity findProduct(Realm realm, String productId) {
        return realm.where(model.ProductEntity.class).equalTo("id", productId).findFirst();
    }

    public static model.CollectionEntity findCollection(String collectionId) {
        return Realm.getDefaultInstance().where(model.CollectionEntity.class).equalTo("collectionId", collectionId).findFirst();
    }

    /**
     * The signed-in customer, or null when nobody is signed in.
     */
    public static model.UserModel getCurrentUser(Realm realm) {
        // There is no filter, so with several UserModel rows stored, this query does not fix which
        // one comes back.
        return realm.where(model.UserModel.class).findFirst();
    }
}
