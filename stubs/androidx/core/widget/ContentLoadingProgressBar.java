// Stand-in for androidx.core's ContentLoadingProgressBar (AAR only): a ProgressBar whose hide is posted.
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ContentLoadingProgressBar extends ProgressBar {
    public ContentLoadingProgressBar(Context context) {
        super(context);
    }

    public ContentLoadingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide() {
        post(new androidx.constraintlayout.helper.widget.DispatchRunnable(this));
    }

    /** The posted hide. */
    public static void a(ContentLoadingProgressBar bar) {
        bar.setVisibility(GONE);
    }
}
