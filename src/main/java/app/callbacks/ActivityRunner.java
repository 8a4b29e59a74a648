/*
 * Packs one of five deferred UI actions into a single Runnable. Each constructor records a kind
 * code and the target object. run() switches on that code, casts the target back, and calls the
 * matching private overload. The kind alone decides the cast, so kind and target must stay paired
 * as the constructors set them. A target of any other class would fail with ClassCastException
 * inside run().
 */
package app.callbacks;

public final class ActivityRunner implements java.lang.Runnable {
    public final int kind;
    public final java.lang.Object target;

    public @Override void run() {
        // Codes 0 to 3 come from the first four constructors. Only the last constructor sets 4,
        // and that is the only value that reaches the default branch.
        switch (kind) {
            case 0:
                plainRun((android.app.Activity) target);
                return;
            case 1:
                plainRun((androidx.appcompat.app.AlertDialog) target);
                return;
            case 2:
                plainRun((callbacks.ResetInvoker) target);
                return;
            case 3:
                plainRun((com.matkit.theme5.activity.Theme5MainActivity) target);
                return;
            default:
                plainRun((com.uxcam.internals.fl) target);
                return;
        }
    }

    private void plainRun(android.app.Activity target) {
        // finishAffinity closes this activity and the activities below it in the same task that
        // share its affinity.
        target.finishAffinity();
    }

    private void plainRun(androidx.appcompat.app.AlertDialog dialog) {
        dialog.dismiss();
    }

    private void plainRun(callbacks.ResetInvoker target) {
        // The cached value is cleared and the application instance reset before the reset task
        // starts, so the task begins from emptied state.
        com.matkit.base.util.AppUtils.setCachedValue(null);
        com.matkit.MatkitApplication.instance.reset();
        (new callbacks.ResetTask(target.context)).start(new callbacks.ResetCallback(target, 1));
        // completed is set as soon as start() returns, on the calling thread.
        target.completed = true;
    }

    private void plainRun(com.matkit.theme5.activity.Theme5MainActivity target) {
        // A fresh adapter is built over the current homeItems on every run, replacing any earlier
        // adapter on the list view.
        target.homeAdapter = new adapters.HomeAdapter(target, target.homeItems);
        target.homeListView.setAdapter(target.homeAdapter);
        // The first item's selection is copied only when it is a HomeSection whose Realm object is
        // still valid, because reading an invalidated Realm object throws. homeItems must not be
        // empty, since get(0) runs unconditionally.
        if (target.homeItems.get(0) instanceof model.HomeSection) {
            if (io.realm.RealmObject.isValid((model.HomeSection) target.homeItems.get(0))) {
                target.homeAdapter.selectedItem = ((model.HomeSection) target.homeItems.get(0)).getSelectedItem();
                target.homeAdapter.notifyDataSetChanged();
            }
        }
        // Simulates a tap on position 0 so the list's item-click handling runs as if the first
        // item were chosen. getView is called with no convertView and no parent only to supply the
        // view argument.
        target.homeListView.performItemClick(target.homeListView.getAdapter().getView(0, null, null), 0, target.homeListView.getAdapter().getItemId(0));
    }

    private void plainRun(com.uxcam.internals.fl target) {
        // Delegates to the static method, passing the target as its only argument.
        com.uxcam.internals.dg.b(target);
    }

    public ActivityRunner(android.app.Activity activity) {
        this.kind = 0;
this.target = activity;
    }

    public ActivityRunner(androidx.appcompat.app.AlertDialog dialog) {
        this.kind = 1;
this.target = dialog;
    }

    public ActivityRunner(callbacks.ResetInvoker target) {
        this.kind = 2;
this.target = target;
    }

    public ActivityRunner(com.matkit.theme5.activity.Theme5MainActivity target) {
        this.kind = 3;
this.target = target;
    }

    public ActivityRunner(com.uxcam.internals.fl target) {
        this.kind = 4;
this.target = target;
    }
}
