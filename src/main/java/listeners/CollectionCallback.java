/*
 * Acts as either an ExoPlayer ListenerSet.Event or a BooleanCallback for a CollectionPresenter.
 * The presenter constructor fixes kind 2 and stores how the follow-up load should run. onResult
 * then clears the collection entry and loads, or reports the failure. The event constructor stores
 * an EventTime and the caller's kind for invoke.
 */
package listeners;

import app.callbacks.BooleanCallback;
import app.callbacks.ErrorReporter;
import app.shopify.callback.CollectionPresenter;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import java.util.Objects;

public final class CollectionCallback implements com.google.android.exoplayer2.util.ListenerSet.Event, BooleanCallback {
    // Selects the listener event dispatched by invoke(); 2 marks the presenter callback.
    public final int kind;
    public final Object target;
    public final int mode;
    public final boolean immediate;

    @Override
    public void onResult(boolean success) {
        // This needs the presenter constructor; with an EventTime target the cast throws
        // ClassCastException.
        CollectionPresenter collectionPresenter = (CollectionPresenter) this.target;
        boolean immediate = this.immediate;
        int mode = this.mode;

        Objects.requireNonNull(collectionPresenter);
        if (success) {
            // The collection entry is removed only on success. After a failure it stays in
            // pendingRequests.
            if (collectionPresenter.pendingRequests.contains("collection")) {
                collectionPresenter.pendingRequests.remove("collection");
            }
            // When immediate is true, reload() is called. Otherwise load(mode) is called, and that
            // is the only path that reads mode.
            if (immediate) {
                collectionPresenter.reload();
            } else {
                collectionPresenter.load(mode);
            }
        } else {
            // The failure is reported as a new Exception with no message. It is reported only when
            // the presenter's errorReporter is set; otherwise nothing happens.
            Exception exception = new Exception();

            ErrorReporter errorReporter = collectionPresenter.errorReporter;
            if(errorReporter != null) {
                com.facebook.login.RetryErrorReporter.reportWithRetry(collectionPresenter, errorReporter, collectionPresenter, exception, 0);
            }
        }
    }

    @Override
    public void invoke(Object obj) {
        // kind 0 dispatches e(). Every other kind, including 2, dispatches G() and needs an
        // AnalyticsListener.EventTime target for the cast.
        switch (this.kind) {
            case 0:
                AnalyticsListener.EventTime holder0 = (AnalyticsListener.EventTime)this.target;
                ((AnalyticsListener) obj).e();
                return;
            default:
                AnalyticsListener.EventTime holder = (AnalyticsListener.EventTime)this.target;
                ((AnalyticsListener) obj).G();
        }

    }

    public CollectionCallback(CollectionPresenter collectionPresenter, boolean immediate, int mode) {
        this.kind = 2;
        this.target = collectionPresenter;
        this.immediate = immediate;
        this.mode = mode;
    }

    public CollectionCallback(AnalyticsListener.EventTime holder, boolean immediate, int mode, int kind) {
        this.kind = kind;
        this.target = holder;
        this.immediate = immediate;
        this.mode = mode;
    }
}
