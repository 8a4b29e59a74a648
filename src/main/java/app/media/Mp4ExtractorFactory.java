/*
 * Supplies a list holding one fragmented-MP4 extractor and rebuilds MediaItem live settings from a
 * Bundle, which is how Mp3ItemFactory.fromBundle decodes its nested live bundle. It also adds a
 * Checkout selection to Storefront node queries and starts Collector when a feature gate turns on.
 * onResult does nothing and variant is never read, so every instance behaves the same.
 */
package app.media;

import android.net.Uri;
import android.os.Bundle;

import app.collector.Collector;
import app.dispatch.FeatureGate;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactories;
import app.crash.CrashShield;
import app.shopify.callback.CheckoutQueryBuilder;
import app.shopify.callback.TranslationCallback;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;

import java.util.Map;

public final class Mp4ExtractorFactory implements FeatureGate.Callback, com.google.android.exoplayer2.Bundleable.Creator, ExtractorsFactory, com.shopify.buy3.Storefront.NodeQueryDefinition, TranslationCallback
{
  public static final Mp4ExtractorFactory ITEM_0 = new Mp4ExtractorFactory(0);
  public static final Mp4ExtractorFactory ITEM_1 = new Mp4ExtractorFactory(1);
  public static final Mp4ExtractorFactory ITEM_3 = new Mp4ExtractorFactory(3);
  public static final Mp4ExtractorFactory ITEM_11 = new Mp4ExtractorFactory(11);

  public final int variant;

  public Mp4ExtractorFactory(int variant)
  {
    this.variant = variant;
  }

  @Override
  public final Extractor[] createExtractors()
  {
    // The no-argument list holds a single FragmentedMp4Extractor built with flags 0.
    return new Extractor[] { new FragmentedMp4Extractor(0) };
  }

  @Override
  public final com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle)
  {
    // -9223372036854775807L is C.TIME_UNSET and -3.4028235E38F is C.RATE_UNSET, so an absent key
    // leaves that setting unset rather than zero. Keys 0 to 4 map in order to target, minimum and
    // maximum offset, then minimum and maximum playback speed.
    return new com.google.android.exoplayer2.MediaItem.LiveConfiguration(bundle.getLong(com.google.android.exoplayer2.MediaItem.LiveConfiguration.keyForField(0), -9223372036854775807L),
        bundle.getLong(com.google.android.exoplayer2.MediaItem.LiveConfiguration.keyForField(1), -9223372036854775807L),
        bundle.getLong(com.google.android.exoplayer2.MediaItem.LiveConfiguration.keyForField(2), -9223372036854775807L),
        bundle.getFloat(com.google.android.exoplayer2.MediaItem.LiveConfiguration.keyForField(3), -3.4028235E38F),
        bundle.getFloat(com.google.android.exoplayer2.MediaItem.LiveConfiguration.keyForField(4), -3.4028235E38F));
  }

  @Override
  public final void define(com.shopify.buy3.Storefront.NodeQuery query) {
    // The node is requested as a Checkout, with its fields chosen by CheckoutQueryBuilder.
    query.onCheckout(new CheckoutQueryBuilder());
  }

  @Override
  public final void onEnabledChanged(boolean enabled)
  {
    if (!enabled) {
      return;
    }
    // While Collector is flagged as crashing, the enabled flag stays as it is and start() is not
    // called.
    if (CrashShield.isObjectCrashing(Collector.class)) {
      return;
    }
    try {
      // The enabled flag is set before start(). A Throwable from start() is handled by CrashShield and
      // never reaches the gate.
      Collector.enabled.set(true);
      Collector.start();
    } catch (Throwable throwable) {
      CrashShield.handleThrowable(throwable, Collector.class);
    }
  }

  @Override
  public final void onResult(boolean success, Object[] data) {
    // Intentionally empty.
  }

  @Override
  public final Extractor[] createExtractors(Uri uri, Map map)
  {
    // The URI and map are not inspected here; they go with this factory to ExtractorsFactories.
    return ExtractorsFactories.createExtractors(this, uri, map);
  }
}
