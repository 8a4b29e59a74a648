/*
 * Realm object for a named option with an id and a list of string values; only name has a setter.
 */
package model;

import io.realm.RealmList;
import io.realm.RealmObject;

public class ProductOption extends RealmObject {
    public String id;
    public String name;
    public RealmList<String> values;

    public void setName(String value) {
        name = value;
    }
}
