// Stand-in for a media player library source interface and its nested listener type.
package com.google.android.exoplayer2.source;

public interface k_2 {
    interface a_2 {
    }
}
