/*
 * A Realm object, so its id, type and url are stored in Realm.
 */
package com.matkit.base.model;

/** An image or video of a product. */
public class Media extends io.realm.RealmObject {
    public String id;
    public String type;
    public String url;
}
