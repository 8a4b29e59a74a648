/*
 * A no-op ResultHandler: every request code, result code and Intent it receives is discarded.
 */
package app.dispatch;

import android.content.Intent;

import app.results.ResultHandler;

/**
 * Used when no handler was given: the result is dropped.
 */
public final class DefaultResultHandler implements ResultHandler {
    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
    }
}
