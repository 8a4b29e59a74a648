// Stand-in for the object database's model base class and its static object checks.
package io.realm;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

public abstract class RealmObject implements RealmModel {
    public static boolean isManaged(RealmModel object) {
        return object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null;
    }

    public static boolean isValid(RealmModel object) {
        if (!(object instanceof RealmObjectProxy)) {
            return object != null;
        }
        ProxyState<?> proxyState = ((RealmObjectProxy) object).realmGet$proxyState();
        BaseRealm realm = proxyState.getRealm$realm();
        Row row = proxyState.getRow$realm();
        return realm != null && row != null && row.isValid();
    }

    public static boolean isFrozen(RealmModel object) {
        return isManaged(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().isFrozen();
    }

    public static void deleteFromRealm(RealmModel object) {
        if (object instanceof RealmObjectProxy) {
            ProxyState<?> proxyState = ((RealmObjectProxy) object).realmGet$proxyState();
            proxyState.getRealm$realm().checkIfValid();
            Row row = proxyState.getRow$realm();
            row.getTable().removeRow(row.getObjectKey());
        } else {
            // An unmanaged object is removed from the in-memory store in this stub, unlike Realm,
            // which throws IllegalArgumentException for it.
            Realm.getDefaultInstance().deleteStored(object);
        }
    }
}
