package com.matkit.base.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.matkit.R;

import app.dispatch.ClickHandler;

public class ChooseVariantActivity extends MatkitBaseActivity {
    public TextView quantityText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_variant);
        quantityText = findViewById(R.id.quantity_text);
        findViewById(R.id.decrease_button).setOnClickListener(new ClickHandler(this));
    }
}
