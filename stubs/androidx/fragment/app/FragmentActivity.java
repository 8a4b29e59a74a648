// Stand-in for androidx.fragment's FragmentActivity (AAR only), over the framework Activity.
package androidx.fragment.app;

public class FragmentActivity extends android.app.Activity {
}
