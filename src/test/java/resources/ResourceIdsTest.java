/*
 * Checks that ResourceIds has exactly 16 public fields and that each gives the same text as the
 * R.string entry of the same name. Strings are compared, not id values, so the two ids may differ.
 */
package resources;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    @Test
    public void fixedIdsNameTheirStrings() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Field[] fixed = ResourceIds.class.getFields();
        assertEquals(16, fixed.length);
        for (Field id : fixed) {
            int named = app.res.R.string.class.getField(id.getName()).getInt(null);
            assertEquals(id.getName(), context.getString(named), context.getString(id.getInt(null)));
        }
    }
}
