/*
 * Declares an empty Realm-stored type with nothing defined on it.
 */
package model;

import io.realm.RealmObject;

public class ProductTag extends RealmObject {
}
