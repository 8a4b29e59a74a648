package color;

import android.graphics.Color;

import androidx.appcompat.graphics.drawable.LinearInterpolation;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe;
import kotlin.reflect.jvm.internal.impl.name.Name;

public class ColorUtils {
    // Blends two ARGB colors: RGB channels are mixed in linear space, alpha directly.
    public static int interpolateColor(float f, int i, int i2) {
        // Each sRGB channel is scaled to 0..1 and linearized before mixing; alpha stays on its
        // straight 0..1 scale.
        float red = toLinear(((float) Color.red(i)) / 255.0f);
        float green = toLinear(((float) Color.green(i)) / 255.0f);
        float blue = toLinear(((float) Color.blue(i)) / 255.0f);
        float alpha = ((float) Color.alpha(i)) / 255.0f;

        float red2 = toLinear(((float) Color.red(i2)) / 255.0f);
        float green2 = toLinear(((float) Color.green(i2)) / 255.0f);
        float blue2 = toLinear(((float) Color.blue(i2)) / 255.0f);
        float alpha2 = ((float) Color.alpha(i2)) / 255.0f;

        int round = Math.round(toSrgb(LinearInterpolation.lerp(red2, red, f, red)) * 255.0f);
        int round2 = Math.round(toSrgb(LinearInterpolation.lerp(green2, green, f, green)) * 255.0f);
        int round3 = Math.round(toSrgb(LinearInterpolation.lerp(blue2, blue, f, blue)) * 255.0f);
        alpha = LinearInterpolation.lerp(alpha2, alpha, f, alpha);
        // Packs alpha into the top byte, then red, green and blue. For example, alpha 255, red
        // 128, green 0 and blue 0 give 0xFF800000.
        return (round << 16) | (Math.round(255.0f * alpha) << 24) | (round2 << 8) | round3;
    }

    /**
     * Inverse of toLinear using standard sRGB encoding: linear below 0.0031308 and a 1/2.4 power
     * curve above it.
     */
    public static float toSrgb(float f) {
        return f <= 0.0031308f ? f * 12.92f : (float) ((1.0549999475479126d * Math.pow(f, 0.4166666567325592d)) - 0.054999999701976776d);
    }

    /**
     * Standard sRGB decoding. The 0.04045 cut lines up with toSrgb's 0.0031308 (0.04045 / 12.92).
     * For example, 0.5 becomes about 0.214.
     */
    public static float toLinear(float f) {
        return f <= 0.04045f ? f / 12.92f : (float) Math.pow((f + 0.055f) / 1.055f, 2.4000000953674316d);
    }

    public static final FqName child(FqName fqName, String s) {
        return fqName.child(Name.identifier(s));
    }

    public static final FqName childSafe(FqNameUnsafe fqNameUnsafe, String s) {
        FqName fqName = fqNameUnsafe.child(Name.identifier(s)).toSafe();
        Intrinsics.checkNotNullExpressionValue(fqName, "child(Name.identifier(name)).toSafe()");
        return fqName;
    }

}
