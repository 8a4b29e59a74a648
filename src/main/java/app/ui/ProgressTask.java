/*
 * Plain holder chain, owner.outer.binding.progressLayout, with every link public, mutable and null
 * until set.
 */
package app.ui;

import android.view.View;

/**
 * Reaches a screen's progress layout through its binding.
 */
public final class ProgressTask {
    public Owner owner;

    public static final class Owner {
        public Host outer;
    }

    public static final class Host {
        public Binding binding;
    }

    public static final class Binding {
        public View progressLayout;
    }
}
