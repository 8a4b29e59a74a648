// Stand-in for the media player library's BundleableUtil.
package w4;

import android.os.Bundle;

import com.google.android.exoplayer2.f_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class b_2 {
    public static <T extends f_2> List<T> b(f_2.a_2<T> creator, List<Bundle> bundles, List<T> defaultValue) {
        if (bundles == null) {
            return defaultValue;
        }
        List<T> items = new ArrayList<>();
        for (Bundle bundle : bundles) {
            items.add(creator.d(bundle));
        }
        return Collections.unmodifiableList(items);
    }

    public static <T extends f_2> T c(f_2.a_2<T> creator, Bundle bundle) {
        return bundle == null ? null : creator.d(bundle);
    }
}
