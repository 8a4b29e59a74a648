/*
 * Plain class, not stored in Realm, pairing a key with its display title.
 */
package model;

/**
 * One review sort option of the app configuration.
 */
public class ProductSummary {
    public String key;
    public String title;
}
