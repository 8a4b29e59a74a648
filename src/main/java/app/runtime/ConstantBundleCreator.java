/*
 * Rebuilds a percentage rating from a Bundle for the media library's Bundleable.Creator interface
 * and forwards a(Bitmap) to ga.b; DEFAULT and SECOND are shared instances, and the int passed to
 * the constructor is not stored.
 */
package app.runtime;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.uxcam.internals.dq;
import com.uxcam.internals.ga;

public final class ConstantBundleCreator implements com.google.android.exoplayer2.Bundleable.Creator,
        com.shopify.buy3.Storefront.MailingAddressQueryDefinition, com.shopify.buy3.Storefront.AppliedGiftCardQueryDefinition, dq.aa {
    public static final ConstantBundleCreator DEFAULT = new ConstantBundleCreator(0);
    public static final ConstantBundleCreator SECOND = new ConstantBundleCreator(10);

    public ConstantBundleCreator(int type) {
    }

    @Override
    public com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        // Keys are field numbers written in base 36, so field 0 is key "0"; a stored type other
        // than 1, or a missing one read as -1, makes checkArgument throw IllegalArgumentException.
        com.google.android.exoplayer2.util.Assertions.checkArgument(
                bundle.getInt(Integer.toString(0, Character.MAX_RADIX), -1) == 1);
        float percent = bundle.getFloat(Integer.toString(1, Character.MAX_RADIX), -1.0F);
        // A missing value reads as -1 and yields an unrated PercentageRating.
        return percent == -1.0F ? new com.google.android.exoplayer2.PercentageRating()
                : new com.google.android.exoplayer2.PercentageRating(percent);
    }

    @Override
    public void a(Bitmap bitmap) {
        ga.b(bitmap);
    }
}
