/*
 * Shared creator that rebuilds Player.Commands or a track SelectionOverride from a Bundle, returns
 * a new extractor on each call and forwards a(Pair, long) to gr.a; the Uri-aware createExtractors
 * passes this factory to ExtractorsFactories.
 */
package app.runtime;

import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.util.SparseBooleanArray;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.Extractor;
import com.uxcam.internals.aa;
import com.uxcam.internals.gr;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactories;

import com.google.android.exoplayer2.util.FlagSet;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

/**
 * fromBundle() switches on type: 0 rebuilds a set of integers, and every other value rebuilds a track
 * selection override.
 */
public final class TrackSelectionBundleCreator implements com.google.android.exoplayer2.Bundleable.Creator,
        ExtractorsFactory, aa.ac {

    public static final TrackSelectionBundleCreator PARAM_1 = new TrackSelectionBundleCreator(1);
    public static final TrackSelectionBundleCreator PARAM_2 = new TrackSelectionBundleCreator(2);
    public static final TrackSelectionBundleCreator PARAM_5 = new TrackSelectionBundleCreator(5);

    public static final TrackSelectionBundleCreator PARAM_13 = new TrackSelectionBundleCreator(13);

    public final int type;

    @Override
    public Extractor[] createExtractors() {
        return new Extractor[]{new com.google.android.exoplayer2.extractor.ts.c_2()};
    }

    @Override
    public com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        switch (type) {
            case 0: {
                // Key 0 in base 36 is "0"; a missing list returns the shared EMPTY commands rather
                // than a new object.
                ArrayList<Integer> values = bundle.getIntegerArrayList(Integer.toString(0, Character.MAX_RADIX));
                Player.Commands result;
                if (values == null) {
                    result = Player.Commands.EMPTY;
                } else {
                    SparseBooleanArray array = new SparseBooleanArray();
                    // Each listed value becomes a set flag, and a repeated value sets the same key
                    // again, so [3, 1, 3] yields flags 1 and 3.
                    for (int i = 0; i < values.size(); i++) {
                        array.append(values.get(i).intValue(), true);
                    }
                    result = new Player.Commands(new FlagSet(array, null), null);
                }
                return result;
            }
            default: {
                int groupIndex = bundle.getInt(com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride.keyForField(0), -1);
                int[] tracks = bundle.getIntArray(com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride.keyForField(1));
                int overrideType = bundle.getInt(com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride.keyForField(2), -1);
                // A missing group index or override type reads as -1 and fails checkArgument; a
                // missing track array fails requireNonNull with NullPointerException.
                com.google.android.exoplayer2.util.Assertions.checkArgument(groupIndex >= 0 && overrideType >= 0);
                Objects.requireNonNull(tracks);
                return new com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride(groupIndex, tracks, overrideType);
            }
        }
    }

    public TrackSelectionBundleCreator(int type) {
        this.type = type;
    }

    @Override
    public void a(Pair pair, long time) {
        gr.a(pair, time);
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactories.createExtractors(this, uri, map);
    }
}
