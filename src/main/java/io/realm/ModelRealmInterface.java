/*
 * Declares get and set pairs for a model's id, key, code, title, description, note, status, image
 * URL, timestamps, enabled flag, owner link and image list, each setter taking its getter's type.
 */
package io.realm;

import model.OwnerModel;
import model.ProductImage;

import java.util.Date;

public interface ModelRealmInterface {
    OwnerModel getOwner();

    void setOwner(OwnerModel value);

    void setImageUrl(String value);

    String getImageUrl();

    String getKey();

    String getNote();

    void setImages(RealmList<ProductImage> value);

    String getStatus();

    void setNote(String value);

    void setStatus(String value);

    RealmList<ProductImage> getImages();

    String getId();

    void setKey(String value);

    void setId(String value);

    String getDescription();

    void setDescription(String value);

    Date getCreatedAt();

    Date getUpdatedAt();

    void setCreatedAt(Date value);

    void setUpdatedAt(Date value);

    void setEnabled(Boolean value);

    /**
     * Boxed, so a null result must be handled before unboxing.
     */
    Boolean getEnabled();

    String getCode();

    void setCode(String value);

    String getTitle();

    void setTitle(String value);
}
