// Stand-in for the media player library's VideoFrameReleaseHelper and its display listener.
package video;

public final class FrameTimingHelper {
    public long frameDurationNs = -9223372036854775807L;
    public long frameOffsetNs = -9223372036854775807L;

    public static class DisplayWatcher {
        public interface Listener {
            void updateRefreshRate(android.view.Display display);
        }
    }
}
