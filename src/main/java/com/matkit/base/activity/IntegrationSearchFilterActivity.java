/*
 * Builds a search request URL from the typed text and hands it to a BaseListFragment, which loads
 * the results page by page. One flag, read once in onCreate, picks both the endpoint path and the
 * "service" number that the list uses to choose its response listeners.
 */
package com.matkit.base.activity;

import android.net.Uri;
import android.os.Bundle;

import com.matkit.base.fragment.BaseListFragment;

import model.IntegrationModel;

/** The search integration's results for the typed text, page by page. */
public class IntegrationSearchFilterActivity extends MatkitBaseActivity {
    public BaseListFragment list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once so the URL and the service number agree. With it off and "red shoes" typed,
        // the URL ends /api/search/search.json?q=red%20shoes.
        boolean boost = IntegrationModel.isBoostSearchEnabled();
        // The service's search endpoint; the matkit.search.url setting replaces its origin
        String url = System.getProperty("matkit.search.url", boost ? "https://services.mybcapps.com" : "https://api.searchspring.net")
                + (boost ? "/bc-sf-filter/search" : "/api/search/search.json") + "?q=" + Uri.encode(getIntent().getStringExtra("searchText"));
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        arguments.putInt("service", boost ? 2 : 0);
        list = new BaseListFragment();
        list.setArguments(arguments);
        getFragmentManager().beginTransaction().add(android.R.id.content, list).commit();
    }
}
