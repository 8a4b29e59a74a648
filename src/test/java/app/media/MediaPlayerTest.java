/*
 * Drives player internals under Robolectric: extractor factories, decoder ranking, ID3 frame
 * matching, audio focus changes, display-based frame timing, the audio track reset click, queued
 * analytics events, and release of DRM and spherical-surface resources. Tests set fields on these
 * objects directly and then read results from fields or from the shared log list. Global state
 * changed here, such as Util.SDK_INT, is put back inside the test.
 */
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
import com.google.android.exoplayer2.util.ListenerSet;
import app.runtime.PlayerBundleCreator;
import app.runtime.ShopifyCallbackAdapter;
import app.runtime.TrackSelectionBundleCreator;
import com.google.android.exoplayer2.*;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.drm.DefaultDrmSession;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverrides;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import java.util.*;
import listeners.ActivityUiCallback;
import listeners.CollectionCallback;
import listeners.DescriptionUiCallback;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> log = new ArrayList<>();

    /**
     * Adds its name and a code for each callback to log, so the order of entries shows which
     * listener got which callback and when.
     */
    final class Recorder implements AnalyticsListener, Player.EventListener {
        final String name;

        Recorder(String name) { this.name = name; }
        public void S() { log.add(name + "S"); }
        public void y() { log.add(name + "y"); }
        public void C() { log.add(name + "C"); }
        public void G() { log.add(name + "G"); }
        public void onMediaItemTransition() { log.add(name + "t"); }
        public void onPositionDiscontinuity(int reason) { log.add(name + "k" + reason); }
        /**
         * Logs positions as old>new, so listener 1 moving from 100 to 900 logs 1h100>900.
         */
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) { log.add(name + "h" + oldPosition.positionMs + ">" + newPosition.positionMs); }
        /**
         * Logs true only when given the shared EMPTY instance.
         */
        public void onAvailableCommandsChanged(Player.Commands availableCommands) { log.add(name + "x" + (availableCommands == Player.Commands.EMPTY)); }
        public void onPlayerReleased(AnalyticsListener.EventTime eventTime) { log.add(name + "R" + eventTime.realtimeMs); }
    }

    @Test
    public void eachExtractorFactoryReturnsFreshExtractorsOfItsKind() {
        // Each factory is paired by index with the simple class name its single extractor must
        // have.
        ExtractorsFactory[] providers = {Mp3ItemFactory.ITEM_0, Mp4ExtractorFactory.ITEM_0, PlayerBundleCreator.PARAM_0,
                TrackSelectionBundleCreator.PARAM_1, ShopifyCallbackAdapter.PARAM_1};
        String[] kinds = {"Mp3Extractor", "FragmentedMp4Extractor", "TsExtractor", "c_2", "ContainerExtractor"};
        for (int i = 0; i < providers.length; i++) {
            Extractor[] first = providers[i].createExtractors(Uri.parse("file:///a.mp3"), new HashMap<>());
            assertEquals(1, first.length);
            assertEquals(kinds[i], first[0].getClass().getSimpleName());
            // A second call, even with another URI, must not return the same instance.
            assertNotSame(first[0], providers[i].createExtractors(Uri.EMPTY, new HashMap<>())[0]);
        }
    }

    @Test
    public void decodersRankAndId3FramesMatchAsCommented() {
        int sdk = com.google.android.exoplayer2.util.Util.SDK_INT;
        // Ranking depends on the SDK level, so the static is set to 25 and put back before any
        // assertion can fail and leave it changed.
        com.google.android.exoplayer2.util.Util.SDK_INT = 25;
        int[] ranks = {CheckoutFragments.ordinalSeven.getScore(new MediaCodecInfo("OMX.google.aac")), CheckoutFragments.ordinalSeven.getScore(new MediaCodecInfo("c2.android.mp3")),
                CheckoutFragments.ordinalSeven.getScore(new MediaCodecInfo("OMX.MTK.AUDIO.DECODER.RAW")), CollectionFragments.ordinalTwo.getScore(new MediaCodecInfo("c2.android.mp3"))};
        com.google.android.exoplayer2.util.Util.SDK_INT = sdk;
        // At SDK 25: 1 for the first two names, -1 for the MTK raw decoder, and 0 for the mp3
        // decoder under the other ranker.
        assertArrayEquals(new int[] {1, 1, -1, 0}, ranks);
        // With the runtime SDK level restored, the same MTK decoder must score 0.
        assertEquals(0, CheckoutFragments.ordinalSeven.getScore(new MediaCodecInfo("OMX.MTK.AUDIO.DECODER.RAW")));
        Mp3ProbeFilter id3 = Mp3ProbeFilter.ITEM_0;
        // Version 3 matches four-byte ids such as COMM and MLLT. Version 2 matches three bytes
        // with a zero fourth, and version 3 rejects a zero fourth byte.
        assertTrue(id3.evaluate(3, 'C', 'O', 'M', 'M') && id3.evaluate(3, 'M', 'L', 'L', 'T'));
        assertTrue(id3.evaluate(2, 'C', 'O', 'M', 0) && id3.evaluate(2, 'M', 'L', 'L', 0));
        assertFalse(id3.evaluate(3, 'C', 'O', 'M', 0));
    }

    @Test
    public void audioFocusChangesTakeTheirBranches() {
        AudioFocusManager manager = new AudioFocusManager();
        AudioFocusManager.AudioFocusListener listener = new AudioFocusManager.AudioFocusListener(manager, new Handler(Looper.getMainLooper()));
        // A gain of 1 is delivered through the main looper and idled first, giving state 1 and
        // command 1 before the table runs.
        listener.onAudioFocusChange(1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Each row is change, expected focusState, expected lastCommand. The 1 row was applied
        // above, and 7 must leave the previous row's 2 and 0 unchanged.
        for (int[] step : new int[][] {{1, 1, 1}, {-3, 3, 1}, {-1, 0, -1}, {-2, 2, 0}, {7, 2, 0}}) {
            if (step[0] != 1) new app.runtime.TaskRunnable(listener, step[0]).run();
            assertEquals(step[1] + " " + step[2], manager.focusState + " " + manager.lastCommand);
        }
        // With audio attributes set and the state back at 1, the same -3 change must now give
        // state 2 instead of 3.
        manager.audioAttributes = new com.google.android.exoplayer2.audio.AudioAttributes(1, 0, 1, 1, null);
        manager.setAudioFocusState(1);
        new app.runtime.TaskRunnable(listener, -3).run();
        assertEquals(2, manager.focusState);
    }

    @Test
    public void frameTimingFollowsTheDisplayRefreshRate() {
        VideoFrameReleaseHelper timing = new VideoFrameReleaseHelper();
        CallbackAdapter adapter = new CallbackAdapter(timing);
        // Display 0 must give a vsync of 16666666 ns, about 60 Hz, and an offset of 13333332 ns,
        // which is 80% of it.
        adapter.onDefaultDisplayChanged(((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE)).getDisplay(0));
        assertEquals("16666666 13333332", timing.vsyncDurationNs + " " + timing.vsyncOffsetNs);
        // A null display must set both values to Long.MIN_VALUE + 1.
        adapter.onDefaultDisplayChanged(null);
        assertEquals((Long.MIN_VALUE + 1) + " " + (Long.MIN_VALUE + 1), timing.vsyncDurationNs + " " + timing.vsyncOffsetNs);
    }

    @Test
    public void resetDropsAudioOverridesKeepsOthersAndClosesTheDialog() {
        StyledPlayerControlView view = new StyledPlayerControlView(context);
        // dismiss is overridden to log, so the test can see whether the click closes the settings
        // window.
        view.settingsWindow = new PopupWindow(context) {
            @Override
            public void dismiss() { log.add("dismiss"); }
        };
        ClickHandler reset = new ClickHandler(new StyledPlayerControlView.AudioTrackSelectionAdapter(view));
        // With no player set, the click must do nothing and leave the window open.
        reset.onClick(null);
        assertTrue(log.isEmpty());
        ExoPlayerImpl player = new ExoPlayerImpl();
        view.player = player;
        com.google.android.exoplayer2.source.TrackGroup audio = new com.google.android.exoplayer2.source.TrackGroup("audio/mp4a-latm");
        com.google.android.exoplayer2.source.TrackGroup video = new com.google.android.exoplayer2.source.TrackGroup("video/avc");
        Map<com.google.android.exoplayer2.source.TrackGroup, TrackSelectionOverrides.TrackSelectionOverride> overrides = new HashMap<>();
        overrides.put(audio, new TrackSelectionOverrides.TrackSelectionOverride(audio, 0));
        overrides.put(video, new TrackSelectionOverrides.TrackSelectionOverride(video, 1));
        // Sets audio and video overrides and disables track types 1 and 2 before the reset click.
        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon().setTrackSelectionOverrides(new TrackSelectionOverrides(overrides, null)).setDisabledTrackTypes(new HashSet<>(Arrays.asList(1, 2))).build());
        // The reset must drop the audio override and type 1, keep the video override and type 2,
        // show the auto label in settings row 1, and dismiss the window once.
        reset.onClick(null);
        assertEquals(Collections.singletonMap(video, new TrackSelectionOverrides.TrackSelectionOverride(video, 1)), player.getTrackSelectionParameters().trackSelectionOverrides.overrides);
        assertEquals(Collections.singleton(2), player.getTrackSelectionParameters().disabledTrackTypes);
        assertEquals(context.getString(com.google.android.exoplayer2.ui.R.string.exo_track_selection_auto), view.settingsAdapter.subTexts[1]);
        assertEquals(Collections.singletonList("dismiss"), log);
    }

    @Test
    public void queuedEventsReachListenersInOrderUntilRelease() {
        var collector = new com.google.android.exoplayer2.analytics.AnalyticsCollector();
        ListenerSet callbacks = collector.listeners;
        callbacks.add(new Recorder("1"));
        callbacks.add(new Recorder("2"));
        AnalyticsListener.EventTime time = new AnalyticsListener.EventTime(5L);
        Player.PositionInfo from = new Player.PositionInfo(0, 100L);
        Player.PositionInfo to = new Player.PositionInfo(0, 900L);
        // Events are queued with flags 11, 1, 2, 3, 4 and 13 before anything is run or flushed.
        callbacks.queueEvent(11, new DescriptionUiCallback(time, 1, from, to));
        callbacks.queueEvent(1, new ActivityUiCallback(time, 0, 0L, 0L, 0));
        callbacks.queueEvent(2, new CollectionCallback(time, false, 0, 3));
        callbacks.queueEvent(3, new ActionTask(time, null, 0));
        callbacks.queueEvent(4, new ActionTask(1, from, to));
        callbacks.queueEvent(13, new CallbackAdapter(new ExoPlayerImpl()));
        // This run makes the collector report the release; its time is stored in eventTimes under
        // 1036, which is read below to build the expected R entries.
        new TaskRunnable(collector).run();
        // Queued after the release run; the expected log has no entry after the R entries.
        callbacks.queueEvent(3, new ActionTask(time, null, 0));
        callbacks.flushEvents();
        long released = collector.eventTimes.get(1036).realtimeMs;
        // Each event reaches listener 1 and then listener 2 before the next event starts. The
        // position change logs both its k and h forms, and the commands change reports the EMPTY
        // instance.
        assertEquals(Arrays.asList("1S", "1y", "2S", "2y", "1C", "2C", "1G", "2G", "1t", "2t", "1k1", "1h100>900",
                "2k1", "2h100>900", "1xtrue", "2xtrue", "1R" + released, "2R" + released), log);
    }

    @Test
    public void drmSessionAndSphericalSurfaceAreReleasedOnce() {
        DefaultDrmSessionManager manager = new DefaultDrmSessionManager();
        var dispatcher = new com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher();
        DefaultDrmSessionManager.PreacquiredSessionReference reference = new DefaultDrmSessionManager.PreacquiredSessionReference(manager, dispatcher);
        DefaultDrmSession session = new DefaultDrmSession();
        reference.session = session;
        // Registered with the manager so the test can check that releasing the reference removes
        // it.
        manager.preacquiredSessionReferences.add(reference);
        SphericalGLSurfaceView view = new SphericalGLSurfaceView(context);
        // The view keeps the texture and the surface that wraps it, and its listener logs whether
        // it is given this same surface.
        Surface surface = new Surface(view.surfaceTexture = new SurfaceTexture(0));
        view.surface = surface;
        view.videoSurfaceListeners.add(s -> log.add(s == surface ? "surface" : "other"));
        // Each release runs twice; the assertions below require the second run to change nothing.
        for (Runnable release : new Runnable[] {new TaskRunnable(reference), new DispatchRunnable(view)}) {
            release.run();
            release.run();
        }
        // After both runs the reference count must be 0, the dispatcher must count one release,
        // and the reference must be marked released and gone from the manager.
        assertEquals("0 1 true true", session.referenceCount + " " + dispatcher.sessionsReleased + " " + reference.isReleased + " " + manager.preacquiredSessionReferences.isEmpty());
        // The surface listener must have been called exactly once with the view's surface, and
        // that surface must no longer be valid.
        assertEquals(Collections.singletonList("surface"), log);
        assertFalse(surface.isValid());
    }
}
