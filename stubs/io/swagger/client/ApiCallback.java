// Stand-in for the generated REST client's (swagger-codegen) asynchronous callback, written from its callers.
package io.swagger.client;

import java.util.List;
import java.util.Map;

public interface ApiCallback<T> {
    void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders);

    void onSuccess(T result, int statusCode, Map<String, List<String>> responseHeaders);

    // download progress
    void onDownloadProgress(long bytesRead, long contentLength, boolean done);

    // upload progress
    void onUploadProgress(long bytesWritten, long contentLength, boolean done);
}
