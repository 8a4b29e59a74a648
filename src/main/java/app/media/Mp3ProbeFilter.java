package app.media;

import android.os.Bundle;

import app.dispatch.FeatureGate;
import app.crash.CrashShield;
import app.id3.FrameReader;
import app.monitoring.Monitor;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * The static instances differ only in variant, and no method shown here reads it.
 */
public final class Mp3ProbeFilter implements FeatureGate.Callback, com.google.android.exoplayer2.f_2.a_2, FrameReader.FramePredicate, com.shopify.buy3.Storefront.AppliedGiftCardQueryDefinition, RequestQueue.RequestFilter {
    public static final Mp3ProbeFilter ITEM_0 = new Mp3ProbeFilter(0);
    public static final Mp3ProbeFilter ITEM_1 = new Mp3ProbeFilter(1);
    public static final Mp3ProbeFilter ITEM_2 = new Mp3ProbeFilter(2);
    public static final Mp3ProbeFilter ITEM_10 = new Mp3ProbeFilter(10);
    public final int variant;

    @Override
    public com.google.android.exoplayer2.f_2 d(Bundle bundle) {
        com.google.android.exoplayer2.p_2.d_2.a_2 builder = new com.google.android.exoplayer2.p_2.d_2.a_2();
        long start = bundle.getLong(com.google.android.exoplayer2.p_2.d_2.a(0), 0L);
        // Start defaults to 0 and must be non-negative. End defaults to Long.MIN_VALUE, which
        // passes the check as unset; any other negative end fails it.
        com.google.android.exoplayer2.util.a_2.a(start >= 0L);
        builder.a = start;
        long end = bundle.getLong(com.google.android.exoplayer2.p_2.d_2.a(1), Long.MIN_VALUE);
        com.google.android.exoplayer2.util.a_2.a(end == Long.MIN_VALUE || end >= 0L);
        builder.b = end;
        builder.c = bundle.getBoolean(com.google.android.exoplayer2.p_2.d_2.a(2), false);
        builder.d = bundle.getBoolean(com.google.android.exoplayer2.p_2.d_2.a(3), false);
        builder.e = bundle.getBoolean(com.google.android.exoplayer2.p_2.d_2.a(4), false);
        return builder.a();
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        if (!enabled) {
            return;
        }
        Monitor monitor = Monitor.INSTANCE;
        if (CrashShield.isObjectCrashing(Monitor.class)) {
            return;
        }
        try {
            // The enabled flag is set before start(). A Throwable from start() is passed to Guard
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

    @Override
    public boolean matchesHeader(int majorVersion, int id0, int id1, int id2, int id3) {
        // Matches COMM and MLLT frame ids; ID3v2.2 ids are only three characters long.
        return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)) || (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2));
    }

    @Override
    public boolean apply(Request request) {
        // Accepts every request, so any filter-based cancel using this instance matches the whole
        // queue.
        return true;
    }
}
