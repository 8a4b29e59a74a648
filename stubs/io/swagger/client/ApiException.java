// Stand-in for the generated REST client's (swagger-codegen) error type, written from its callers.
package io.swagger.client;

public class ApiException extends Exception {
    // response body
    public final String responseBody;

    public ApiException(Throwable cause) {
        super(cause);
        this.responseBody = null;
    }

    /**
     * The status code survives only in the message; the generated ApiException also exposes it
     * through getCode().
     */
    public ApiException(int code, String message, String body) {
        super(code + " " + message);
        this.responseBody = body;
    }
}
