package com.matkit.base.activity;

import android.content.Context;
import android.view.View;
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
}
