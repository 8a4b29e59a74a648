/*
 * Receives one loaded page of products with its cursor, count and a flag saying whether more
 * follow.
 */
package app.callbacks;

public interface ProductCallback {
    void onProductsLoaded(java.util.List products, String cursor, Integer count, Boolean hasMore);
}
