package com.matkit.base.activity.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.matkit.R;
import com.matkit.base.activity.MatkitBaseActivity;

public class MessageScreenActivity extends MatkitBaseActivity {
    public View loadingView;
    public Button actionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_screen);
        loadingView = findViewById(R.id.loading_view);
        actionButton = findViewById(R.id.action_button);
    }
}
