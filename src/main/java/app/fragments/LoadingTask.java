/*
 * Points to an Owner holding a progress view; both stay null until assigned.
 */
package app.fragments;

import android.view.View;

/**
 * Reaches a fragment's progress view.
 */
public final class LoadingTask {
    public Owner owner;

    public static final class Owner {
        public View progress;
    }
}
