/*
 * Realm model with one int field, which can be read through an accessor but has no setter.
 */
package model;

import io.realm.RealmObject;

/**
 * A section of the home menu; selectedItem is the position selected in it.
 */
public class HomeSection extends RealmObject {
    public int selectedItem;

    public int getSelectedItem() {
        return selectedItem;
    }
}
