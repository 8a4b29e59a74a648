/*
 * Declares the accessor pairs of a product model: text fields such as name, title, slug, SKU,
 * price and currency; nullable numbers and flags; timestamps; a meta link; and lists of options,
 * variants, owners, tags, labels, images, collections and media. Most setters take the same type
 * their getter returns. Primitive boolean properties can never be null, while the boxed Boolean,
 * Integer and Double ones can. Lists of String hold plain values, whereas lists of model types
 * hold links to other objects.
 */
package io.realm;

import com.matkit.base.model.Media;

import java.util.Date;

import model.OwnerModel;
import model.ProductCollection;
import model.ProductImage;
import model.ProductMeta;
import model.ProductOption;
import model.ProductTag;
import model.ProductVariantGroup;
import model.ProductVariantType;

public interface ProductRealmInterface {
    void setCollections(RealmList<ProductCollection> value);

    String getVendorName();

    String getShortDescription();

    /**
     * Boxed Integer, so absence is null rather than zero.
     */
    Integer getMinQuantity();

    void setOptions(RealmList<ProductOption> value);

    /**
     * Numeric and nullable, while getPrice returns text, so comparing the two needs a conversion.
     */
    Double getCompareAtPrice();

    RealmList<ProductOption> getOptions();

    void setAvailable(boolean value);

    String getCategoryId();

    void setVariantOptions(RealmList<ProductOption> value);

    void setVendorName(String value);

    RealmList<Media> getMedia();

    void setMinQuantity(Integer value);

    void setShortDescription(String value);

    void setCategoryId(String value);

    void setCurrencySymbol(String value);

    void setWeightUnit(String value);

    String getCurrencySymbol();

    String getHandle();

    String getWeightUnit();

    void setBarcode(String value);

    void setVariantTypes(RealmList<ProductVariantType> value);

    void setHandle(String value);

    void setName(String value);

    void setSlug(String value);

    String getBarcode();

    String getName();

    void setMeta(ProductMeta value);

    void setBrand(String value);

    /**
     * Owners and ownerList are separate list properties with their own accessor pairs; setting one
     * does not touch the other.
     */
    void setOwners(RealmList<OwnerModel> value);

    void setVisible(boolean value);

    /**
     * Tags are plain strings; labels, by contrast, are ProductTag objects.
     */
    void setTags(RealmList<String> value);

    void setPrice(String value);

    void setCompareAtPrice(Double value);

    RealmList<String> getTags();

    void setCategory(String value);

    void setTaxable(boolean value);

    /**
     * Boxed, like getInStockFlag and getPublishedFlag, so callers must handle null before
     * unboxing.
     */
    Boolean getFeaturedFlag();

    void setVideoUrl(String value);

    String getVideoUrl();

    void setSku(String value);

    /**
     * Primitive: isAvailable, isVisible, isTaxable and isPublished always return true or false.
     */
    boolean isAvailable();

    boolean isVisible();

    RealmList<OwnerModel> getOwners();

    RealmList<ProductVariantGroup> getVariantGroups();

    void setImages(RealmList<ProductImage> value);

    String getId();

    void setLabels(RealmList<ProductTag> value);

    void setId(String value);

    RealmList<ProductVariantType> getVariantTypes();

    void setVariantGroups(RealmList<ProductVariantGroup> value);

    String getPrice();

    String getCategory();

    String getSlug();

    RealmList<ProductCollection> getCollections();

    String getBrand();

    void setDescription(String value);

    void setCurrency(String value);

    String getDescription();

    void setFeaturedFlag(Boolean value);

    RealmList<String> getImageUrls();

    Date getCreatedAt();

    Date getUpdatedAt();

    void setOwnerList(RealmList<OwnerModel> value);

    void setCreatedAt(Date value);

    String getCurrency();

    void setUpdatedAt(Date value);

    void setVendor(String value);

    String getImageUrl();

    void setUnit(String value);

    void setImageUrls(RealmList<String> value);

    String getSku();

    void setInStock(Boolean value);

    ProductMeta getMeta();

    void setImageUrl(String value);

    RealmList<ProductTag> getLabels();

    /**
     * Takes a primitive boolean, while setPublishedFlag takes a nullable Boolean; the two are
     * separate accessor pairs.
     */
    void setPublished(boolean value);

    void setPublishedFlag(Boolean value);

    Boolean getInStockFlag();

    RealmList<ProductOption> getVariantOptions();

    String getVendor();

    String getUnit();

    Boolean getPublishedFlag();

    String getTitle();

    RealmList<OwnerModel> getOwnerList();

    void setWeight(String value);

    void setTitle(String value);

    String getWeight();

    void setMedia(RealmList<Media> value);

    Double getRating();

    RealmList<ProductImage> getImages();

    String getNote();

    void setNote(String value);

    boolean isTaxable();

    boolean isPublished();

    void setRating(Double value);
}
