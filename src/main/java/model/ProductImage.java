/*
 * Declares a Realm-stored type with no fields or methods of its own.
 */
package model;

import io.realm.RealmObject;

public class ProductImage extends RealmObject {
}
