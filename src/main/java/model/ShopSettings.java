/*
 * Realm object holding a shop's info message and phone number.
 */
package model;

import io.realm.RealmObject;

public class ShopSettings extends RealmObject {
    public String infoMessage;
    public String phone;

    public String getInfoMessage() {
        return infoMessage;
    }
}
