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

    /** Shows the one-button screen with the given label and click listener. */
    protected void showAction(int label, View.OnClickListener listener) {
        setContentView(R.layout.screen_action);
        Button button = findViewById(R.id.action_button);
        button.setText(label);
        button.setOnClickListener(listener);
    }

    /** Adds a button with the given label and click listener below the screen's views. */
    protected Button addButton(int label, View.OnClickListener listener) {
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
