// Stand-in for the media player library's AudioAttributes.
package com.google.android.exoplayer2.audio;

import java.util.Arrays;

public final class AudioAttributes implements com.google.android.exoplayer2.Bundleable {
    public final int contentType;
    public final int flags;
    public final int usage;
    public final int allowedCapturePolicy;

    /**
     * The fifth argument is ignored.
     */
    public AudioAttributes(int contentType, int flags, int usage, int allowedCapturePolicy, Object unused) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
        this.allowedCapturePolicy = allowedCapturePolicy;
    }

    public static String keyForField(int field) {
        return Integer.toString(field, Character.MAX_RADIX);
    }

    private int[] fields() {
        return new int[] {contentType, flags, usage, allowedCapturePolicy};
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AudioAttributes && Arrays.equals(fields(), ((AudioAttributes) o).fields());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(fields());
    }
}
