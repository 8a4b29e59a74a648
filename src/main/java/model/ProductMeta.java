/*
 * Declares a Realm-stored type that has no fields or methods here.
 */
package model;

import io.realm.RealmObject;

public class ProductMeta extends RealmObject {
}
