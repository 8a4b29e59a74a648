/*
 * Holds a tab's title and content; DetailTabTabRealmProxy overrides these accessors to use stored
 * columns instead of the fields.
 */
package model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class DetailTabTab extends RealmObject {
    public String title;
    public String content;

    /**
     * Injection runs only for proxy instances, and it runs before the proxy's own constructor body
     * marks construction finished.
     */
    public DetailTabTab() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String realmGet$title() {
        return title;
    }

    public void realmSet$title(String value) {
        title = value;
    }

    public String realmGet$content() {
        return content;
    }

    public void realmSet$content(String value) {
        content = value;
    }
}
