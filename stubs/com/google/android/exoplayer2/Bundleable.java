// Stand-in for the media player library's Bundleable interface and its Creator.
package com.google.android.exoplayer2;

public interface Bundleable {
    interface Creator<T extends Bundleable> {
        T fromBundle(android.os.Bundle bundle);
    }
}
