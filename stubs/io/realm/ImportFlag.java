// Stand-in for the object database's import options; the in-memory store takes every import the same way.
package io.realm;

public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
