/*
 * Loads a store page by its "handle" argument through StorefrontLoader and shows the page name as
 * a heading above its HTML description. The web view showing it sends its scroll events to a
 * CallbackAdapter for this fragment.
 */
package com.matkit.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.matkit.R;
import com.matkit.base.view.ObservableWebView;

import app.dispatch2.CallbackAdapter;
import app.shopify.callback.StorefrontLoader;
import model.PageEntity;

/** A footer page, loaded by its handle, whose content is kept from scrolling above minScrollY. */
public class CommonFooterDetailFragment extends BaseFragment {
    public int minScrollY;
    public ObservableWebView scrollContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_footer_detail, container, false);
        scrollContainer = view.findViewById(R.id.scroll_container);
        scrollContainer.setOnScrollListener(new CallbackAdapter(this));
        // Defaults to 0 when no arguments are passed; a missing key also reads as 0.
        minScrollY = getArguments() == null ? 0 : getArguments().getInt("minScrollY");
        String handle = getArguments() == null ? null : getArguments().getString("handle");
        if (handle != null) {
            StorefrontLoader.loadPage(handle, (success, values) -> {
                // The fragment may have been detached by the time the page arrives, in which case
                // the result is dropped.
                if (success && getActivity() != null) {
                    PageEntity page = (PageEntity) values[0];
                    getActivity().runOnUiThread(() -> scrollContainer.loadData("<h1>" + page.getName() + "</h1>" + page.getDescription(), "text/html", "UTF-8"));
                }
            });
        }
        return view;
    }
}
