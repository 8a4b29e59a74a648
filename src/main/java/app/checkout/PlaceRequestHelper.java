package app.checkout;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.matkit.MatkitApplication;

import store.SqlEventStore;

public final class PlaceRequestHelper implements SqlEventStore.Transform, com.google.android.exoplayer2.f_2.a_2, app.id3.FrameReader.FramePredicate, OnFailureListener {
    public static final PlaceRequestHelper ordinalThree = new PlaceRequestHelper(3);
    public static final PlaceRequestHelper ordinalTwo = new PlaceRequestHelper(2);
    public final int classId;

    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        // An empty cursor gives null rather than 0, so callers must handle null. Only the first
        // column of the first row is read.
        if (!cursor.moveToNext()) {
            return null;
        }
        return Long.valueOf(cursor.getLong(0));
    }

    public PlaceRequestHelper(int i) {
        this.classId = i;
    }

    @Override // com.google.android.exoplayer2.f_2.a_2
    public final com.google.android.exoplayer2.f_2 d(Bundle bundle) {
        int i2 = 0;
        // Each key is read only when present. The first two default to 0 and the last two to 1.
        int i3 = !bundle.containsKey(audio.AudioSettings.b(0)) ? 0 : bundle.getInt(audio.AudioSettings.b(0));
        if (bundle.containsKey(audio.AudioSettings.b(1))) {
            i2 = bundle.getInt(audio.AudioSettings.b(1));
        }
        return new audio.AudioSettings(i3, i2, !bundle.containsKey(audio.AudioSettings.b(2)) ? 1 : bundle.getInt(audio.AudioSettings.b(2)), !bundle.containsKey(audio.AudioSettings.b(3)) ? 1 : bundle.getInt(audio.AudioSettings.b(3)), null);
    }

    @Override // app.id3.FrameReader.FramePredicate
    public final boolean matchesHeader(int i, int i2, int i3, int i4, int i5) {
        // Always returns false, whatever the arguments.
        return false;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        if (exc instanceof ApiException) {
            ApiException apiException = (ApiException) exc;
            Log.e("PlaceReq", "Place not found: " + exc.getMessage());
            apiException.getStatusCode();
        }
        MatkitApplication.instance.autocompleteSessionToken = AutocompleteSessionToken.newInstance();
    }
}
