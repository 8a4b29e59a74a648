/*
 * A shared, stateless transform that reads a cursor from its current position to the end and
 * builds one TransportContext per row.
 */
package app.checkout;

import android.database.Cursor;
import android.util.Base64;

import app.items.TransportContext;

import java.util.ArrayList;
import java.util.List;

import store.SqlEventStore;

/**
 * Reads transport context rows (_id, backend_name, priority, extras) into items. The cursor is
 * left open.
 */
public final class TransportContextReader implements SqlEventStore.Transform {
    /**
     * Holds no state, so one instance serves every caller.
     */
    public static final TransportContextReader INSTANCE = new TransportContextReader();

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        List<TransportContext> items = new ArrayList<>();
        while (cursor.moveToNext()) {
            // Column 3 is Base64 text and null stays null. Priority from column 2 is passed after
            // the decoded bytes, and the id in column 0 is not read.
            String extras = cursor.getString(3);
            items.add(new TransportContext(cursor.getString(1), extras == null ? null : Base64.decode(extras, Base64.DEFAULT), cursor.getInt(2)));
        }
        return items;
    }
}
