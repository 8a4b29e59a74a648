/*
 * Realm-stored page keyed by id, with a handle, name and description. Name and description are the
 * only fields that have accessors.
 */
package model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PageEntity extends RealmObject {
    @PrimaryKey
    public String id;
    public String handle;
    public String name;
    public String description;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        description = value;
    }
}
