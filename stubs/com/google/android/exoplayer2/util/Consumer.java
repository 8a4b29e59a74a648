// Stand-in for the media player library's Consumer.
package com.google.android.exoplayer2.util;

public interface Consumer<T> {
    void accept(T value);
}
