// Stand-in for the media player library's ExtractorsFactory default-method helper.
package com.google.android.exoplayer2.extractor;

import android.net.Uri;

import java.util.Map;

public final class ExtractorsFactories {
    public static Extractor[] createExtractors(ExtractorsFactory provider, Uri uri, Map responseHeaders) {
        return provider.createExtractors();
    }
}
