// Stand-in for androidx.core's ContentLoadingProgressBar (AAR only): a ProgressBar and the step that hides it.
package androidx.core.widget;

import android.content.Context;
import android.widget.ProgressBar;

public class ContentLoadingProgressBar extends ProgressBar {
    public ContentLoadingProgressBar(Context context) {
        super(context);
    }

    /** The posted hide. */
    public static void runDelayedHide(ContentLoadingProgressBar bar) {
        bar.setVisibility(GONE);
    }
}
