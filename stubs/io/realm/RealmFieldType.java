// Stand-in for the object database's column types.
package io.realm;

public enum RealmFieldType {
    STRING, OBJECT, LIST
}
