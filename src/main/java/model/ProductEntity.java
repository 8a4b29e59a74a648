/*
 * Realm-stored product keyed by id, with text details, availability, tags, and lists of variant
 * types and variant groups. Most fields can only be written through setters. The id is read back
 * through getProductId, and name and description have getters. title and name are separate fields,
 * so setting one leaves the other unchanged.
 */
package model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ProductEntity extends RealmObject {
    @PrimaryKey
    public String id;
    public String title;
    public String name;
    public String handle;
    public String description;
    public String vendor;
    public String category;
    public boolean available;
    /**
     * Tags here are a list of plain strings, not links to Tag rows as in BlogEntity.
     */
    public RealmList<String> tags;
    public RealmList<ProductVariantType> variantTypes;
    public RealmList<ProductVariantGroup> variantGroups;
    // The first variant's price
    public String price;
    /**
     * price is held as text, while compareAtPrice is a Double object and so can hold null, unlike
     * a primitive double.
     */
    public String currency;
    public Double compareAtPrice;

    /**
     * Returns id under a different name; the class has no getId.
     */
    public String getProductId() { return id; }
    public void setId(String value) { id = value; }
    public void setTitle(String value) { title = value; }
    public String getName() { return name; }
    public void setName(String value) { name = value; }
    public void setHandle(String value) { handle = value; }
    public String getDescription() { return description; }
    public void setDescription(String value) { description = value; }
    public void setVendor(String value) { vendor = value; }
    public void setCategory(String value) { category = value; }
    public void setAvailable(boolean value) { available = value; }
    public void setTags(RealmList<String> value) { tags = value; }
    public RealmList<ProductVariantType> getVariantTypes() { return variantTypes; }
    public void setVariantTypes(RealmList<ProductVariantType> value) { variantTypes = value; }
    public RealmList<ProductVariantGroup> getVariantGroups() { return variantGroups; }
    public void setVariantGroups(RealmList<ProductVariantGroup> value) { variantGroups = value; }
    public void setPrice(String value) { price = value; }
    public void setCurrency(String value) { currency = value; }
    public void setCompareAtPrice(Double value) { compareAtPrice = value; }
}
