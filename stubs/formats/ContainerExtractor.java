// Stand-in for one of the media player library's container extractors.
package formats;

public final class ContainerExtractor implements com.google.android.exoplayer2.extractor.Extractor {
}
