// Stand-in for the media player library's MediaItem with its clipping and live configurations.
package com.google.android.exoplayer2;

import java.util.Arrays;

public final class MediaItem implements Bundleable {
    @SuppressWarnings("unchecked")
    public static final Bundleable.Creator<MediaItem> CREATOR = (Bundleable.Creator) app.media.Mp3ItemFactory.ITEM_0;
    public final String mediaId;
    public final ClippingProperties clipping;
    public final Object localConfiguration;
    public final LiveConfiguration liveConfiguration;
    public final MediaMetadata mediaMetadata;

    /**
     * Callers can construct this directly, while the library's MediaItem is made only through its
     * Builder or fromUri.
     */
    public MediaItem(String mediaId, ClippingProperties clipping, Object localConfiguration, LiveConfiguration liveConfiguration, MediaMetadata mediaMetadata) {
        this.mediaId = mediaId;
        this.clipping = clipping;
        this.localConfiguration = localConfiguration;
        this.liveConfiguration = liveConfiguration;
        this.mediaMetadata = mediaMetadata;
    }

    public static String keyForField(int field) {
        return Integer.toString(field, Character.MAX_RADIX);
    }

    private Object[] fields() {
        return new Object[] {mediaId, clipping, localConfiguration, liveConfiguration, mediaMetadata};
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaItem && Arrays.equals(fields(), ((MediaItem) o).fields());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(fields());
    }

    public static class ClippingConfiguration implements Bundleable {
        @SuppressWarnings("unchecked")
        public static final Bundleable.Creator<ClippingProperties> CREATOR = (Bundleable.Creator) app.media.Mp3ProbeFilter.ITEM_0;
        public final long startPositionMs;
        public final long endPositionMs;
        public final boolean relativeToLiveWindow;
        public final boolean relativeToDefaultPosition;
        public final boolean startsAtKeyFrame;

        /**
         * Values are read from the builder's public fields, while the library's Builder keeps them
         * private behind setters and a build method.
         */
        ClippingConfiguration(Builder builder) {
            startPositionMs = builder.startPositionMs;
            endPositionMs = builder.endPositionMs;
            relativeToLiveWindow = builder.relativeToLiveWindow;
            relativeToDefaultPosition = builder.relativeToDefaultPosition;
            startsAtKeyFrame = builder.startsAtKeyFrame;
        }

        public static String keyForField(int field) {
            return Integer.toString(field, Character.MAX_RADIX);
        }

        private Object[] fields() {
            return new Object[] {startPositionMs, endPositionMs, relativeToLiveWindow, relativeToDefaultPosition, startsAtKeyFrame};
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ClippingConfiguration && Arrays.equals(fields(), ((ClippingConfiguration) o).fields());
        }

        @Override
        public int hashCode() {
            // Hash values come from Arrays.hashCode over the fields, so they differ from the
            // library's own formula, though equal objects still hash alike.
            return Arrays.hashCode(fields());
        }

        public static final class Builder {
            public long startPositionMs;
            public long endPositionMs = Long.MIN_VALUE;
            public boolean relativeToLiveWindow;
            public boolean relativeToDefaultPosition;
            public boolean startsAtKeyFrame;

            public ClippingProperties buildClippingProperties() {
                return new ClippingProperties(this);
            }
        }
    }

    public static final class ClippingProperties extends ClippingConfiguration {
        public static final ClippingProperties UNSET = new ClippingConfiguration.Builder().buildClippingProperties();

        ClippingProperties(ClippingConfiguration.Builder builder) {
            super(builder);
        }
    }

    public static final class LiveConfiguration implements Bundleable {
        public static final LiveConfiguration UNSET = new LiveConfiguration(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -Float.MAX_VALUE, -Float.MAX_VALUE);
        @SuppressWarnings("unchecked")
        public static final Bundleable.Creator<LiveConfiguration> CREATOR = (Bundleable.Creator) app.media.Mp4ExtractorFactory.ITEM_0;
        public final long targetOffsetMs;
        public final long minOffsetMs;
        public final long maxOffsetMs;
        public final float minPlaybackSpeed;
        public final float maxPlaybackSpeed;

        public LiveConfiguration(long targetOffsetMs, long minOffsetMs, long maxOffsetMs, float minPlaybackSpeed, float maxPlaybackSpeed) {
            this.targetOffsetMs = targetOffsetMs;
            this.minOffsetMs = minOffsetMs;
            this.maxOffsetMs = maxOffsetMs;
            this.minPlaybackSpeed = minPlaybackSpeed;
            this.maxPlaybackSpeed = maxPlaybackSpeed;
        }

        public static String keyForField(int field) {
            return Integer.toString(field, Character.MAX_RADIX);
        }

        private Object[] fields() {
            return new Object[] {targetOffsetMs, minOffsetMs, maxOffsetMs, minPlaybackSpeed, maxPlaybackSpeed};
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof LiveConfiguration && Arrays.equals(fields(), ((LiveConfiguration) o).fields());
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(fields());
        }
    }
}
