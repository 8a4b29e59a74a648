/*
 * Realm-stored blog article keyed by id, which links to one OwnerModel and to a list of Tag rows.
 */
package model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A blog article. Its name is the title and its description the excerpt.
 */
public class BlogEntity extends RealmObject {
    @PrimaryKey
    public String id;
    public String imageUrl;
    public String title;
    public String handle;
    public String excerpt;
    public OwnerModel owner;
    public RealmList<Tag> tags;

    public String getName() {
        return title;
    }

    /**
     * Writes the title field itself, so a later getName or a direct read of title both see the new
     * value.
     */
    public void setName(String value) {
        title = value;
    }

    public String getDescription() {
        return excerpt;
    }

    public void setDescription(String value) {
        excerpt = value;
    }
}
