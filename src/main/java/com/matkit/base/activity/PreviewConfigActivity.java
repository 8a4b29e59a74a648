/*
 * Starts CommonPreviewWebViewActivity at once, then posts a TaskRunnable wrapping a ConfigRunnable
 * to the main looper, so that work runs only after onCreate returns. ConfigRunnable only carries a
 * reference back to this activity for that task.
 */
package com.matkit.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.media.TaskRunnable;

/** Applies the previewed configuration's language, then closes. */
public class PreviewConfigActivity extends MatkitBaseActivity {
    public Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        open(CommonPreviewWebViewActivity.class);
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(new ConfigRunnable(this)));
    }

    public static class ConfigRunnable {
        public final PreviewConfigActivity outer;

        public ConfigRunnable(PreviewConfigActivity outer) {
            this.outer = outer;
        }
    }
}
