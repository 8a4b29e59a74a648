// Stand-in for the media player library's Bundleable interface and its Creator.
package com.google.android.exoplayer2;

public interface f_2 {
    interface a_2<T extends f_2> {
        T d(android.os.Bundle bundle);
    }
}
