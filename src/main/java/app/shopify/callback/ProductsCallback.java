/*
 * Fixes TypeCapture's type argument to ArrayList<ProductSummary> in a concrete subclass; the
 * constructor ignores its presenter argument.
 */
package app.shopify.callback;

import java.util.ArrayList;

import model.ProductSummary;
import reflection.TypeCapture;

public class ProductsCallback extends TypeCapture<ArrayList<ProductSummary>> {

    public ProductsCallback(CollectionPresenter collectionPresenter) {
    }
}
