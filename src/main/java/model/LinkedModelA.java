/*
 * Empty Realm model type that declares no fields or methods.
 */
package model;

import io.realm.RealmObject;

public class LinkedModelA extends RealmObject {
}
