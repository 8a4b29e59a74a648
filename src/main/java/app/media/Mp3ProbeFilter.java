/*
 * Rebuilds MediaItem clipping properties from a Bundle, checking the stored start and end, and is
 * the creator that Mp3ItemFactory.fromBundle reaches through ClippingConfiguration.CREATOR. It
 * also tells the ID3 decoder which frames to keep, starts Monitor when a feature gate turns on,
 * and matches every request as a Volley filter. Instances differ only in variant, which no method
 * here reads.
 */
package app.media;

import android.os.Bundle;

import app.dispatch.FeatureGate;
import app.crash.CrashShield;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import app.monitoring.Monitor;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public final class Mp3ProbeFilter implements FeatureGate.Callback, com.google.android.exoplayer2.Bundleable.Creator, Id3Decoder.FramePredicate, com.shopify.buy3.Storefront.AppliedGiftCardQueryDefinition, RequestQueue.RequestFilter {
    public static final Mp3ProbeFilter ITEM_0 = new Mp3ProbeFilter(0);
    public static final Mp3ProbeFilter ITEM_1 = new Mp3ProbeFilter(1);
    public static final Mp3ProbeFilter ITEM_2 = new Mp3ProbeFilter(2);
    public static final Mp3ProbeFilter ITEM_10 = new Mp3ProbeFilter(10);
    public final int variant;

    @Override
    public com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        com.google.android.exoplayer2.MediaItem.ClippingConfiguration.Builder builder = new com.google.android.exoplayer2.MediaItem.ClippingConfiguration.Builder();
        // A missing start defaults to 0; a stored negative start such as -5 fails checkArgument.
        long start = bundle.getLong(com.google.android.exoplayer2.MediaItem.ClippingConfiguration.keyForField(0), 0L);
        com.google.android.exoplayer2.util.Assertions.checkArgument(start >= 0L);
        builder.startPositionMs = start;
        // Long.MIN_VALUE is ExoPlayer's end-of-source marker, used when no end is stored; any
        // other end must be non-negative, so -1 fails the check while 0 or 30000 pass.
        long end = bundle.getLong(com.google.android.exoplayer2.MediaItem.ClippingConfiguration.keyForField(1), Long.MIN_VALUE);
        com.google.android.exoplayer2.util.Assertions.checkArgument(end == Long.MIN_VALUE || end >= 0L);
        builder.endPositionMs = end;
        // All three flags default to false when their keys are absent.
        builder.relativeToLiveWindow = bundle.getBoolean(com.google.android.exoplayer2.MediaItem.ClippingConfiguration.keyForField(2), false);
        builder.relativeToDefaultPosition = bundle.getBoolean(com.google.android.exoplayer2.MediaItem.ClippingConfiguration.keyForField(3), false);
        builder.startsAtKeyFrame = bundle.getBoolean(com.google.android.exoplayer2.MediaItem.ClippingConfiguration.keyForField(4), false);
        // The result is ClippingProperties, the type Mp3ItemFactory.fromBundle casts it to.
        return builder.buildClippingProperties();
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        if (!enabled) {
            return;
        }
        Monitor monitor = Monitor.INSTANCE;
        // While CrashShield flags Monitor, neither the enabled flag nor start() is touched.
        if (CrashShield.isObjectCrashing(Monitor.class)) {
            return;
        }
        try {
            // The enabled flag is set before start(). A Throwable from start() is passed to CrashShield
            // instead of being thrown.
            Monitor.enabled = true;
            monitor.start();
        } catch (Throwable th) {
            CrashShield.handleThrowable(th, Monitor.class);
        }
    }

    public Mp3ProbeFilter(int variant) {
        this.variant = variant;
    }

    /**
     * The decoder keeps only frames for which this returns true. For an ID3v2.2 tag the fourth id
     * value is ignored, so three-character COM or MLL frames match; in later versions the fourth
     * character must complete COMM or MLLT.
     */
    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // Matches COMM and MLLT frame ids; ID3v2.2 ids are only three characters long.
        return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)) || (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2));
    }

    @Override
    public boolean apply(Request request) {
        return true;
    }
}
