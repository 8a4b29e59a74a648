/*
 * Base screen for the app's activities. It turns on the action bar's up arrow and routes that tap
 * to an overridable back task. It also offers helpers that show a one-button screen, append
 * buttons to the current layout and start another screen. Subclasses must call showAction or set a
 * content view before using the one-argument addButton, which appends to that view's first child.
 */
package com.matkit.base.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.matkit.R;

public class MatkitBaseActivity extends FragmentActivity {
    public Context getHostActivity() {
        return this;
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActionBar's result is used unchecked, so every subclass's theme must supply a
        // platform action bar.
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    // The toolbar's back arrow
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        // backTask builds a fresh runnable on each tap, so a subclass changes what the up arrow
        // does by overriding it.
        backTask().run();
        return true;
    }

    protected Runnable backTask() {
        return new app.media.TaskRunnable((FragmentActivity) this);
    }

    /** Shows the one-button screen with the given label and click listener. */
    protected void showAction(int label, View.OnClickListener listener) {
        setContentView(R.layout.screen_action);
        Button button = findViewById(R.id.action_button);
        button.setText(label);
        button.setOnClickListener(listener);
    }

    /** Adds a button with the given label and click listener below the screen's views. */
    protected Button addButton(int label, View.OnClickListener listener) {
        // Needs a content view already set whose root is a ViewGroup; the button lands after that
        // root's existing children.
        return addButton(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), label, listener);
    }

    public static Button addButton(View layout, int label, View.OnClickListener listener) {
        Button button = new Button(layout.getContext());
        button.setText(label);
        button.setOnClickListener(listener);
        ((ViewGroup) layout).addView(button);
        return button;
    }

    /** Opens the given screen. */
    public void open(Class<?> screen) {
        startActivity(new android.content.Intent(this, screen));
    }
}
