// Stand-in for the object database's marker interface of stored model classes.
package io.realm;

public interface RealmModel {
}
