// Stand-in for the media player library's ExtractorsFactory.
package extraction;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;

import java.util.List;
import java.util.Map;

public interface ExtractorProvider {
    Extractor[] createExtractors();

    default Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
        return ExtractorProviders.createExtractors(this, uri, responseHeaders);
    }
}
