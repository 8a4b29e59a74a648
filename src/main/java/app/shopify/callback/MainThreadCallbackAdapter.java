/*
 * Turns a TranslationCallback result into a Runnable posted on the main looper, choosing the task
 * by which constructor built the adapter. For a CollectionPresenter it posts a PresenterResultTask
 * carrying the success flag and the arguments. For a StartupListener it posts a StartupTimeLogger
 * and ignores both success and args.
 */
package app.shopify.callback;

import android.os.Handler;
import android.os.Looper;

import handlers.PresenterResultTask;

import java.util.Objects;

public final class MainThreadCallbackAdapter implements TranslationCallback {
    // 0 = owner is a CollectionPresenter; 1 = owner is a StartupListener
    public final int kind;

    /**
     * Typed as Object so one field can serve both owner types. kind must match the runtime type,
     * or the cast in onResult throws.
     */
    public final Object owner;

    public MainThreadCallbackAdapter(CollectionPresenter owner) {
        this.kind = 0;
        this.owner = owner;
    }

    public MainThreadCallbackAdapter(CollectionPresenter.StartupListener owner) {
        this.kind = 1;
        this.owner = owner;
    }

    @Override public final void onResult(boolean success, Object[] args) {
        // Each constructor sets kind to 0 or 1, so one of these two branches always runs.
        switch (kind) {
            case 0: {
                CollectionPresenter presenter = (CollectionPresenter) owner;
                Objects.requireNonNull(presenter);
                new Handler(Looper.getMainLooper()).post(
                        new PresenterResultTask(presenter, success, args)
                );
                break;
            }
            case 1: {
                CollectionPresenter.StartupListener listener = (CollectionPresenter.StartupListener) owner;
                Objects.requireNonNull(listener);
                new Handler(Looper.getMainLooper()).post(
                        new StartupTimeLogger(listener)
                );
                break;
            }
        }
    }
}
