/*
 * Builds a plain vertical dialog in code: an optional icon, then title, message, positive button
 * and negative button. No click handlers are set here; callers get the buttons through the getters
 * and attach their own.
 */
package com.matkit.base.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's alert: icon, title, message and two buttons that stay hidden until given a text. The
 * confirm button is the positive one.
 */
public class MatkitAlertDialogBuilder extends Dialog {
    public final TextView titleView;
    public final TextView messageView;
    private final Button positiveButton;
    private final Button negativeButton;

    public MatkitAlertDialogBuilder(Context context, String title, String message, String positiveText,
            String negativeText, int iconRes, int color) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The icon is added only for a resource id above zero.
        if (iconRes > 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconRes);
            layout.addView(icon);
        }
        titleView = new TextView(context);
        titleView.setText(title);
        messageView = new TextView(context);
        messageView.setText(message);
        // -1 keeps the title's default color; the message keeps its default color here.
        if (color != -1) {
            titleView.setTextColor(color);
        }
        positiveButton = button(context, positiveText);
        negativeButton = button(context, negativeText);
        layout.addView(titleView);
        layout.addView(messageView);
        layout.addView(positiveButton);
        layout.addView(negativeButton);
        setContentView(layout);
    }

    private static Button button(Context context, String text) {
        Button button = new Button(context);
        button.setText(text);
        // Only a null text hides a button; an empty string still shows an empty button.
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return button;
    }

    public Button getPositiveButton() {
        return positiveButton;
    }

    public Button getNegativeButton() {
        return negativeButton;
    }
}
