// Stand-in for constraintlayout's Carousel (AAR only): a view whose deferred update redraws it.
package androidx.constraintlayout.helper.widget;

import android.content.Context;
import android.view.View;

/**
 * Extends View here, while the library Carousel extends MotionHelper.
 */
public class Carousel extends View {
    public Carousel(Context context) {
        super(context);
    }

    public static void runUpdate(Carousel carousel) {
        carousel.invalidate();
    }
}
