/*
 * Checks ColorUtils.interpolateColor against fixed ARGB values, and checks that the child helpers
 * build dotted qualified names from a parent and a short name.
 */
package color;

import static org.junit.Assert.*;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorUtilsTest {
    @Test
    public void blendsInLinearLight() {
        // At fraction 0 the first color is returned unchanged, alpha included, and at fraction 1
        // the second color is returned.
        assertEquals(0x80336699, ColorUtils.interpolateColor(0f, 0x80336699, 0xFF000000));
        assertEquals(0x40C08020, ColorUtils.interpolateColor(1f, 0xFF000000, 0x40C08020));
        // Halfway between black and white gives 0xBC per channel rather than 0x80, because the
        // channels are mixed in linear light and converted back.
        assertEquals(0xFFBCBCBC, ColorUtils.interpolateColor(0.5f, 0xFF000000, 0xFFFFFFFF));
        // Alpha is mixed linearly: 0x00 and 0xFF at one half give 0x80, while the color channels
        // still come out at 0xBC.
        assertEquals(0x80BCBCBC, ColorUtils.interpolateColor(0.5f, 0x00000000, 0xFFFFFFFF));
    }

    @Test
    public void qualifiedNameChild() {
        assertEquals("kotlin.Unit", ColorUtils.child(new FqName("kotlin"), "Unit").asString());
        // childSafe works on FqNameUnsafe and joins the parent and the name with a dot, like child
        // does for FqName.
        assertEquals("kotlin.collections.List", ColorUtils.childSafe(new FqNameUnsafe("kotlin.collections"), "List").asString());
    }
}
