/*
 * Wraps a BooleanCallback so that the BooleanResultCallback base hands its boolean straight to the
 * callback's onResult.
 */
package app.shopify.callback;

import app.callbacks.BooleanCallback;

/**
 * The end of a collections save: only the boolean reaches the BooleanCallback.
 */
public final class CollectionsSavedCallback extends BooleanResultCallback {
    public CollectionsSavedCallback(BooleanCallback callback) {
        super(callback::onResult);
    }
}
