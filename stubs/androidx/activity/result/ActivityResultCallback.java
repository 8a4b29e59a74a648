// Stand-in for androidx.activity's ActivityResultCallback (AAR only): the result callback interface.
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
