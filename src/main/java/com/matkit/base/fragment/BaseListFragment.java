/*
 * Shows a RecyclerView that loads page 0 whenever its view is created and loads the next page when
 * scrolled to the end. Each loadPage sends a GET built from the "url" argument plus page and
 * limit. The "service" argument picks its response listeners, and a ListCallback moves the result
 * to the main thread together with the loading view. The loading view's visibility doubles as the
 * in-flight flag that blocks further page loads.
 */
package com.matkit.base.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.matkit.R;
import com.matkit.base.adapter.BaseListAdapter;
import com.matkit.theme5.adapter.Theme5ItemListAdapter;

import org.json.JSONObject;

import app.checkout2.ListResultRunnable;
import app.shopify.callback.ApiResponseListener;
import app.shopify.callback.JsonContentRequest;
import app.shopify.callback.TranslationCallback;
import callbacks.TranslationClient;

/** A list read page by page from the URL in its "url" argument. */
public class BaseListFragment extends BaseFragment {
    public JSONObject response;
    public BaseListAdapter adapter = new Theme5ItemListAdapter();
    public RecyclerView recyclerView;
    public View loadingView;
    /**
     * Sent as the limit parameter of every request.
     */
    public int pageSize = 20;
    /**
     * Zero or less means no further page, so scrolling loads nothing more.
     */
    public int nextPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        loadingView = view.findViewById(R.id.loading_view);
        recyclerView.setAdapter(adapter);
        // Scrolled down to the end while a next page is set and none is loading
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // The dy > 0 check skips upward scrolls and the layout pass, which reports a zero
                // offset.
                if (dy > 0 && !view.canScrollVertically(1) && nextPage > 0 && loadingView.getVisibility() != View.VISIBLE) {
                    loadNextPage();
                }
            }
        });
        refresh();
        return view;
    }

    public void refresh() {
        loadPage(0, true);
    }

    public void loadNextPage() {
        loadPage(nextPage, false);
    }

    public void loadPage(int page, boolean clearList) {
        String url = getArguments() == null ? null : getArguments().getString("url");
        // A missing url argument or a negative page does nothing, and the loading view is left as
        // it was.
        if (url == null || page < 0) {
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        // The "service" argument picks the listeners' kinds: 0 and 1 (5 past the first page) for the first search service, 2 and 3 for the second
        int service = getArguments().getInt("service");
        // clearList travels with the callback and is true only for refresh's page 0.
        ListCallback callback = new ListCallback(this, clearList);
        ApiResponseListener errors = service == 2 ? new ApiResponseListener(url, callback, 3)
                : page > 0 ? new ApiResponseListener(url, callback, 5) : new ApiResponseListener(callback, url, 1);
        // For example, a url ending ?q=shoes with page 2 requests ?q=shoes&page=2&limit=20, while
        // a url without ? gets ?page=2&limit=20 instead.
        TranslationClient.queue().add(new JsonContentRequest(Request.Method.GET, url + (url.contains("?") ? "&" : "?") + "page=" + page
                + "&limit=" + pageSize, null, new ApiResponseListener(callback, url, service), errors));
    }

    /** One page's answer, applied on the main thread. */
    public static final class ListCallback implements TranslationCallback {
        public final BaseListFragment fragment;
        public final boolean clearList;

        public ListCallback(BaseListFragment fragment, boolean clearList) {
            this.fragment = fragment;
            this.clearList = clearList;
        }

        @Override
        public void onResult(boolean success, Object... values) {
            // Posted rather than run directly, so the result is applied on the main looper
            // whichever thread called onResult.
            new Handler(Looper.getMainLooper()).post(new ListResultRunnable(this, fragment.loadingView, success, values, clearList));
        }
    }
}
