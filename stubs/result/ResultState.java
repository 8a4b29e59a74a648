// Stand-in for the Storefront SDK's call result: a response, or the failure that prevented one.
package result;

public abstract class ResultState<T> {

    public static final class Success<T> extends ResultState<T> {
        public final QueryResponse<T> response;

        public Success(QueryResponse<T> response) {
            this.response = response;
        }

        @Override
        public String toString() {
            return "Success" + (response.hasErrors ? response.errors : "");
        }
    }

    public static final class Failure<T> extends ResultState<T> {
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
