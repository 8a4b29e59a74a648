/*
 * Packs one of several deferred actions into a single class: each constructor stores a fixed kind
 * plus three values in index, owner and payload, and each implemented callback reads those values
 * back with casts to the types its matching constructor took. Only invoke() consults kind,
 * choosing between a position discontinuity and a media item transition. onResult(), execute() and
 * onActivityResult() assume the object was built by the kind 4, kind 1 and kind 0 constructors
 * respectively. The fields are final, so one instance keeps the same action for its whole life.
 */
package app.dispatch;

import android.content.Intent;
import android.util.Pair;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.matkit.base.activity.CustomizeProductDetailActivity;
import com.matkit.base.adapter.CommonBasketAdapter;

import java.util.ArrayList;

import app.callbacks.ResultCallback;
import app.dispatch2.ProductSection;
import app.items.TransportContext;
import com.google.android.exoplayer2.util.ListenerSet;
import model.ProductVariantGroup;
import app.refs.LauncherHolder;
import app.results.ResultHandler;
import app.sync.SyncGuard;
import app.ui.UpdateListRunnable;

public final class ActionTask implements
        ActivityResultCallback,
        SyncGuard.CriticalSection,
        ListenerSet.Event,
        ResultCallback {
    /**
     * Set only by the constructors, from 0 to 5 depending on which one ran; invoke() branches on 2
     * and treats every other value alike.
     */
    public final int kind;
    /**
     * Holds the int argument of whichever constructor ran: a reason, a request code, a list index
     * or an attempt count.
     */
    public final int index;
    public final Object owner;
    public final Object payload;

    @Override
    public void onResult(boolean success) {
        CustomizeProductDetailActivity activity = (CustomizeProductDetailActivity) owner;
        ArrayList list = (ArrayList) payload;

        // The list update is handed to the UI thread, so onResult() may be called from any thread;
        // success and index pass through unchanged.
        activity.runOnUiThread(new UpdateListRunnable(activity, success, list, index));
    }


    @Override
    public Object execute() {
        ProductSection section = (ProductSection) owner;
        TransportContext item = (TransportContext) payload;
        int position = index;

        // Schedules the item at the next attempt number, for example an instance built with
        // attempt 0 schedules with 1.
        section.scheduler.schedule(item, position + 1);

        // The guarded section yields no value, so execute() returns null.
        return null;
    }


    @Override
    public void invoke(Object listener) {
        switch (kind) {
            case 2:
                Player.PositionInfo oldPosition = (Player.PositionInfo) owner;
                Player.PositionInfo newPosition = (Player.PositionInfo) payload;
                int reason = index;
                Player.EventListener eventListener = (Player.EventListener) listener;

                // The reason-only onPositionDiscontinuity runs first, and both receive the int stored in index.
                eventListener.onPositionDiscontinuity(reason);
                eventListener.onPositionDiscontinuity(oldPosition, newPosition, reason);
                break;
            default:
                // The casts still throw when owner or payload has another type, before onMediaItemTransition() runs.
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) owner;
                com.google.android.exoplayer2.MediaItem mediaItem = (com.google.android.exoplayer2.MediaItem) payload;
                ((AnalyticsListener) listener).onMediaItemTransition();
                break;
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        ResultHandler callback = (ResultHandler) this.owner;
        int requestCode = this.index;
        LauncherHolder launcher = (LauncherHolder) this.payload;

        Pair pair = (Pair) obj;

        // Fall back to a default handler when none was supplied
        ResultHandler finalCallback = (callback != null) ? callback : new DefaultResultHandler();

        Object resultCodeValue = pair.first;
        // Going through Number lets pair.first be any boxed numeric type; a null first element
        // throws here before any handler runs.
        int resultCode = ((Number) resultCodeValue).intValue();

        Intent data = (Intent) pair.second;
        finalCallback.handleResult(requestCode, resultCode, data);

        // The launcher is single-use: unregister it once the result has been delivered
        ActivityResultLauncher resultLauncher = (ActivityResultLauncher) launcher.value;
        if (resultLauncher != null) {
            // Locking on the launcher makes the unregister and the clearing of the holder one step
            // for threads that also lock it; once value is null, a later delivery skips
            // unregistering.
            synchronized (resultLauncher) {
                resultLauncher.unregister();
                launcher.value = null;
            }
        }
    }

    public ActionTask(
            int reason,
            Player.PositionInfo oldPosition,
            Player.PositionInfo newPosition) {
        this.kind = 2;
        this.index = reason;
        this.owner = oldPosition;
        this.payload = newPosition;
    }

    public ActionTask(
            AnalyticsListener.EventTime eventTime,
            com.google.android.exoplayer2.MediaItem mediaItem,
            int reason) {
        this.kind = 3;
        this.owner = eventTime;
        this.payload = mediaItem;
        this.index = reason;
    }

    public ActionTask(
            CustomizeProductDetailActivity activity,
            ArrayList productItems,
            int index) {
        this.kind = 4;
        this.owner = activity;
        this.payload = productItems;
        this.index = index;
    }

    public ActionTask(
            CommonBasketAdapter commonBasketAdapter,
            int index,
            ProductVariantGroup group) {
        this.kind = 5;
        this.owner = commonBasketAdapter;
        this.index = index;
        this.payload = group;
    }

    public ActionTask(ProductSection productSection, TransportContext productItem, int attempt) {
        this.kind = 1;
        this.owner = productSection;
        this.payload = productItem;
        this.index = attempt;
    }

    public ActionTask(ResultHandler callback, int requestCode, LauncherHolder launcher) {
        this.kind = 0;
        this.owner = callback;
        this.index = requestCode;
        this.payload = launcher;
    }
}
