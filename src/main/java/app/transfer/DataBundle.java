/*
 * Collects values by key in an ArrayMap; build copies each one into a new Bundle according to the
 * value's type.
 */
package app.transfer;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.ArrayMap;

import java.io.Serializable;
import java.util.Map;

/**
 * Values gathered by key and packed into a Bundle.
 */
public final class DataBundle {
    public final Map<String, Object> values = new ArrayMap<>();

    public static DataBundle create() {
        return new DataBundle();
    }

    public Bundle build() {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            // Parcelable is tested first, so a value that is both Parcelable and Serializable goes
            // in as Parcelable.
            if (value instanceof Parcelable) {
                bundle.putParcelable(entry.getKey(), (Parcelable) value);
            } else if (value == null || value instanceof Serializable) {
                bundle.putSerializable(entry.getKey(), (Serializable) value);
            } else {
                // A single unsupported value fails the whole build, and no bundle is returned.
                throw new IllegalArgumentException("Cannot put " + entry.getKey() + " in a Bundle");
            }
        }
        return bundle;
    }
}
