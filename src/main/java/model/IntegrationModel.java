/*
 * Realm model of an enabled integration, plus static lookups over the default Realm. Each
 * is*Enabled check and getLanguages go through find, which returns the first IntegrationModel
 * whose id matches, or null. An integration therefore counts as enabled exactly when its row
 * exists, whatever its config holds.
 */
package model;

import io.realm.IntegrationInterface;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * A third-party integration the shop has turned on, by id ("weglot", "langshop", "searchspring", "boostsearch"), with its config entries.
 */
public class IntegrationModel extends RealmObject implements IntegrationInterface {
    @PrimaryKey
    public String id;
    public RealmList<RealmMapModel> config;
    public String categoryKey;

    public IntegrationModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public static boolean isLangShopEnabled() {
        return find("langshop") != null;
    }

    public static boolean isAutoTranslateEnabled() {
        return find("weglot") != null;
    }

    public static boolean isSearchSpringEnabled() {
        return find("searchspring") != null;
    }

    public static boolean isBoostSearchEnabled() {
        return find("boostsearch") != null;
    }

    /**
     * The "language" entries of the "weglot" config, in stored order.
     */
    public static List<Language> getLanguages() {
        // The list starts empty, so when there is no weglot row the result is an empty list rather
        // than null.
        List<Language> languages = new ArrayList<>();
        IntegrationModel weglot = find("weglot");
        if (weglot != null) {
            for (RealmMapModel entry : weglot.getConfig()) {
                // Putting the constant first skips entries with a null key. For config entries
                // language:en, currency:USD and language:fr, the result is [en, fr], and a
                // repeated code is kept twice.
                if ("language".equals(entry.getKey())) {
                    languages.add(new Language(entry.getValue()));
                }
            }
        }
        return languages;
    }

    /**
     * Queries a freshly obtained default Realm instance on each call; equalTo on the primary key
     * matches at most one row.
     */
    public static IntegrationModel find(String id) {
        return Realm.getDefaultInstance().where(IntegrationModel.class).equalTo("id", id).findFirst();
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        id = value;
    }

    public RealmList<RealmMapModel> getConfig() {
        return config;
    }

    public void setConfig(RealmList<RealmMapModel> value) {
        config = value;
    }

    public String getCategoryKey() {
        return categoryKey;
    }

    public void setCategoryKey(String value) {
        categoryKey = value;
    }
}
