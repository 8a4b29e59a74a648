package com.matkit.base.activity;

import android.content.Context;

public class PreviewConfigActivity extends MatkitBaseActivity {
    public Context context = this;

    public static class ConfigRunnable {
        public final PreviewConfigActivity outer;

        public ConfigRunnable(PreviewConfigActivity outer) {
            this.outer = outer;
        }
    }
}
