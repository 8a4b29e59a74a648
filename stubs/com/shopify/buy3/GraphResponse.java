// Stand-in for the Storefront SDK's GraphQL response: the typed data and the errors list.
package com.shopify.buy3;

import com.shopify.graphql.support.Error;

import java.util.Collections;
import java.util.List;

public final class GraphResponse<T> {
    public final T data;
    public final List<Error> errors;
    public final boolean hasErrors;

    public GraphResponse(T data, List<Error> errors) {
        this.data = data;
        this.errors = errors != null ? errors : Collections.<Error>emptyList();
        this.hasErrors = !this.errors.isEmpty();
    }
}
