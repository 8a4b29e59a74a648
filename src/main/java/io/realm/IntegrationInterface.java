/*
 * Declares accessors for a string id, a category key and a RealmList of RealmMapModel config
 * entries.
 */
package io.realm;

import model.RealmMapModel;

public interface IntegrationInterface {
   RealmList<RealmMapModel> getConfig();

   String getCategoryKey();

   void setConfig(RealmList<RealmMapModel> value);

   String getId();

   void setId(String value);

   void setCategoryKey(String value);
}
