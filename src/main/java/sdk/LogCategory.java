/*
 * Enum with a single value, CACHE, naming a log category.
 */
package sdk;

public enum LogCategory {
    CACHE
}
