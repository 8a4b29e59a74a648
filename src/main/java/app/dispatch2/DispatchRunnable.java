/*
 * Runs one of two deferred jobs, chosen by a type code fixed at construction. Type 0 makes a send
 * attempt for a transport item: it prunes the event store inside the section's guard, then either
 * hands the item to a guarded ActionTask when there is no network or sends it directly. On a
 * synchronization failure it reschedules the item, and it always releases the supplied lock. Type
 * 1 handles a failed initial-data request: it logs the failure, then reports it, takes the
 * presenter's initial-data failure path, or posts a config load to the main thread.
 */
package app.dispatch2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import app.shopify.callback.CollectionPresenter;
import app.shopify.callback.ConfigLoadTask;
import app.shopify.callback.ErrorLogger;
import app.shopify.callback.InitialDataCallback;

import app.items.TransportContext;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.matkit.base.util.AppUtils;

import io.swagger.client.ApiException;

import app.dispatch.ActionTask;

public final class DispatchRunnable implements Runnable {

    public final int type;
    public final Object owner;
    public final Object payload;
    /**
     * For type 0 this holds the retry count, and extra holds the lock-release runnable. For type
     * 1, extra holds the request name.
     */
    public final int attempt;
    public final Object extra;

    public DispatchRunnable(ProductSection section, TransportContext item, int attempt, Runnable asyncLockRelease) {
        this.type = 0;
        this.owner = section;
        this.payload = item;
        this.attempt = attempt;
        this.extra = asyncLockRelease;
    }

    // carries the failed request's error and status code
    public DispatchRunnable(InitialDataCallback target, ApiException e, String requestName, int statusCode) {
        this.type = 1;
        this.owner = target;
        this.payload = e;
        this.extra = requestName;
        this.attempt = statusCode;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                ProductSection section = (ProductSection) owner;
                TransportContext item = (TransportContext) payload;
                int attempt = this.attempt;
                Runnable asyncLockRelease = (Runnable) extra;
                try {
                    // Pruning runs first, inside the guard, before the connectivity check.
                    section.guard.runCritical(
                            new CallbackAdapter(
                                    section.eventStore));

                    ConnectivityManager connMgr = (ConnectivityManager)
                            section.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

                    // A null active network counts as offline.
                    boolean connected = networkInfo != null && networkInfo.isConnected();
                    if(!connected) {
                        section.guard.runCritical(
                                new ActionTask(section, item, attempt));
                    } else {
                        section.send(item, attempt);
                    }
                } catch(SynchronizationException e) {
                    // A guard failure reschedules the same item with the attempt count raised by
                    // one; for example, attempt 2 becomes 3.
                    section.scheduler.schedule(item, attempt+1);
                } finally {
                    // Runs on every path, including the reschedule and any unchecked exception, so
                    // the caller's lock is always released.
                    asyncLockRelease.run();
                }
                break;
            }

            default: {
                InitialDataCallback initialData = (InitialDataCallback) owner;
                ApiException e = (ApiException) payload;
                String requestName = (String) extra;
                int statusCode = attempt;
                ErrorLogger.log(
                        "", e,
                        "Storely", "/api/config/initial-data", requestName);

                // A 401, or disabled retries, ends at reportFailure; every other status code takes
                // one of the retry paths below.
                if (statusCode == 401
                        || AppUtils.isRetryDisabled()) {
                    CollectionPresenter.reportFailure(initialData.owner, e, statusCode);
                } else {
                    // While initialData is still pending, the presenter's own failure handler
                    // receives the status code. Otherwise a config load task is posted to the main
                    // looper with a starting count of 0.
                    if (initialData.owner.isPending("initialData")) {
                        CollectionPresenter.onInitialDataFailed(initialData.owner, statusCode);
                    } else {
                        CollectionPresenter presenter = initialData.owner;
                        new Handler(Looper.getMainLooper()).post(
                                new ConfigLoadTask(
                                        presenter,
                                        e, statusCode, 0));
                    }
                }
                break;
            }
        }
    }
}
