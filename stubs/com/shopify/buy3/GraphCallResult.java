// Stand-in for the Storefront SDK's call result: a response, or the failure that prevented one.
package com.shopify.buy3;

public abstract class GraphCallResult<T> {

    public static final class Success<T> extends GraphCallResult<T> {
        public final GraphResponse<T> response;

        public Success(GraphResponse<T> response) {
            this.response = response;
        }

        @Override
        public String toString() {
            return "Success" + (response.hasErrors ? response.errors : "");
        }
    }

    public static final class Failure<T> extends GraphCallResult<T> {
        /**
         * Holds any Exception, where the SDK's Failure carries a GraphError.
         */
        public final Exception error;

        public Failure(Exception error) {
            this.error = error;
        }

        @Override
        public String toString() {
            return "Failure(" + error + ")";
        }
    }
}
