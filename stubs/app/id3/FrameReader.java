// Stand-in for the media player library's ID3 decoder and its frame predicate.
package app.id3;

public final class FrameReader {
    public interface FramePredicate {
        boolean matchesHeader(int majorVersion, int id0, int id1, int id2, int id3);
    }
}
