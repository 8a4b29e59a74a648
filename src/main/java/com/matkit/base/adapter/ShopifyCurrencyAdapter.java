/*
 * Lists currency codes in a RecyclerView and tracks one selected Currency, starting from the
 * application's current one. Tapping a row selects it and runs a TaskRunnable for this adapter.
 */
package com.matkit.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.matkit.MatkitApplication;
import com.matkit.base.model.Currency;

import java.util.ArrayList;
import java.util.List;

/** The shop's currencies; a tapped row becomes the selected one. */
public class ShopifyCurrencyAdapter extends app.adapter.SelectionAdapter {
    public final Context context;
    public final List<Currency> currencies = new ArrayList<>();
    public Currency selectedCurrency = MatkitApplication.instance.getCurrency();

    public ShopifyCurrencyAdapter(Context context, String[] codes) {
        this.context = context;
        // Without codes the list holds just the current currency, so it shows one row.
        if (codes == null) {
            currencies.add(selectedCurrency);
            return;
        }
        for (String code : codes) {
            currencies.add(new Currency(code));
        }
    }

    @Override
    public int getItemCount() {
        return currencies.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Currency currency = currencies.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(currency.code);
        // Padding is in raw pixels, not dp.
        view.setPadding(32, 24, 32, 24);
        // Compared by code, so a new Currency built from the selected code is still highlighted.
        // With codes {USD, EUR} and EUR selected, only row 1 is.
        view.setBackgroundColor(currency.code.equals(selectedCurrency.code) ? Color.rgb(255, 214, 102) : Color.WHITE);
        view.setOnClickListener(v -> {
            selectedCurrency = currency;
            new app.media.TaskRunnable(this).run();
        });
    }
}
