// Stand-in for the installations service: a local installation id and token time, kept in preferences; no network.
package com.google.firebase.installations;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

public final class FirebaseInstallations {
    public final SharedPreferences preferences;

    public FirebaseInstallations(Context context) {
        this.preferences = context.getSharedPreferences("installations", Context.MODE_PRIVATE);
    }

    /**
     * Only stores a random id and a time locally; the real service registers the installation with
     * the Firebase backend.
     */
    public void doRegistrationOrRefresh(boolean forceRefresh) {
        SharedPreferences.Editor editor = preferences.edit();
        if (preferences.getString("id", null) == null) {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            editor.putString("id", Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
        }
        if (forceRefresh || !preferences.contains("tokenTime")) {
            editor.putLong("tokenTime", System.currentTimeMillis());
        }
        editor.apply();
    }
}
