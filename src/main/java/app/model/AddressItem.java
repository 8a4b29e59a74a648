package app.model;

/**
 * A saved address carried with an address request to its result.
 */
public final class AddressItem {
}
