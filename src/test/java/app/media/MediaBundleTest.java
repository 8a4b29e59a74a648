/*
 * Exercises the fromBundle restorers of player value types by building Bundles by hand and
 * comparing the results with objects built directly. The types are media items, timeline windows,
 * track info, ratings, audio attributes, playback errors, track-selection parameters, selection
 * overrides and player commands. of builds each bundle from alternating key and value arguments,
 * and list wraps one bundle for fields that hold a parcelable list. Keys left out must restore to
 * defaults, and values out of range must raise IllegalArgumentException.
 */
package app.media;

import static org.junit.Assert.*;

import android.os.Bundle;
import app.checkout.CheckoutFragments;
import app.checkout.CollectionFragments;
import app.checkout.PlaceRequestHelper;
import app.runtime.ConstantBundleCreator;
import app.runtime.MultiCallbackAdapter;
import app.runtime.PlayerBundleCreator;
import app.runtime.ShopifyCallbackAdapter;
import app.runtime.TrackSelectionBundleCreator;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.*;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverrides;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaBundleTest {
    /**
     * Equals Long.MIN_VALUE + 1; expected wherever a restored time field was not in the bundle.
     */
    private static final long UNSET = -9223372036854775807L;

    /**
     * Reads the arguments as key, value, key, value. The value's runtime type picks the put
     * method, and anything else is cast to String. An odd count runs past the end of the array,
     * and a non-String key fails its cast.
     */
    private static Bundle of(Object... pairs) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            String key = (String) pairs[i];
            Object value = pairs[i + 1];
            if (value instanceof Integer) bundle.putInt(key, (Integer) value);
            else if (value instanceof Long) bundle.putLong(key, (Long) value);
            else if (value instanceof Float) bundle.putFloat(key, (Float) value);
            else if (value instanceof Boolean) bundle.putBoolean(key, (Boolean) value);
            else if (value instanceof Bundle) bundle.putBundle(key, (Bundle) value);
            else if (value instanceof int[]) bundle.putIntArray(key, (int[]) value);
            else if (value instanceof ArrayList) bundle.putParcelableArrayList(key, (ArrayList<Bundle>) value);
            else bundle.putString(key, (String) value);
        }
        return bundle;
    }

    private static ArrayList<Bundle> list(Bundle bundle) {
        // Copied into an ArrayList because putParcelableArrayList takes an ArrayList, not the
        // fixed singleton list.
        return new ArrayList<>(Collections.singletonList(bundle));
    }

    @Test
    public void mediaItemAndWindowRestoreWithDefaultsAndRangeChecks() {
        Bundle clip = of(MediaItem.ClippingConfiguration.keyForField(0), 1000L);
        // The item holds an id, a live configuration with only its field 0, and the clip bundle;
        // field 2 is left out.
        Bundle item = of(MediaItem.keyForField(0), "id", MediaItem.keyForField(1), of(MediaItem.LiveConfiguration.keyForField(0), 5000L), MediaItem.keyForField(3), clip);
        MediaItem.ClippingConfiguration.Builder range = new MediaItem.ClippingConfiguration.Builder();
        range.startPositionMs = 1000L;
        // Only the 1000 ms clip start and the live value 5000 are given, so the other live fields
        // must come back as UNSET and -Float.MAX_VALUE.
        MediaItem expected = new MediaItem("id", range.buildClippingProperties(), null, new MediaItem.LiveConfiguration(5000L, UNSET, UNSET, -Float.MAX_VALUE, -Float.MAX_VALUE), MediaMetadata.EMPTY);
        assertEquals(expected, MediaItem.CREATOR.fromBundle(item));
        // An empty bundle must give an empty id and the UNSET clipping and live configurations.
        assertEquals(new MediaItem("", MediaItem.ClippingProperties.UNSET, null, MediaItem.LiveConfiguration.UNSET, MediaMetadata.EMPTY), MediaItem.CREATOR.fromBundle(new Bundle()));
        Timeline.Window window = new Timeline.Window().set(Timeline.Window.FAKE_WINDOW_UID, expected, null, 10L, UNSET, UNSET, false, false, null, 0L, 90L, 0, 0, 0L);
        // The window is built from the item and fields 2 and 10 only; every other field must match
        // the values passed to set above, such as 10 and 90.
        assertEquals(window, CheckoutFragments.ordinalSeven.fromBundle(of(Timeline.Window.keyForField(1), item, Timeline.Window.keyForField(2), 10L, Timeline.Window.keyForField(10), 90L)));
        // Range checks: a field 1 of -5 must be rejected, then a start of -1 with field 1 removed
        // must be rejected too, so the start is checked on its own.
        clip.putLong(MediaItem.ClippingConfiguration.keyForField(1), -5L);
        assertThrows(IllegalArgumentException.class, () -> MediaItem.CREATOR.fromBundle(item));
        clip.putLong(MediaItem.ClippingConfiguration.keyForField(0), -1L);
        clip.remove(MediaItem.ClippingConfiguration.keyForField(1));
        assertThrows(IllegalArgumentException.class, () -> MediaItem.CREATOR.fromBundle(item));
    }

    @Test
    public void tracksRatingsAndAttributesRestore() {
        // Field 0 holds a list with one track group, whose single format has video/avc under key
        // a.
        Bundle info = of(TracksInfo.TrackGroupInfo.keyForField(0), of("0", list(of("a", "video/avc"))));
        TracksInfo.TrackGroupInfo group = new TracksInfo.TrackGroupInfo(new com.google.android.exoplayer2.source.TrackGroup("video/avc"), new int[1], -1, new boolean[1]);
        // Only the group is given, so it must match an info with one zeroed support entry, -1 and
        // one false selection flag.
        assertEquals(new TracksInfo(Collections.singletonList(group)), CollectionFragments.ordinalTwo.fromBundle(of("0", list(info))));
        // Key 0 picks the rating kind (1, 2 and 3 here). The star bundle gives nothing else and
        // must still restore as StarRating(5).
        assertEquals(new PercentageRating(40F), ConstantBundleCreator.DEFAULT.fromBundle(of("0", 1, "1", 40F)));
        assertEquals(new StarRating(5), PlayerBundleCreator.PARAM_0.fromBundle(of("0", 2)));
        assertEquals(new ThumbRating(true), MultiCallbackAdapter.PARAM_0.fromBundle(of("0", 3, "1", true, "2", true)));
        // The percentage restorer must reject a bundle whose key 0 is 2.
        assertThrows(IllegalArgumentException.class, () -> ConstantBundleCreator.DEFAULT.fromBundle(of("0", 2)));
        // Only field 0 is set, so the remaining attributes must come back as 0, 1, 1 and null.
        assertEquals(new AudioAttributes(2, 0, 1, 1, null), PlaceRequestHelper.ordinalTwo.fromBundle(of(AudioAttributes.keyForField(0), 2)));
        // Code, message, cause class name and cause message go in; the restored exception must
        // carry 2001, network, and a cause with the message closed.
        PlaybackException error = (PlaybackException) ShopifyCallbackAdapter.PARAM_1.fromBundle(of("0", 2001, "2", "network",
                "3", IllegalStateException.class.getName(), "4", "closed"));
        assertEquals("2001 network closed", error.errorCode + " " + error.getMessage() + " " + error.getCause().getMessage());
    }

    @Test
    public void trackSelectionRestoresParametersOverridesAndCommands() {
        // Key 0 holds the audio track group and key 1 the selected track index 0.
        Bundle override = of("0", of("0", list(of("a", "audio/mp4a-latm"))), "1", new int[] {0});
        com.google.android.exoplayer2.source.TrackGroup audio = new com.google.android.exoplayer2.source.TrackGroup("audio/mp4a-latm");
        // Keys n and o hold the override list and the disabled type 3; every other parameter must
        // equal the defaults without context.
        assertEquals(TrackSelectionParameters.DEFAULT_WITHOUT_CONTEXT.buildUpon().setTrackSelectionOverrides(new TrackSelectionOverrides(Collections.singletonMap(audio, new TrackSelectionOverrides.TrackSelectionOverride(audio, 0)), null)).setDisabledTrackTypes(Collections.singleton(3)).build(),
                PlayerBundleCreator.PARAM_1.fromBundle(of("n", of("0", list(override)), "o", new int[] {3})));
        // The tracks go in as 3, 1 while the expected override is built from 1, 3, so the restored
        // override must compare equal to that order.
        Bundle selection = of("0", 2, "1", new int[] {3, 1}, "2", 1);
        assertEquals(new DefaultTrackSelector.SelectionOverride(2, new int[] {1, 3}, 1), TrackSelectionBundleCreator.PARAM_1.fromBundle(selection));
        // Without key 2 the restore must throw.
        selection.remove("2");
        assertThrows(IllegalArgumentException.class, () -> TrackSelectionBundleCreator.PARAM_1.fromBundle(selection));
        Bundle commands = new Bundle();
        // A duplicate collapses: 5, 1, 5 must restore to exactly the two flags 1 and 5.
        commands.putIntegerArrayList("0", new ArrayList<>(Arrays.asList(5, 1, 5)));
        Player.Commands restored = (Player.Commands) new TrackSelectionBundleCreator(0).fromBundle(commands);
        assertTrue(restored.flags.size() == 2 && restored.flags.contains(1) && restored.flags.contains(5));
        // An empty bundle must return the shared EMPTY instance, not a new one.
        assertSame(Player.Commands.EMPTY, new TrackSelectionBundleCreator(0).fromBundle(new Bundle()));
    }
}
