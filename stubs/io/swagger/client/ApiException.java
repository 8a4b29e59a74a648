// Stand-in for the generated REST client's (swagger-codegen) error type, written from its callers.
package io.swagger.client;

import java.util.List;
import java.util.Map;

public class ApiException extends Exception {
    public final int code;
    public final Map<String, List<String>> responseHeaders;
    // response body
    public final String h;

    public ApiException(Throwable cause) {
        super(cause);
        this.code = 0;
        this.responseHeaders = null;
        this.h = null;
    }

    public ApiException(int code, String message, Map<String, List<String>> responseHeaders, String body) {
        super(message);
        this.code = code;
        this.responseHeaders = responseHeaders;
        this.h = body;
    }
}
