/*
 * Reads the first configured locale of the SDK context.
 */
package dispatch;

import android.content.Context;

import java.util.Locale;

import sdk.SdkContext;

public final class LocaleUtils {
    /** The first configured locale of the SDK context, or null without one. */
    public static Locale getCurrentLocale() {
        // Any failure, including a call on a system without getLocales, gives null instead of an
        // exception.
        try {
            Context context = SdkContext.getContext();
            return context == null ? null : context.getResources().getConfiguration().getLocales().get(0);
        } catch (Exception e) {
            return null;
        }
    }
}
