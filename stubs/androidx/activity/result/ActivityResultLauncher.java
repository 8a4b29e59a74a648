// Stand-in for androidx.activity's ActivityResultLauncher (AAR only): a launcher that can be unregistered.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    /**
     * Lacks launch, which the library class has.
     */
    public abstract void unregister();
}
