/*
 * A TextView whose weight is set by a number: 1 gives the default bold typeface and anything else
 * the default regular one.
 */
package com.matkit.base.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text view with the app's two font weights: type 1 is bold, any other regular. */
public class MatkitTextView extends TextView {
    public MatkitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFontType(Context context, int type) {
        setTypeface(type == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /**
     * Passed straight to setLetterSpacing, which Android measures in ems, so 0.1 adds a tenth of
     * the text size between letters.
     */
    public void setSpacing(float spacing) {
        setLetterSpacing(spacing);
    }
}
