package start;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.matkit.theme5.activity.Theme5MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.BackendStandIn;
import standin.StorefrontStandIn;
import standin.TranslationStandIn;

/** The README's start command: the app under Robolectric against the local stand-ins. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @BeforeClass
    public static void standIns() {
        System.setProperty("matkit.backend.url", BackendStandIn.start());
        System.setProperty("matkit.storefront.url", StorefrontStandIn.start());
        System.setProperty("matkit.translation.url", TranslationStandIn.start());
        System.setProperty("matkit.search.url", standin.SearchStandIn.start());
    }

    @Test
    public void start() throws Exception {
        Theme5MainActivity home = Robolectric.buildActivity(Theme5MainActivity.class).setup().visible().get();
        long end = System.currentTimeMillis() + 15000;
        // Waits up to 15 seconds for homeAdapter, and the short sleep lets other threads progress
        // between idles. On timeout nothing fails: the test captures whatever is shown.
        while (home.homeAdapter == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The first section's own loads
        for (long settle = System.currentTimeMillis() + 2000; System.currentTimeMillis() < settle; Thread.sleep(10)) {
            // A fixed 2 seconds, whatever has loaded by then.
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = home.getWindow().getDecorView();
        // Measuring and laying out explicitly at 480×800 sizes the tree to match the bitmap drawn
        // below.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        System.out.println("Screen " + home.getClass().getSimpleName() + ":");
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/home.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    static void print(View view) {
        // Only TextViews currently shown are printed. Other leaf views are skipped, and groups are
        // walked depth-first in child order.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
