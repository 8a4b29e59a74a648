/*
 * Value key for a group of events. Two keys are equal when the name, the extras content and the
 * priority all match.
 */
package app.items;

import java.util.Arrays;
import java.util.Objects;

/**
 * Names where a group of events goes: the backend, its extras and the priority.
 */
public final class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final int priority;

    public TransportContext(String backendName, byte[] extras, int priority) {
        this.backendName = backendName;
        // The array is stored without a copy. Changing it later changes equals and hashCode, which
        // breaks map lookups.
        this.extras = extras;
        this.priority = priority;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TransportContext)) {
            return false;
        }
        TransportContext other = (TransportContext) o;
        return Objects.equals(backendName, other.backendName) && Arrays.equals(extras, other.extras) && priority == other.priority;
    }

    @Override
    public int hashCode() {
        // Nulls hash as 0: a null name, null extras and priority 2 give (0*31+0)*31+2 = 2.
        return (Objects.hashCode(backendName) * 31 + Arrays.hashCode(extras)) * 31 + priority;
    }
}
