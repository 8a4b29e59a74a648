/*
 * Feeds a list widget with one plain text row per item and lets callers move the highlight by
 * setting selectedItem. Each row shows a ShowcaseItemDto's title, or the string form of any other
 * item.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.swagger.client.model.ShowcaseItemDto;

import java.util.List;

/** The home sections by title; the selected one is highlighted. */
public class HomeAdapter extends BaseAdapter {
    public final Context context;
    public final List items;
    /**
     * Starts at 0, so the first row is highlighted until a caller sets another position. Setting
     * it redraws nothing by itself; the highlight moves when rows are next built by getView.
     */
    public int selectedItem;

    public HomeAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order rather than the items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old text and colours, so every attribute is set again below.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        Object item = items.get(position);
        view.setText(item instanceof ShowcaseItemDto ? ((ShowcaseItemDto) item).title : String.valueOf(item));
        view.setPadding(32, 24, 32, 24);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(position == selectedItem ? Color.rgb(255, 214, 102) : Color.WHITE);
        return view;
    }
}
