/*
 * Declares the accessor pairs for a DetailTab's single config link and its tabs list.
 */
package io.realm;

import model.DetailTabConfig;
import model.DetailTabTab;

public interface DetailTabRealmInterface {
    void realmSet$tabs(RealmList<DetailTabTab> value);

    DetailTabConfig realmGet$config();

    RealmList<DetailTabTab> realmGet$tabs();

    void realmSet$config(DetailTabConfig value);
}
