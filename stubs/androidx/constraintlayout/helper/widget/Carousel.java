// Stand-in for constraintlayout's Carousel (AAR only): a view whose deferred update redraws it.
package androidx.constraintlayout.helper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Carousel extends View {
    public Carousel(Context context) {
        super(context);
    }

    public Carousel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void a(Carousel carousel) {
        carousel.invalidate();
    }
}
