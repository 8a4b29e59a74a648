// Stand-in for the media player library's PlaybackException.
package com.google.android.exoplayer2;

import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;

public class PlaybackException extends Exception implements Bundleable {
    public final int errorCode;
    public final long timestampMs;

    public PlaybackException(Bundle bundle) {
        super(bundle.getString("2"), cause(bundle.getString("3"), bundle.getString("4")));
        errorCode = bundle.getInt("0", 1000);
        timestampMs = bundle.getLong("1", SystemClock.elapsedRealtime());
    }

    private static Throwable cause(String className, String message) {
        if (className == null) {
            return null;
        }
        try {
            Class<?> type = Class.forName(className, true, PlaybackException.class.getClassLoader());
            if (Throwable.class.isAssignableFrom(type)) {
                return (Throwable) type.getConstructor(String.class).newInstance(message);
            }
        } catch (Throwable ignored) {
        }
        return new RemoteException(message);
    }
}
