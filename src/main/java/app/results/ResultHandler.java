/*
 * One callback receiving the request code, result code and returned Intent.
 */
package app.results;

import android.content.Intent;

/**
 * Receives the result of a screen started for a result.
 */
public interface ResultHandler {
    void handleResult(int requestCode, int resultCode, Intent data);
}
