/*
 * Realm model with id and name strings and no primary key.
 */
package model;

import io.realm.RealmObject;

public class OwnerModel extends RealmObject {
    public String id;
    public String name;
}
