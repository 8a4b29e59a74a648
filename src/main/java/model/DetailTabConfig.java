/*
 * Plain holder of one type string; DetailTabConfigRealmProxy overrides its realmGet$ and realmSet$
 * pair to reach a stored row instead.
 */
package model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class DetailTabConfig extends RealmObject {
    public String type;

    public DetailTabConfig() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String realmGet$type() {
        return type;
    }

    public void realmSet$type(String value) {
        type = value;
    }
}
