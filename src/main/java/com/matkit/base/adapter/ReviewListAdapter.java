/*
 * Keeps the Context it was built with and nothing else; it declares no other behaviour.
 */
package com.matkit.base.adapter;

import android.content.Context;

public class ReviewListAdapter {
    public final Context context;

    public ReviewListAdapter(Context context) {
        this.context = context;
    }
}
