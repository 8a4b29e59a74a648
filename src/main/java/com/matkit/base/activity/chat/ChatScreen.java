/*
 * Chat screen with a message field and a send button whose clicks go to a ClickHandler for this
 * screen. Any text edit that leaves something other than whitespace runs a TaskRunnable for the
 * screen. sendMessage records each message in sentMessages in call order.
 */
package com.matkit.base.activity.chat;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.matkit.R;
import com.matkit.base.activity.MatkitBaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.ClickHandler;
import app.media.TaskRunnable;

public class ChatScreen extends MatkitBaseActivity {
    public EditText messageInput;
    public View sendButton;
    /**
     * Grows without bound; duplicate messages are kept as separate entries.
     */
    public final List<String> sentMessages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        messageInput = findViewById(R.id.message_input);
        sendButton = findViewById(R.id.send_button);
        sendButton.setOnClickListener(new ClickHandler(this));
        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // The text is trimmed before the check, so "  " triggers nothing while " hi" does;
                // clearing the field triggers nothing either.
                if (text.toString().trim().length() > 0) {
                    runOnUiThread(new TaskRunnable(ChatScreen.this));
                }
            }
        });
    }

    public void sendMessage(String message) {
        sentMessages.add(message);
    }
}
