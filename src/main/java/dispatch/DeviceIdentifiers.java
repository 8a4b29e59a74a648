/*
 * Reads an attribution id from a fixed content provider and wraps it in a DeviceIdentifiers
 * object.
 */
package dispatch;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * The attribution id that the installed social app shares through its content provider.
 */
public final class DeviceIdentifiers {
    private final String attributionId;

    public DeviceIdentifiers(String attributionId) {
        this.attributionId = attributionId;
    }

    public String getAttributionId() {
        return attributionId;
    }

    public static final class Factory {
        public static DeviceIdentifiers fromContext(Context context) {
            // A null context gives null, not an object holding a null id.
            if (context == null) {
                return null;
            }
            String id = null;
            // try-with-resources closes the cursor even when reading fails. The query itself may
            // return null.
            try (Cursor cursor = context.getContentResolver().query(
                    Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider"),
                    new String[]{"aid", "androidid", "limit_tracking"}, null, null, null)) {
                // Only the first row is read, and only its aid column.
                if (cursor != null && cursor.moveToFirst()) {
                    id = cursor.getString(cursor.getColumnIndex("aid"));
                }
            } catch (SecurityException e) {
                id = null;
            }
            // With a context there is always an object, whose id may be null.
            return new DeviceIdentifiers(id);
        }
    }
}
