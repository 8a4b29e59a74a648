// Stand-in for the media player library's MediaItem with its clipping and live configurations.
package com.google.android.exoplayer2;

import java.util.Arrays;

public final class p_2 implements f_2 {
    @SuppressWarnings("unchecked")
    public static final f_2.a_2<p_2> l = (f_2.a_2) app.media.Mp3ItemFactory.ITEM_0;
    public final String mediaId;
    public final e_2 clipping;
    public final Object localConfiguration;
    public final g_2 liveConfiguration;
    public final MediaMetadata mediaMetadata;

    public p_2(String mediaId, e_2 clipping, Object localConfiguration, g_2 liveConfiguration, MediaMetadata mediaMetadata) {
        this.mediaId = mediaId;
        this.clipping = clipping;
        this.localConfiguration = localConfiguration;
        this.liveConfiguration = liveConfiguration;
        this.mediaMetadata = mediaMetadata;
    }

    public static String a(int field) {
        return Integer.toString(field, Character.MAX_RADIX);
    }

    private Object[] v() {
        return new Object[] {mediaId, clipping, localConfiguration, liveConfiguration, mediaMetadata};
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof p_2 && Arrays.equals(v(), ((p_2) o).v());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(v());
    }

    public static class d_2 implements f_2 {
        @SuppressWarnings("unchecked")
        public static final f_2.a_2<e_2> l = (f_2.a_2) app.media.Mp3ProbeFilter.ITEM_0;
        public final long startPositionMs;
        public final long endPositionMs;
        public final boolean relativeToLiveWindow;
        public final boolean relativeToDefaultPosition;
        public final boolean startsAtKeyFrame;

        d_2(a_2 builder) {
            startPositionMs = builder.a;
            endPositionMs = builder.b;
            relativeToLiveWindow = builder.c;
            relativeToDefaultPosition = builder.d;
            startsAtKeyFrame = builder.e;
        }

        public static String a(int field) {
            return Integer.toString(field, Character.MAX_RADIX);
        }

        private Object[] v() {
            return new Object[] {startPositionMs, endPositionMs, relativeToLiveWindow, relativeToDefaultPosition, startsAtKeyFrame};
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof d_2 && Arrays.equals(v(), ((d_2) o).v());
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(v());
        }

        public static final class a_2 {
            public long a;
            public long b = Long.MIN_VALUE;
            public boolean c;
            public boolean d;
            public boolean e;

            public e_2 a() {
                return new e_2(this);
            }
        }
    }

    public static final class e_2 extends d_2 {
        public static final e_2 m = new d_2.a_2().a();

        e_2(d_2.a_2 builder) {
            super(builder);
        }
    }

    public static final class g_2 implements f_2 {
        public static final g_2 l = new g_2(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -Float.MAX_VALUE, -Float.MAX_VALUE);
        @SuppressWarnings("unchecked")
        public static final f_2.a_2<g_2> m = (f_2.a_2) app.media.Mp4ExtractorFactory.ITEM_0;
        public final long targetOffsetMs;
        public final long minOffsetMs;
        public final long maxOffsetMs;
        public final float minPlaybackSpeed;
        public final float maxPlaybackSpeed;

        public g_2(long targetOffsetMs, long minOffsetMs, long maxOffsetMs, float minPlaybackSpeed, float maxPlaybackSpeed) {
            this.targetOffsetMs = targetOffsetMs;
            this.minOffsetMs = minOffsetMs;
            this.maxOffsetMs = maxOffsetMs;
            this.minPlaybackSpeed = minPlaybackSpeed;
            this.maxPlaybackSpeed = maxPlaybackSpeed;
        }

        public static String a(int field) {
            return Integer.toString(field, Character.MAX_RADIX);
        }

        private Object[] v() {
            return new Object[] {targetOffsetMs, minOffsetMs, maxOffsetMs, minPlaybackSpeed, maxPlaybackSpeed};
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof g_2 && Arrays.equals(v(), ((g_2) o).v());
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(v());
        }
    }
}
