/*
 * Declares a Realm-stored type with no fields declared here.
 */
package model;

import io.realm.RealmObject;

public class ThemeSettings extends RealmObject {
}
