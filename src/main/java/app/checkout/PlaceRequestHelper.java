/*
 * Groups a cursor transform yielding the first column of the next row or null, an ExoPlayer
 * creator for AudioAttributes, an ID3 frame predicate, and a Places failure listener. The listener
 * logs ApiException messages and, on any failure, replaces the shared autocomplete session token
 * with a fresh one.
 */
package app.checkout;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.matkit.MatkitApplication;

import store.SqlEventStore;

public final class PlaceRequestHelper implements SqlEventStore.Transform, com.google.android.exoplayer2.Bundleable.Creator, com.google.android.exoplayer2.metadata.id3.Id3Decoder.FramePredicate, OnFailureListener {
    public static final PlaceRequestHelper ordinalThree = new PlaceRequestHelper(3);
    public static final PlaceRequestHelper ordinalTwo = new PlaceRequestHelper(2);
    public final int classId;

    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        if (!cursor.moveToNext()) {
            // An empty cursor yields null, unlike CollectionFragments.apply, which returns 0.
            return null;
        }
        return Long.valueOf(cursor.getLong(0));
    }

    public PlaceRequestHelper(int classId) {
        this.classId = classId;
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        int flags = 0;
        // Every key is checked with containsKey; the first two fields default to 0 and the last
        // two to 1. Example: a bundle with only keyForField(1) = 4 builds AudioAttributes(0, 4, 1,
        // 1, null).
        int contentType = !bundle.containsKey(com.google.android.exoplayer2.audio.AudioAttributes.keyForField(0)) ? 0 : bundle.getInt(com.google.android.exoplayer2.audio.AudioAttributes.keyForField(0));
        if (bundle.containsKey(com.google.android.exoplayer2.audio.AudioAttributes.keyForField(1))) {
            flags = bundle.getInt(com.google.android.exoplayer2.audio.AudioAttributes.keyForField(1));
        }
        return new com.google.android.exoplayer2.audio.AudioAttributes(contentType, flags, !bundle.containsKey(com.google.android.exoplayer2.audio.AudioAttributes.keyForField(2)) ? 1 : bundle.getInt(com.google.android.exoplayer2.audio.AudioAttributes.keyForField(2)), !bundle.containsKey(com.google.android.exoplayer2.audio.AudioAttributes.keyForField(3)) ? 1 : bundle.getInt(com.google.android.exoplayer2.audio.AudioAttributes.keyForField(3)), null);
    }

    @Override // com.google.android.exoplayer2.metadata.id3.Id3Decoder.FramePredicate
    public final boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // Answers false for every version and frame ID.
        return false;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        // Only ApiExceptions are logged, under the PlaceReq tag; other exceptions skip straight to
        // the token reset.
        if (exc instanceof ApiException) {
            ApiException apiException = (ApiException) exc;
            Log.e("PlaceReq", "Place not found: " + exc.getMessage());
            apiException.getStatusCode();
        }
        MatkitApplication.instance.autocompleteSessionToken = AutocompleteSessionToken.newInstance();
    }
}
