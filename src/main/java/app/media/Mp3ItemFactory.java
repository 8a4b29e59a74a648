/*
 * Serves as a shared callback object for several unrelated interfaces. It supplies a list holding
 * one Mp3Extractor, rebuilds a MediaItem from a Bundle, queues a tracking upload when a feature
 * gate turns on, and acts as a Volley filter that matches every request. fromBundle reads the
 * top-level fields itself and hands the nested live and clipping bundles to the creators
 * implemented by Mp4ExtractorFactory and Mp3ProbeFilter. The variant field is never read here, so
 * the five shared instances behave identically.
 */
package app.media;

import android.net.Uri;
import android.os.Bundle;

import app.dispatch.BackgroundRunner;
import app.dispatch.FeatureGate;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactories;
import app.crash.CrashShield;
import app.shopify.callback.TranslationCallback;
import app.tracking.Tracker;
import app.tracking.UploadTask;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;

import java.util.Map;
import java.util.Objects;

public final class Mp3ItemFactory implements FeatureGate.Callback, com.google.android.exoplayer2.Bundleable.Creator, ExtractorsFactory, TranslationCallback, RequestQueue.RequestFilter {
    /**
     * Prebuilt shared instances for variants 0, 1, 2, 3 and 11; the public constructor accepts
     * other values too.
     */
    public static final Mp3ItemFactory ITEM_0 = new Mp3ItemFactory(0);
    public static final Mp3ItemFactory ITEM_1 = new Mp3ItemFactory(1);
    public static final Mp3ItemFactory ITEM_2 = new Mp3ItemFactory(2);
    public static final Mp3ItemFactory ITEM_3 = new Mp3ItemFactory(3);
    public static final Mp3ItemFactory ITEM_11 = new Mp3ItemFactory(11);
    public final int variant;

    @Override
    public Extractor[] createExtractors() {
        // The no-argument list holds a single Mp3Extractor built with flags 0.
        return new Extractor[]{new Mp3Extractor(0)};
    }

    @Override
    public com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        // getString with a default returns "" both for a missing key and for a stored null, so the
        // requireNonNull check below does not throw for either.
        String mediaId = bundle.getString(com.google.android.exoplayer2.MediaItem.keyForField(0), "");
        Objects.requireNonNull(mediaId);
        Bundle settingsBundle = bundle.getBundle(com.google.android.exoplayer2.MediaItem.keyForField(1));
        // Each nested part is optional: a missing sub-bundle yields the UNSET or EMPTY constant
        // instead of being parsed, and a present one goes to that type's creator.
        com.google.android.exoplayer2.MediaItem.LiveConfiguration settings = settingsBundle == null ? com.google.android.exoplayer2.MediaItem.LiveConfiguration.UNSET
                : (com.google.android.exoplayer2.MediaItem.LiveConfiguration) ((Mp4ExtractorFactory) com.google.android.exoplayer2.MediaItem.LiveConfiguration.CREATOR).fromBundle(settingsBundle);
        Bundle metadataBundle = bundle.getBundle(com.google.android.exoplayer2.MediaItem.keyForField(2));
        MediaMetadata metadata = metadataBundle == null ? MediaMetadata.EMPTY
                : MediaMetadata.CREATOR.fromBundle(metadataBundle);
        Bundle rangeBundle = bundle.getBundle(com.google.android.exoplayer2.MediaItem.keyForField(3));
        com.google.android.exoplayer2.MediaItem.ClippingProperties range = rangeBundle == null ? com.google.android.exoplayer2.MediaItem.ClippingProperties.UNSET
                : (com.google.android.exoplayer2.MediaItem.ClippingProperties) ((Mp3ProbeFilter) com.google.android.exoplayer2.MediaItem.ClippingConfiguration.CREATOR).fromBundle(rangeBundle);
        // Only these four fields are restored; the third constructor argument is passed as null.
        return new com.google.android.exoplayer2.MediaItem(mediaId, range, null, settings, metadata);
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        // The upload is queued only when the gate turns on; turning it off does nothing. Failures
        // are passed to CrashShield.
        if (enabled) {
            if (!CrashShield.isObjectCrashing(Tracker.class)) {
                try {
                    // Catching Throwable keeps an error from queueing the upload from propagating
                    // back into the gate.
                    BackgroundRunner.execute(UploadTask.INSTANCE);
                } catch (Throwable e) {
                    CrashShield.handleThrowable(e, Tracker.class);
                }
            }
        }
    }

    public Mp3ItemFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public void onResult(boolean success, Object[] data) {
        // Intentionally empty.
    }

    @Override
    public boolean apply(Request request) {
        // Matches every request, so passing this to RequestQueue.cancelAll cancels the whole
        // queue.
        return true;
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // The URI and map are not inspected here; they go with this factory to
        // ExtractorsFactories.
        return ExtractorsFactories.createExtractors(this, uri, map);
    }
}
