/*
 * Applies one page of list results to a BaseListFragment. It hides a loading view, stores the JSON
 * response, optionally clears the adapter, appends the parsed items and records the next page. The
 * fragment is reached through the ListCallback owner, and its adapter must be a
 * Theme5ItemListAdapter for the casts to succeed.
 */
package app.checkout2;

import android.view.View;

import com.matkit.base.adapter.BaseListAdapter;
import com.matkit.base.fragment.BaseListFragment;
import com.matkit.base.fragment.BaseListFragment.ListCallback;
import com.matkit.theme5.adapter.Theme5ItemListAdapter;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

import app.model.ListItem;
import app.parser.ListJsonParser;
import app.parser.PageInfo;

public final class ListResultRunnable implements Runnable {
    public final ListCallback owner;
    public final View view;
    public final boolean hasResult;
    public final Object[] results;
    public final boolean clearList;
    @Override
    public void run()
    {
        ListCallback listOwner = this.owner;
        View view = this.view;
        boolean hasResult = this.hasResult;
        Object[] results = this.results;
        boolean clearList = this.clearList;
        Objects.requireNonNull(listOwner);
            // Any exception, such as a failed cast or parse, ends the update early and silently;
            // items already appended stay in the adapter.
            try {
                // The view is hidden before the hasResult check, so it disappears on failures too;
                // apart from that, a failure changes nothing.
                view.setVisibility(View.GONE);
                if (hasResult) {
                    // results[0] is expected to be the JSONObject response; it is kept on the
                    // fragment because the parsers below read it from there.
                    listOwner.fragment.response = (JSONObject) results[0];
                    // With clearList, old items are dropped and the list scrolls back to the top
                    // before the new ones are added.
                    if (clearList) {
                        Theme5ItemListAdapter theme5ItemListAdapter = (Theme5ItemListAdapter) listOwner.fragment.adapter;
                        theme5ItemListAdapter.items.clear();
                        theme5ItemListAdapter.notifyDataSetChanged();
                        listOwner.fragment.recyclerView.scrollToPosition(0);
                    }
                    BaseListAdapter baseListAdapter = listOwner.fragment.adapter;
                    BaseListFragment baseListFragment = listOwner.fragment;
                    ArrayList<ListItem> newItems = ListJsonParser.parseItems(baseListFragment.response);
                    Theme5ItemListAdapter theme5ItemListAdapter2 = (Theme5ItemListAdapter) baseListAdapter;
                    Objects.requireNonNull(theme5ItemListAdapter2);
                    // A null parse result adds nothing, but the page info below is still read.
                    if (newItems != null) {
                        theme5ItemListAdapter2.items.addAll(newItems);
                        theme5ItemListAdapter2.notifyDataSetChanged();
                    }
                    BaseListFragment baseListFragment2 = listOwner.fragment;
                    // Page info is parsed from the same response with the fragment's pageSize, and
                    // its nextPage is stored on the fragment.
                    PageInfo pageInfo = ListJsonParser.parsePageInfo(baseListFragment2.response, baseListFragment2.pageSize);
                    listOwner.fragment.nextPage = pageInfo.nextPage;
                }
            } catch (Exception ex) {
            }
    }

    public ListResultRunnable(ListCallback listOwner, View view, boolean hasResult, Object[] results, boolean clearList) {
        this.owner = listOwner;
        this.view = view;
        this.hasResult = hasResult;
        this.results = results;
        this.clearList = clearList;
    }
}
