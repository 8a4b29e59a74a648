/*
 * Realm model that holds one DetailTabConfig link and a list of DetailTabTab entries behind
 * realmGet$ and realmSet$ accessors that a subclass can override.
 */
package model;

import io.realm.DetailTabRealmInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class DetailTab extends RealmObject implements DetailTabRealmInterface {
    public DetailTabConfig config;
    public RealmList<DetailTabTab> tabs;

    /**
     * A proxy instance gets its object context injected here, so its overridden accessors have a
     * row to work on; plain instances use the fields.
     */
    public DetailTab() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public DetailTabConfig realmGet$config() {
        return config;
    }

    public void realmSet$config(DetailTabConfig value) {
        config = value;
    }

    public RealmList<DetailTabTab> realmGet$tabs() {
        return tabs;
    }

    public void realmSet$tabs(RealmList<DetailTabTab> value) {
        tabs = value;
    }
}
