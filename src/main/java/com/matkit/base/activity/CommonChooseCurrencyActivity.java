/*
 * Lists the currency codes from the "currencies" extra through ShopifyCurrencyAdapter, and sends
 * confirm-button clicks to a ClickHandler built on this activity.
 */
package com.matkit.base.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.matkit.R;
import com.matkit.base.adapter.ShopifyCurrencyAdapter;

import app.dispatch.ClickHandler;

public class CommonChooseCurrencyActivity extends MatkitBaseActivity {
    public RecyclerView currencyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_currency);
        currencyList = findViewById(R.id.currency_list);
        // A missing extra reaches the adapter as null.
        currencyList.setAdapter(new ShopifyCurrencyAdapter(this, getIntent().getStringArrayExtra("currencies")));
        findViewById(R.id.confirm_button).setOnClickListener(new ClickHandler(this));
    }
}
