/*
 * Posts a DispatchRunnable for this activity to the main looper, so it runs only after onCreate
 * and the current main-thread message have finished.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.constraintlayout.helper.widget.DispatchRunnable;

/** Applies the live configuration's language, then closes. */
public class LiveConfigActivity extends MatkitBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this));
    }
}
