/*
 * Declares a Realm model type with no fields of its own.
 */
package model;

import io.realm.RealmObject;

public class ItemModel extends RealmObject {
}
