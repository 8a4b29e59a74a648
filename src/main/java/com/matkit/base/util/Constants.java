/*
 * Shared constant types; ItemType has a single value, PRODUCT.
 */
package com.matkit.base.util;

public final class Constants {
    public enum ItemType {
        PRODUCT
    }
}
