/*
 * Realm-stored collection keyed by collectionId, with a name, description, image and category key.
 * Only name and description have setters, and the id is read through getCollectionId.
 */
package model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CollectionEntity extends RealmObject {
    @PrimaryKey
    public String collectionId;
    public String name;
    public String description;
    public String image;
    public String categoryKey;

    public String getCollectionId() {
        return collectionId;
    }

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
