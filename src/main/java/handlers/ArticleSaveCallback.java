/*
 * Passes a save's outcome to a callback: on success the entity given at construction, on failure
 * false alone.
 */
package handlers;

import androidx.annotation.Nullable;

import app.shopify.callback.TranslationCallback;

import model.BlogEntity;

/**
 * Reports the saved article, or false when the save failed.
 */
public class ArticleSaveCallback implements TranslationCallback {
    public final TranslationCallback callback;
    public final BlogEntity entity;

    public ArticleSaveCallback(TranslationCallback callback, BlogEntity entity) {
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... values) {
        // The values from the save are ignored. On success the stored entity is reported in their
        // place.
        if (success) {
            callback.onResult(true, entity);
        } else {
            callback.onResult(false);
        }
    }
}
