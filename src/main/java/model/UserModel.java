/*
 * Realm object keyed by id as primary key, with email, names, phone and access token; only the
 * token has a getter.
 */
package model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The signed-in customer.
 */
public class UserModel extends RealmObject {
    @PrimaryKey
    public String id;
    public String email;
    public String firstName;
    public String lastName;
    public String phone;
    public String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
