package com.matkit.base.fragment;

import static com.matkit.Screens.await;
import static org.junit.Assert.*;

import android.os.Bundle;
import android.view.View;

import com.matkit.Screens;
import com.matkit.theme5.adapter.Theme5ItemListAdapter;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListAndOrdersTest {
    @Before
    public void setUp() {
        Screens.standIns();
        Screens.signIn("token-1");
    }

    @Test
    public void ordersAreListedAndLoadingHidden() throws Exception {
        CommonOrderFragment orders = Screens.profile("Orders");
        await(() -> orders.loadingView.getVisibility() == View.GONE && orders.orderList.getCount() == 1);
        assertTrue(orders.orderList.getAdapter().getItem(0).toString().startsWith("#1001"));
    }

    @Test
    public void orderRowsShowTheTranslatedLineItemTitles() throws Exception {
        Screens.translateTo("fr");
        CommonOrderFragment orders = Screens.profile("Orders");
        await(() -> orders.orderList.getCount() == 1);
        assertTrue(orders.orderList.getAdapter().getItem(0).toString().endsWith("\nBleu [fr]Shirt"));
    }

    @Test
    public void pagesAreAppendedAndARefreshStartsOver() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/items", exchange -> {
            byte[] body = (exchange.getRequestURI().getQuery().contains("page=0") ? "{page:0,items:[{title:A},{title:B}]}" : "{page:1,items:[{title:C}]}").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            BaseListFragment list = new BaseListFragment();
            Bundle arguments = new Bundle();
            arguments.putString("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/items");
            list.setArguments(arguments);
            list.pageSize = 2;
            Screens.host(list);
            Theme5ItemListAdapter adapter = (Theme5ItemListAdapter) list.adapter;
            await(() -> adapter.items.size() == 2);
            assertEquals(1, list.nextPage);
            assertEquals(View.GONE, list.loadingView.getVisibility());
            list.loadNextPage();
            await(() -> adapter.items.size() == 3);
            assertEquals(-1, list.nextPage);
            list.recyclerView.scrollTo(0, 50);
            list.refresh();
            await(() -> adapter.items.size() == 2);
            assertEquals(0, list.recyclerView.getScrollY());
        } finally {
            server.stop(0);
        }
    }
}
