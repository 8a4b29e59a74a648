/*
 * Realm model keyed by id, with a read flag that can be set through an accessor but has no getter.
 */
package model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ItemEntity extends RealmObject {
    @PrimaryKey
    public String id;
    public boolean read;

    public String getId() {
        return id;
    }

    public void setRead(boolean value) {
        read = value;
    }
}
