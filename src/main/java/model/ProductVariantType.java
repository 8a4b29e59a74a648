/*
 * Realm object for a variant type such as a size, an id plus a name with getter and setter.
 */
package model;

import io.realm.RealmObject;

public class ProductVariantType extends RealmObject {
    public String id;
    public String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }
}
