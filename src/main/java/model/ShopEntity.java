/*
 * Realm object for a shop with id as primary key, so one stored row per id; name and description
 * have setters.
 */
package model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ShopEntity extends RealmObject {
    @PrimaryKey
    public String id;
    public String name;
    public String description;

    public void setName(String value) {
        name = value;
    }

    public void setDescription(String value) {
        description = value;
    }
}
