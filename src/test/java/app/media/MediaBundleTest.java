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
import audio.AudioSettings;
import com.google.android.exoplayer2.*;
import com.google.android.exoplayer2.trackselection.b_2;
import com.google.android.exoplayer2.trackselection.e_2;
import com.google.android.exoplayer2.trackselection.f_2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaBundleTest {
    private static final long UNSET = -9223372036854775807L;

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
        return new ArrayList<>(Collections.singletonList(bundle));
    }

    @Test
    public void mediaItemAndWindowRestoreWithDefaultsAndRangeChecks() {
        Bundle clip = of(p_2.d_2.a(0), 1000L);
        Bundle item = of(p_2.a(0), "id", p_2.a(1), of(p_2.g_2.a(0), 5000L), p_2.a(3), clip);
        p_2.d_2.a_2 range = new p_2.d_2.a_2();
        range.a = 1000L;
        p_2 expected = new p_2("id", range.a(), null, new p_2.g_2(5000L, UNSET, UNSET, -Float.MAX_VALUE, -Float.MAX_VALUE), MediaMetadata.N);
        assertEquals(expected, p_2.l.d(item));
        assertEquals(new p_2("", p_2.e_2.m, null, p_2.g_2.l, MediaMetadata.N), p_2.l.d(new Bundle()));
        b0_2.d_2 window = new b0_2.d_2().e(b0_2.d_2.y, expected, null, 10L, UNSET, UNSET, false, false, null, 0L, 90L, 0, 0, 0L);
        assertEquals(window, CheckoutFragments.ordinalSeven.d(of(b0_2.d_2.d(1), item, b0_2.d_2.d(2), 10L, b0_2.d_2.d(10), 90L)));
        clip.putLong(p_2.d_2.a(1), -5L);
        assertThrows(IllegalArgumentException.class, () -> p_2.l.d(item));
        clip.putLong(p_2.d_2.a(0), -1L);
        clip.remove(p_2.d_2.a(1));
        assertThrows(IllegalArgumentException.class, () -> p_2.l.d(item));
    }

    @Test
    public void tracksRatingsAndAttributesRestore() {
        Bundle info = of(c0_2.a_2.a(0), of("0", list(of("a", "video/avc"))));
        c0_2.a_2 group = new c0_2.a_2(new h4.o_2("video/avc"), new int[1], -1, new boolean[1]);
        assertEquals(new c0_2(Collections.singletonList(group)), CollectionFragments.ordinalTwo.d(of("0", list(info))));
        assertEquals(new t_2(40F), ConstantBundleCreator.DEFAULT.d(of("0", 1, "1", 40F)));
        assertEquals(new y_2(5), PlayerBundleCreator.PARAM_0.d(of("0", 2)));
        assertEquals(new a0_2(true), MultiCallbackAdapter.PARAM_0.d(of("0", 3, "1", true, "2", true)));
        assertThrows(IllegalArgumentException.class, () -> ConstantBundleCreator.DEFAULT.d(of("0", 2)));
        assertEquals(new AudioSettings(2, 0, 1, 1, null), PlaceRequestHelper.ordinalTwo.d(of(AudioSettings.b(0), 2)));
        PlaybackException error = (PlaybackException) ShopifyCallbackAdapter.PARAM_1.d(of("0", 2001, "2", "network",
                "3", IllegalStateException.class.getName(), "4", "closed"));
        assertEquals("2001 network closed", error.errorCode + " " + error.getMessage() + " " + error.getCause().getMessage());
    }

    @Test
    public void trackSelectionRestoresParametersOverridesAndCommands() {
        Bundle override = of("0", of("0", list(of("a", "audio/mp4a-latm"))), "1", new int[] {0});
        h4.o_2 audio = new h4.o_2("audio/mp4a-latm");
        assertEquals(f_2.E.b().f(new e_2(Collections.singletonMap(audio, new e_2.b_2(audio, 0)), null)).d(Collections.singleton(3)).a(),
                PlayerBundleCreator.PARAM_1.d(of("n", of("0", list(override)), "o", new int[] {3})));
        Bundle selection = of("0", 2, "1", new int[] {3, 1}, "2", 1);
        assertEquals(new b_2.f_2(2, new int[] {1, 3}, 1), TrackSelectionBundleCreator.PARAM_1.d(selection));
        selection.remove("2");
        assertThrows(IllegalArgumentException.class, () -> TrackSelectionBundleCreator.PARAM_1.d(selection));
        Bundle commands = new Bundle();
        commands.putIntegerArrayList("0", new ArrayList<>(Arrays.asList(5, 1, 5)));
        Player.b_2 restored = (Player.b_2) new TrackSelectionBundleCreator(0).d(commands);
        assertTrue(restored.flags.size() == 2 && restored.flags.contains(1) && restored.flags.contains(5));
        assertSame(Player.b_2.h, new TrackSelectionBundleCreator(0).d(new Bundle()));
    }
}
