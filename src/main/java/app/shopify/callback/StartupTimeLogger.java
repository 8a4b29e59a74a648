/*
 * Logs how many milliseconds have passed since the presenter's startTime under the "initialTime"
 * tag, then calls CollectionPresenter.reportStartup for the same presenter.
 */
package app.shopify.callback;

import android.util.Log;

public class StartupTimeLogger implements Runnable {
    public final CollectionPresenter.StartupListener owner;

    public StartupTimeLogger(CollectionPresenter.StartupListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Elapsed time is measured when the task runs on its thread, so any wait in the queue
        // before that is included.
        Log.i(
                "initialTime",
                "beforeCurrency " + (System.currentTimeMillis() - owner.presenter.startTime)
        );
        CollectionPresenter.reportStartup(owner.presenter);
    }
}
