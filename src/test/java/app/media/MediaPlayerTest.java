package app.media;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.widget.PopupWindow;
import androidx.constraintlayout.helper.widget.DispatchRunnable;
import app.checkout.CheckoutFragments;
import app.checkout.CollectionFragments;
import app.dispatch.ActionTask;
import app.dispatch.ClickHandler;
import app.dispatch2.CallbackAdapter;
import app.listeners.Callbacks;
import app.runtime.PlayerBundleCreator;
import app.runtime.ShopifyCallbackAdapter;
import app.runtime.TrackSelectionBundleCreator;
import com.google.android.exoplayer2.*;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.drm.DefaultDrmSession;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.mediacodec.d_2;
import com.google.android.exoplayer2.trackselection.e_2;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import extraction.ExtractorProvider;
import java.util.*;
import listeners.ActivityUiCallback;
import listeners.CollectionCallback;
import listeners.DescriptionUiCallback;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import video.FrameTimingHelper;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> log = new ArrayList<>();

    final class Recorder implements AnalyticsListener, Player.c_2 {
        final String n;

        Recorder(String n) { this.n = n; }
        public void S() { log.add(n + "S"); }
        public void y() { log.add(n + "y"); }
        public void C() { log.add(n + "C"); }
        public void G() { log.add(n + "G"); }
        public void t() { log.add(n + "t"); }
        public void k(int r) { log.add(n + "k" + r); }
        public void h(Player.f_2 a, Player.f_2 b, int r) { log.add(n + "h" + a.positionMs + ">" + b.positionMs); }
        public void x(Player.b_2 c) { log.add(n + "x" + (c == Player.b_2.h)); }
        public void onPlayerReleased(AnalyticsListener.a_2 t) { log.add(n + "R" + t.realtimeMs); }
    }

    @Test
    public void eachExtractorFactoryReturnsFreshExtractorsOfItsKind() {
        ExtractorProvider[] providers = {Mp3ItemFactory.ITEM_0, Mp4ExtractorFactory.ITEM_0, PlayerBundleCreator.PARAM_0,
                TrackSelectionBundleCreator.PARAM_1, ShopifyCallbackAdapter.PARAM_1};
        String[] kinds = {"Mp3Extractor", "FragmentedMp4Extractor", "TsExtractor", "c_2", "ContainerExtractor"};
        for (int i = 0; i < providers.length; i++) {
            Extractor[] first = providers[i].createExtractors(Uri.parse("file:///a.mp3"), new HashMap<>());
            assertEquals(1, first.length);
            assertEquals(kinds[i], first[0].getClass().getSimpleName());
            assertNotSame(first[0], providers[i].createExtractors(Uri.EMPTY, new HashMap<>())[0]);
        }
    }

    @Test
    public void decodersRankAndId3FramesMatchAsCommented() {
        int sdk = w4.b0_2.a;
        w4.b0_2.a = 25;
        int[] ranks = {CheckoutFragments.ordinalSeven.b(new d_2("OMX.google.aac")), CheckoutFragments.ordinalSeven.b(new d_2("c2.android.mp3")),
                CheckoutFragments.ordinalSeven.b(new d_2("OMX.MTK.AUDIO.DECODER.RAW")), CollectionFragments.ordinalTwo.b(new d_2("c2.android.mp3"))};
        w4.b0_2.a = sdk;
        assertArrayEquals(new int[] {1, 1, -1, 0}, ranks);
        assertEquals(0, CheckoutFragments.ordinalSeven.b(new d_2("OMX.MTK.AUDIO.DECODER.RAW")));
        Mp3ProbeFilter id3 = Mp3ProbeFilter.ITEM_0;
        assertTrue(id3.matchesHeader(3, 'C', 'O', 'M', 'M') && id3.matchesHeader(3, 'M', 'L', 'L', 'T'));
        assertTrue(id3.matchesHeader(2, 'C', 'O', 'M', 0) && id3.matchesHeader(2, 'M', 'L', 'L', 0));
        assertFalse(id3.matchesHeader(3, 'C', 'O', 'M', 0));
    }

    @Test
    public void audioFocusChangesTakeTheirBranches() {
        AudioFocusManager manager = new AudioFocusManager();
        AudioFocusManager.a_2 listener = new AudioFocusManager.a_2(manager, new Handler(Looper.getMainLooper()));
        listener.onAudioFocusChange(1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (int[] step : new int[][] {{1, 1, 1}, {-3, 3, 1}, {-1, 0, -1}, {-2, 2, 0}, {7, 2, 0}}) {
            if (step[0] != 1) new app.runtime.TaskRunnable(listener, step[0]).run();
            assertEquals(step[1] + " " + step[2], manager.focusState + " " + manager.lastCommand);
        }
        manager.d = new audio.AudioSettings(1, 0, 1, 1, null);
        manager.d(1);
        new app.runtime.TaskRunnable(listener, -3).run();
        assertEquals(2, manager.focusState);
    }

    @Test
    public void frameTimingFollowsTheDisplayRefreshRate() {
        FrameTimingHelper timing = new FrameTimingHelper();
        CallbackAdapter adapter = new CallbackAdapter(timing);
        adapter.updateRefreshRate(((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE)).getDisplay(0));
        assertEquals("16666666 13333332", timing.frameDurationNs + " " + timing.frameOffsetNs);
        adapter.updateRefreshRate(null);
        assertEquals((Long.MIN_VALUE + 1) + " " + (Long.MIN_VALUE + 1), timing.frameDurationNs + " " + timing.frameOffsetNs);
    }

    @Test
    public void resetDropsAudioOverridesKeepsOthersAndClosesTheDialog() {
        StyledPlayerControlView view = new StyledPlayerControlView(context);
        view.s0 = new PopupWindow(context) {
            @Override
            public void dismiss() { log.add("dismiss"); }
        };
        ClickHandler reset = new ClickHandler(new StyledPlayerControlView.b_2(view));
        reset.onClick(null);
        assertTrue(log.isEmpty());
        i_2 player = new i_2();
        view.U = player;
        h4.o_2 audio = new h4.o_2("audio/mp4a-latm");
        h4.o_2 video = new h4.o_2("video/avc");
        Map<h4.o_2, e_2.b_2> overrides = new HashMap<>();
        overrides.put(audio, new e_2.b_2(audio, 0));
        overrides.put(video, new e_2.b_2(video, 1));
        player.y(player.L().b().f(new e_2(overrides, null)).d(new HashSet<>(Arrays.asList(1, 2))).a());
        reset.onClick(null);
        assertEquals(Collections.singletonMap(video, new e_2.b_2(video, 1)), player.L().C.a);
        assertEquals(Collections.singleton(2), player.L().D);
        assertEquals(context.getString(com.google.android.exoplayer2.ui.R.string.exo_track_selection_auto), view.q0.b[1]);
        assertEquals(Collections.singletonList("dismiss"), log);
    }

    @Test
    public void queuedEventsReachListenersInOrderUntilRelease() {
        var collector = new com.google.android.exoplayer2.analytics.a_2();
        Callbacks callbacks = collector.l;
        callbacks.add(new Recorder("1"));
        callbacks.add(new Recorder("2"));
        AnalyticsListener.a_2 time = new AnalyticsListener.a_2(5L);
        Player.f_2 from = new Player.f_2(0, 100L);
        Player.f_2 to = new Player.f_2(0, 900L);
        callbacks.queue(11, new DescriptionUiCallback(time, 1, from, to));
        callbacks.queue(1, new ActivityUiCallback(time, 0, 0L, 0L, 0));
        callbacks.queue(2, new CollectionCallback(time, false, 0, 3));
        callbacks.queue(3, new ActionTask(time, null, 0));
        callbacks.queue(4, new ActionTask(1, from, to));
        callbacks.queue(13, new CallbackAdapter(new i_2()));
        new TaskRunnable(collector).run();
        callbacks.queue(3, new ActionTask(time, null, 0));
        callbacks.flush();
        long released = collector.k.get(1036).realtimeMs;
        assertEquals(Arrays.asList("1S", "1y", "2S", "2y", "1C", "2C", "1G", "2G", "1t", "2t", "1k1", "1h100>900",
                "2k1", "2h100>900", "1xtrue", "2xtrue", "1R" + released, "2R" + released), log);
    }

    @Test
    public void drmSessionAndSphericalSurfaceAreReleasedOnce() {
        DefaultDrmSessionManager manager = new DefaultDrmSessionManager();
        var dispatcher = new com.google.android.exoplayer2.drm.b_2.a_2();
        DefaultDrmSessionManager.d_2 reference = new DefaultDrmSessionManager.d_2(manager, dispatcher);
        DefaultDrmSession session = new DefaultDrmSession();
        reference.h = session;
        manager.n.add(reference);
        SphericalGLSurfaceView view = new SphericalGLSurfaceView(context);
        Surface surface = new Surface(view.m = new SurfaceTexture(0));
        view.n = surface;
        view.a.add(s -> log.add(s == surface ? "surface" : "other"));
        for (Runnable release : new Runnable[] {new TaskRunnable(reference), new DispatchRunnable(view)}) {
            release.run();
            release.run();
        }
        assertEquals("0 1 true true", session.referenceCount + " " + dispatcher.sessionsReleased + " " + reference.i + " " + manager.n.isEmpty());
        assertEquals(Collections.singletonList("surface"), log);
        assertFalse(surface.isValid());
    }
}
