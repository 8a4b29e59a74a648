/*
 * Immutable event pairing a variant group with a boolean flag. Both are final and set only by the
 * constructor.
 */
package app.events;

/**
 * Posted on the event bus when a product's variant group changes; the product and basket screens
 * update from it.
 */
public final class ProductVariantEvent {
    public final model.ProductVariantGroup group;
    public final boolean flag;

    public ProductVariantEvent(model.ProductVariantGroup group, boolean flag) {
        this.group = group;
        this.flag = flag;
    }
}
