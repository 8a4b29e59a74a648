/*
 * Realm object grouping variant infos under an id and a name; the tests set variantInfos directly
 * and read it back through the getter.
 */
package model;

import io.realm.RealmList;
import io.realm.RealmObject;

public class ProductVariantGroup extends RealmObject {
    public String id;
    public String name;
    public RealmList<ProductVariantInfo> variantInfos;

    public RealmList<ProductVariantInfo> getVariantInfos() {
        return variantInfos;
    }
}
