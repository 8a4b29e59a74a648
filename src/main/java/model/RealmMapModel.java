/*
 * Realm object for one key/value pair; the tests build an integration's config as a list of these,
 * keyed apiKey or language.
 */
package model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * One key/value entry of an integration's config, stored as class "RealmMap".
 */
public class RealmMapModel extends RealmObject {
    public String key;
    public String value;

    public RealmMapModel() {
        // Only generated proxy subclasses implement RealmObjectProxy; for those the object context
        // is injected at construction, while instances made with new skip this step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        key = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
