// Stand-in for the media player library's BinarySearchSeeker and its timestamp converter.
package seek;

public final class BinarySeeker {
    public interface TimestampConverter {
        long queryPosition(long timeUs);
    }
}
