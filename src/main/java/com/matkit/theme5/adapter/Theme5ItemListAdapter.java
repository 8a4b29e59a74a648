/*
 * A RecyclerView adapter that shows each ListItem's title in a plain TextView.
 */
package com.matkit.theme5.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.matkit.base.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import app.model.ListItem;

/** The items of a paged list by title. */
public class Theme5ItemListAdapter extends BaseListAdapter {
    /**
     * The caller fills this list and notifies the adapter. Its size is the row count.
     */
    public final List<ListItem> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A bare TextView with no layout parameters, so each row takes the parent's defaults.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).title);
    }
}
