/*
 * Static helpers: a gamma-correct ARGB blend built on the two sRGB transfer functions, and two
 * helpers that append an identifier to a Kotlin reflection qualified name.
 */
package color;

import android.graphics.Color;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe;
import kotlin.reflect.jvm.internal.impl.name.Name;

public class ColorUtils {
    // Blends two ARGB colors: RGB channels are mixed in linear space, alpha directly.
    public static int interpolateColor(float fraction, int startColor, int endColor) {
        // Each channel is scaled to 0..1 and converted to linear light. For example, blending
        // opaque black to opaque white at fraction 0.5 gives linear 0.5 per channel. toSrgb maps
        // that to about 0.735, so the result is gray 188, not 128, with alpha 255.
        float red = toLinear(((float) Color.red(startColor)) / 255.0f);
        float green = toLinear(((float) Color.green(startColor)) / 255.0f);
        float blue = toLinear(((float) Color.blue(startColor)) / 255.0f);
        float alpha = ((float) Color.alpha(startColor)) / 255.0f;

        float endRed = toLinear(((float) Color.red(endColor)) / 255.0f);
        float endGreen = toLinear(((float) Color.green(endColor)) / 255.0f);
        float endBlue = toLinear(((float) Color.blue(endColor)) / 255.0f);
        float endAlpha = ((float) Color.alpha(endColor)) / 255.0f;

        int mixedRed = Math.round(toSrgb((endRed - red) * fraction + red) * 255.0f);
        int mixedGreen = Math.round(toSrgb((endGreen - green) * fraction + green) * 255.0f);
        int mixedBlue = Math.round(toSrgb((endBlue - blue) * fraction + blue) * 255.0f);
        alpha = (endAlpha - alpha) * fraction + alpha;
        // Channels are packed without masking, so fraction must stay within 0..1 or a channel can
        // leave 0..255 and spill into its neighbour. An alpha of 255 makes the int negative, as
        // usual for ARGB ints.
        return (mixedRed << 16) | (Math.round(255.0f * alpha) << 24) | (mixedGreen << 8) | mixedBlue;
    }

    /**
     * Converts linear light to sRGB. Below 0.0031308 it is a straight line; above, it uses the
     * 1/2.4 power curve from the sRGB standard. It is the inverse of toLinear.
     */
    public static float toSrgb(float f) {
        return f <= 0.0031308f ? f * 12.92f : (float) ((1.0549999475479126d * Math.pow(f, 0.4166666567325592d)) - 0.054999999701976776d);
    }

    public static float toLinear(float f) {
        return f <= 0.04045f ? f / 12.92f : (float) Math.pow((f + 0.055f) / 1.055f, 2.4000000953674316d);
    }

    public static final FqName child(FqName fqName, String name) {
        return fqName.child(Name.identifier(name));
    }

    /**
     * Converts the unsafe name to a safe FqName and throws if toSafe returns null.
     */
    public static final FqName childSafe(FqNameUnsafe fqNameUnsafe, String name) {
        FqName fqName = fqNameUnsafe.child(Name.identifier(name)).toSafe();
        Intrinsics.checkNotNullExpressionValue(fqName, "child(Name.identifier(name)).toSafe()");
        return fqName;
    }

}
