/*
 * Declares a Realm model type that has no fields of its own.
 */
package model;

import io.realm.RealmObject;

public class ExtraModel extends RealmObject {
}
