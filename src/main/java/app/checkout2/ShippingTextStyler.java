/*
 * Applies a font type, resolved with the fragment's context, and a letter spacing to a
 * MatkitTextView.
 */
package app.checkout2;

import com.matkit.base.fragment.CommonShippingFragment;
import com.matkit.base.view.MatkitTextView;

public final class ShippingTextStyler {
    public static void applyTextStyle(CommonShippingFragment fragment, MatkitTextView textView, int textSizeType, float letterSpacing) {
        textView.setFontType(fragment.getSafeContext(), textSizeType);
        textView.setSpacing(letterSpacing);
    }
}
