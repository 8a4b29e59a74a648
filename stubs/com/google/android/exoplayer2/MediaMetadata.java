// Stand-in for the media player library's MediaMetadata.
package com.google.android.exoplayer2;

import java.util.Arrays;

public final class MediaMetadata implements Bundleable {
    public static final MediaMetadata EMPTY = new MediaMetadata(null, null, null);
    public static final Bundleable.Creator<MediaMetadata> CREATOR = bundle -> new MediaMetadata(
            bundle.getCharSequence("0"), bundle.getCharSequence("1"), bundle.getCharSequence("2"));
    public final CharSequence title;
    public final CharSequence artist;
    public final CharSequence albumTitle;

    /**
     * Only title, artist and album title exist here; the library's MediaMetadata holds and
     * restores many more fields.
     */
    public MediaMetadata(CharSequence title, CharSequence artist, CharSequence albumTitle) {
        this.title = title;
        this.artist = artist;
        this.albumTitle = albumTitle;
    }

    private Object[] fields() {
        return new Object[] {title, artist, albumTitle};
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaMetadata && Arrays.equals(fields(), ((MediaMetadata) o).fields());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(fields());
    }
}
