/*
 * One process-wide, mutable country code, null until first assigned.
 */
package app.model;

/**
 * The checkout's country, as last picked on the shipping step.
 */
public final class CheckoutState {
    public static String countryCode;
}
