/*
 * Realm object for one variant value, an id plus a name read and written through its accessors.
 */
package model;

import io.realm.RealmObject;

public class ProductVariantInfo extends RealmObject {
    public String id;
    public String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }
}
