/*
 * Realm object holding a single tag name as its only field.
 */
package model;

import io.realm.RealmObject;

public class Tag extends RealmObject {
    public String name;
}
