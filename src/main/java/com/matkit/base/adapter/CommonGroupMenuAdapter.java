package com.matkit.base.adapter;

import android.app.Activity;
import android.widget.ArrayAdapter;

/** The menu's rows; the language and currency row opens its screen. */
public class CommonGroupMenuAdapter extends ArrayAdapter<String> {
    public final Activity activity;

    public CommonGroupMenuAdapter(Activity activity, String[] rows) {
        super(activity, android.R.layout.simple_list_item_1, rows);
        this.activity = activity;
    }

    @Override
    public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
        android.view.View view = super.getView(position, convertView, parent);
        view.setOnClickListener(position == 0 ? new app.dispatch.ClickHandler(this) : null);
        return view;
    }
}
